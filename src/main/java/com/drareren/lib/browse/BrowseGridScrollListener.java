/*
 * Passes grid scroll-state changes to the activity's handleScrollState; the per-scroll callback
 * does nothing.
 */
package com.drareren.lib.browse;

import android.widget.AbsListView;

class BrowseGridScrollListener implements AbsListView.OnScrollListener{
	final BrowseActivity owner;

	BrowseGridScrollListener(BrowseActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		owner.handleScrollState(view,scrollState);
		
	}

}
