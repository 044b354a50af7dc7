/*
 * Dispatches the user-folder menu. Item 0 opens the user-folder selection dialog with the pending
 * flags and names, item 1 runs executeCheckedTask, and item 2 shows the delete-folder
 * confirmation.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class UserFolderDeleteMenuListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	UserFolderDeleteMenuListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
        case 0:
    		this.owner.createUserFolderSelectDialog(this.owner.activity, this.owner.dataStore, this.owner.pendingCheckedFlags, this.owner.pendingCheckedNames ).show();
            break;
        case 1:
            this.owner.executeCheckedTask(this.owner.activity);
            break;
        case 2:
            this.owner.showDeleteFolderConfirm(this.owner.activity);
            break;
        // Any other index is ignored.
        default:
            break;
		}
	}
}
