/*
 * Handles the folder-kind dialog's OK button: it saves the row last tapped, held in selectedIndex,
 * as the widget's folder kind, then redraws the label on screen.
 */
package com.drareren.data_folder.pref;

import android.content.DialogInterface;

class FolderKindConfirmListener implements DialogInterface.OnClickListener{

	final WidgetSettingActivity activity;
	FolderKindConfirmListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		activity.prefs.setFolderKind(activity.selectedIndex);
		activity.setupFolderKind();
	}
}
