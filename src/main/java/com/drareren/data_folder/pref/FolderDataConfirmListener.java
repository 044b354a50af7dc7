/*
 * Handles the folder-data dialog's OK button: it saves the row last tapped, held in selectedIndex,
 * as the widget's folder data, then redraws the label on screen.
 */
package com.drareren.data_folder.pref;

import android.content.DialogInterface;

class FolderDataConfirmListener implements DialogInterface.OnClickListener{

	final WidgetSettingActivity activity;
	FolderDataConfirmListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		activity.prefs.setFolderData(activity.selectedIndex);
		activity.setupFolderData();
	}
}
