/*
 * Links the file at selectedPath to each user folder whose checkbox is set, with index i mapped
 * through getUserFolderId(i). Unchecked folders are left unchanged.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.ViewableFile;

class UserFolderSettingOkListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	UserFolderSettingOkListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int last = this.owner.multiChoiceStates.length;
		if (last > 0) {
			for (int i = 0; i < last; i++) {
				int folderId = this.owner.dataStore.getUserFolderId(i);
				if (this.owner.multiChoiceStates[i]) {
					ViewableFile imageFile = new ViewableFile(this.owner.selectedPath, this.owner.dataStore);
					int targetId = this.owner.dataStore.findUserFolderFileId(folderId, imageFile.getPath(), imageFile.getName() );
					// An id of 0 means no link exists yet, so pressing OK again adds no duplicate
					// rows.
					if (targetId == 0) {
						this.owner.dataStore.insertUserFolderFile(folderId, imageFile.getPath(), imageFile.getName() );
					}
				}
			}
		}
	}
}
