/*
 * Forwards a list long click to onItemLongClicked and returns false, leaving the event unconsumed,
 * unlike the grid listener.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

class BrowseListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final BrowseActivity owner;

	BrowseListItemLongClickListener(BrowseActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		owner.onItemLongClicked(position);

		return false;
	}

}
