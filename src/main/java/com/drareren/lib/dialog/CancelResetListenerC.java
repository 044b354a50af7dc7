package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * Button version of the cancel reset: ends action mode and refreshes the screen.
 */
class CancelResetListenerC implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	CancelResetListenerC(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.hasFolder = true;
		this.owner.activity.finishActionMode();
		this.owner.activity.actionMode = null;
		this.owner.activity.refresh();
	}
}
