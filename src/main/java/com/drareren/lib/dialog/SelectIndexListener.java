package com.drareren.lib.dialog;

import android.content.DialogInterface;

class SelectIndexListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	SelectIndexListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the index; RefreshListener applies it.
		this.owner.sortOrder = which;
	}
}
