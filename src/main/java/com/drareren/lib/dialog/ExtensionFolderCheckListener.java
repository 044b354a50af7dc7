package com.drareren.lib.dialog;

import android.content.DialogInterface;

class ExtensionFolderCheckListener implements DialogInterface.OnMultiChoiceClickListener{
	final DialogFactory owner;

	ExtensionFolderCheckListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		// Indices outside labelModes are dropped, so a longer item list cannot throw.
		if (which >= 0 && which < this.owner.labelModes.length) {
			this.owner.labelModes[which] = isChecked;
		}
	}
}
