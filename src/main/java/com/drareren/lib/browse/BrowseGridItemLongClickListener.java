/*
 * Forwards a grid long click to the activity's onItemLongClicked and returns true, consuming the
 * event.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

class BrowseGridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final BrowseActivity owner;

	BrowseGridItemLongClickListener(BrowseActivity activity) {
		owner = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {

		owner.onItemLongClicked(position);

		return true;
	}

}
