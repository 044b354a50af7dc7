/*
 * Forwards a thumbnail tap to the browser activity, using the position from the view's ThumbHolder
 * tag, which must already be set.
 */
package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class ThumbnailClickListener implements View.OnClickListener {
	final GridLoadThread parent;
	ThumbnailClickListener(GridLoadThread parent){
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		ThumbHolder thumb = (ThumbHolder) view.getTag();
		parent.activity.onItemClicked(view, thumb.position);
	}

}
