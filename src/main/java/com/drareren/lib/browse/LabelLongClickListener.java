/*
 * On a long press of a label tab, stores that tab's label id and opens dialog 1004 rebuilt fresh;
 * returning false leaves the press unconsumed.
 */
package com.drareren.lib.browse;

import android.view.View;

class LabelLongClickListener implements View.OnLongClickListener
{
	final BrowserActivity activity;
	private int labelId;

	LabelLongClickListener(BrowserActivity activity)
	{
		this.activity = activity;
		labelId = activity.tabLabelId;
	}

	@Override
	public boolean onLongClick(View v)
	{
		activity.setItemPosition(labelId);
		activity.removeDialog(1004); // クリア
		activity.showDialog(1004);
		return false;
	}
}
