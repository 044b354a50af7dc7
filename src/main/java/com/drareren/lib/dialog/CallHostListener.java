package com.drareren.lib.dialog;

import android.content.DialogInterface;

class CallHostListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	CallHostListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses selectedPath as it stands when the button is pressed.
		this.owner.activity.deleteFolder(this.owner.selectedPath);
	}
}
