/*
 * Renames the file at renamePath to a sibling named by the edit field, then rewrites the stored
 * paths and reloads the page. If the move fails, it shows the rename-failure message.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ViewableFile;

class RenameListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	RenameListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewableFile imageFile = new ViewableFile(this.owner.renamePath, this.owner.dataStore);
		String rename = this.owner.renameEditView.getText().toString();
		// The parent directory is kept: /a/b/old.jpg with text new.jpg becomes /a/b/new.jpg.
		String newPath = imageFile.getParent() + "/" + rename;
		// The stored data is updated only when the move reports success.
		if (StorageUtils.moveFileIfAbsent(this.owner.renamePath, newPath)) {
			this.owner.dataStore.updateLabelFile(this.owner.renamePath, newPath);
			this.owner.dataStore.tryLoadLabels(this.owner.activity.folder, this.owner.activity.mode);
			int targetId = this.owner.activity.database2.findLabelFileIdByPath(this.owner.renamePath);
			// Each pass rewrites one row found by the old path, and the loop stops when the lookup
			// returns 0.
			while (targetId != 0) {
				this.owner.activity.database2.updateLabelFile(targetId, newPath );
				targetId = this.owner.activity.database2.findLabelFileIdByPath(this.owner.renamePath);
	        }
	        // Calling changeKind with the current pageKind redraws the same page with the new
	        // names.
	        this.owner.activity.changeKind(this.owner.activity.pageKind);
		} else {
			this.owner.showRenameFailMessage();
		}
	}
}
