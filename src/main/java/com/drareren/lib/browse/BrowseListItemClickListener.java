/*
 * List counterpart of the grid click listener: both call the same onItemClicked, so list and grid
 * clicks are handled alike.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to the activity.
 */
class BrowseListItemClickListener implements AdapterView.OnItemClickListener {

	final BrowseActivity owner;

	BrowseListItemClickListener(BrowseActivity activity) {
		owner = activity;
	}

	/** クリックイベントのハンドラ **/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The row id is not used.
		owner.onItemClicked(view,position);
	}
}
