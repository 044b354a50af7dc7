package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class ItemClickListener2 implements View.OnClickListener {
	final GridLoadThread parent;
	ItemClickListener2(GridLoadThread parent){
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		// Each view's tag must be a ThumbHolder for the cast to succeed.
		ThumbHolder thumb = (ThumbHolder) view.getTag();
		parent.activity.onItemClicked(view, thumb.position);
	}

}
