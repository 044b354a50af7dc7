/*
 * Confirm handler that asks the activity to delete the user folder at the factory's selectedPath.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class DeleteUserFolderFileListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	DeleteUserFolderFileListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// selectedPath must be set before this dialog is shown.
		this.owner.activity.deleteUserFolder(this.owner.selectedPath);
	}
}
