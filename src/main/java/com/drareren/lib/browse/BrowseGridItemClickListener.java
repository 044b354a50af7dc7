/*
 * Only the clicked view and its position reach BrowseActivity; the parent and the row id are
 * dropped.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards grid item clicks to the activity.
 */
class BrowseGridItemClickListener implements AdapterView.OnItemClickListener {

	final BrowseActivity owner;

	BrowseGridItemClickListener(BrowseActivity activity) {
		owner = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position is the adapter index of the clicked cell.
		owner.onItemClicked(view,position);
		
		
	}
}
