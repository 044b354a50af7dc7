/*
 * Passes grid scroll-state changes to the activity, which tracks the scrolling flag and first
 * visible row at rest; the onScroll callbacks are left empty.
 */
package com.drareren.lib.browse;

import android.widget.AbsListView;

class GridScrollListener implements AbsListView.OnScrollListener
{
	final BrowserActivity activity;

	GridScrollListener(BrowserActivity activity)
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
		activity.onScrollStateChanged(view, scrollState);
	}
}
