/*
 * Removes the link between labelId and the file built from labelName, then closes action mode,
 * clears the selection and reloads.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.ViewableFile;

class LabelReleaseYesListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	LabelReleaseYesListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ViewableFile file = new ViewableFile(this.owner.labelName, this.owner.dataStore);
		int targetId = this.owner.dataStore.findLabelFileId(this.owner.labelId, file.getPath(), file.getName());
		// Only a positive id counts as an existing link, so when nothing is found no delete call
		// is made.
		if (targetId > 0) {
			this.owner.dataStore.deleteLabelFile(targetId);
		}
		// Errors during this UI teardown are printed and ignored, and the database change stays.
		try {
			this.owner.activity.closingActionMode = true;
			this.owner.activity.finishActionMode();
			this.owner.activity.clearSelection();
        	this.owner.reloadAfterChange();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
