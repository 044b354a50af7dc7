package com.drareren.lib.dialog;

import android.content.DialogInterface;

class RefreshListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	RefreshListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Passes the index stored by SelectIndexListener to the activity.
		this.owner.activity.onSortChanged(this.owner.sortOrder);
	}
}
