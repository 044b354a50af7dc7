package com.drareren.lib.browse;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener
{
	final BrowserActivity activity;

	ListScrollListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// Shares scroll and selecting state with the grid through the activity.
		activity.onScrollStateChanged(view, scrollState);
	}
}
