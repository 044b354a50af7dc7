/*
 * Tap handler for the all-labels tab: sets mode 0, drops label data through prepareReload, then
 * refreshes, printing any refresh failure.
 */
package com.drareren.lib.browse;

import android.view.View;

class LabelAllClickListener implements View.OnClickListener
{
	final BrowserActivity activity;

	LabelAllClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// 検索
		activity.mode = 0;
		activity.prepareReload();
		try
		{
			activity.refresh();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
