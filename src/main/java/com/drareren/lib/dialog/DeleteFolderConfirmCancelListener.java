/*
 * Negative-button handler for the delete-folder confirmation: it marks action mode as closing,
 * finishes it, clears the actionMode reference and refreshes.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class DeleteFolderConfirmCancelListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	DeleteFolderConfirmCancelListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// These are the same steps the back-key cancel path runs.
		this.owner.activity.closingActionMode = true;
		this.owner.activity.finishActionMode();
		this.owner.activity.actionMode = null;
		this.owner.activity.refresh();
	}
}
