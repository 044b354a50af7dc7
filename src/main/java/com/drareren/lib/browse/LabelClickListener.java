package com.drareren.lib.browse;

import android.view.View;

class LabelClickListener implements View.OnClickListener
{
	final BrowserActivity activity;
	private int labelId;

	LabelClickListener(BrowserActivity activity)
	{
		this.activity = activity;
		// Copied at construction, so buildLabels must set tabLabelId to this tab's id first.
		labelId = activity.tabLabelId;
	}

	@Override
	public void onClick(View v)
	{
		// 検索
		activity.mode = labelId;
		try
		{
			activity.prepareReload();
			activity.onPageChanged(activity.folder, labelId);
			activity.refresh();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
