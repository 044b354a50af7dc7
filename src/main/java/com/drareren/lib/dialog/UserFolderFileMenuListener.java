/*
 * Only item 0 acts, opening the delete-files confirmation for the factory's activity; every other
 * index is ignored.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class UserFolderFileMenuListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	UserFolderFileMenuListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case 0:
			this.owner.showDeleteFilesConfirm(this.owner.activity);
            break;
        default:
            break;
		}
	}
}
