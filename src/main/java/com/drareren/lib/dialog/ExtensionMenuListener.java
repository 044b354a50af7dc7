package com.drareren.lib.dialog;

import android.content.DialogInterface;

class ExtensionMenuListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	ExtensionMenuListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only item 0 acts, opening the extension dialog for the folder in CheckedPosition.
		switch(which){
        case 0:
			this.owner.createLabelDialog(this.owner.CheckedPosition).show();
        	break;
        default:
        	break;
		}

	}
}
