package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards list item clicks to the activity.
 */
class ListItemClickListener2 implements AdapterView.OnItemClickListener {

	final BrowseActivity owner;

	ListItemClickListener2(BrowseActivity activity) {
		owner = activity;
	}

	/** クリックイベントのハンドラ **/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		owner.onItemClicked(view,position);
	}
}
