package com.drareren.lib.dialog;

import android.content.DialogInterface;

class ShowPreviewListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	ShowPreviewListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only item 0 acts, opening the empty-label dialog for pendingType.
		switch(which){
        case 0:
			this.owner.createLabelDialog(this.owner.CheckedPosition).show();
        	break;
        default:
        	break;
		}

	}
}
