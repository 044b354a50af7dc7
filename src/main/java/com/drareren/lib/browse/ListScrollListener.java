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
		// Shares the scrolling flag and scroll position with the grid through the activity.
		activity.onScrollStateChanged(view, scrollState);
	}
}
