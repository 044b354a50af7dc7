/*
 * Plus-button handler that builds a DialogFactory over the activity and its database2 and shows
 * the search dialog; any exception is printed and dropped.
 */
package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.dialog.DialogFactory;

class PlusButtonListener implements View.OnClickListener
{
	final BrowserActivity activity;

	PlusButtonListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			DialogFactory factory = new DialogFactory(activity, activity.database2);
			factory.showSearchDialog();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
