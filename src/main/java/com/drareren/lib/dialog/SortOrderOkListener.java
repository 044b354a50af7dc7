package com.drareren.lib.dialog;

import android.content.DialogInterface;

class SortOrderOkListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	SortOrderOkListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passes the index stored by SortOrderChoiceListener to the activity.
		this.owner.activity.onSortChanged(this.owner.sortOrder);
	}
}
