/*
 * Forwards a thumbnail long press to the browser activity with the ThumbHolder position, and
 * returns false so the long press is not reported as consumed.
 */
package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class ThumbnailLongClickListener implements View.OnLongClickListener {
    final GridLoadThread parent;
	ThumbnailLongClickListener(GridLoadThread parent){
		super();
		this.parent = parent;
	}

	@Override
	public boolean onLongClick(View img) {
		ThumbHolder thumb = (ThumbHolder) img.getTag();
		parent.activity.onItemLongClicked(thumb.position);
		return false;
	}
}
