/*
 * Applies the label checkboxes to the file at selectedPath. Index i maps to the label from
 * getLabelId(i). A checked label gets a link row if none exists, and an unchecked label has its
 * link row deleted. The view reloads only when an unchecked label matches the activity's current
 * mode.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.ViewableFile;

class LabelSettingOkListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	LabelSettingOkListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int last = this.owner.multiChoiceStates.length;
		boolean select = false;
		if (last > 0) {
			for (int i = 0; i < last; i++) {
				int labelId = this.owner.dataStore.getLabelId(i);
				if (this.owner.multiChoiceStates[i]) {
					ViewableFile imageFile = new ViewableFile(this.owner.selectedPath, this.owner.dataStore);
					int targetId = this.owner.dataStore.findLabelFileId(labelId, imageFile.getPath(), imageFile.getName() );
					// An id of 0 means no row was found, so pressing OK again does not insert a
					// duplicate.
					if (targetId == 0) {
						this.owner.dataStore.insertLabelFile(labelId, imageFile.getPath(), imageFile.getName() );
					}
				} else {
					ViewableFile imageFile = new ViewableFile(this.owner.selectedPath, this.owner.dataStore);
					int targetId = this.owner.dataStore.findLabelFileId(labelId, imageFile.getPath(), imageFile.getName() );
					this.owner.dataStore.deleteLabelFile(targetId);
					// Example: with mode 5, unchecking label 5 sets select, which triggers
					// reloadAfterChange below.
					if (labelId == this.owner.activity.mode) {
						select = true;
					}
				}
			}
		}
		if ( select ) {
    		// Reload errors are printed and ignored.
    		try {
	        	this.owner.reloadAfterChange();
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
		}
	}
}
