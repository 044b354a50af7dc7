/*
 * Confirm handler that asks the factory's activity to delete the folder at the factory's
 * selectedPath.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class DeleteFileListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	DeleteFileListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedPath must be set before this dialog is shown.
		this.owner.activity.deleteFolder(this.owner.selectedPath);
	}
}
