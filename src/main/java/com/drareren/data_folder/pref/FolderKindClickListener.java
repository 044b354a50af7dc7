/*
 * Opens the folder-kind choice dialog when the folder-kind text is tapped; the activity rebuilds
 * the dialog from saved preferences each time.
 */
package com.drareren.data_folder.pref;

import android.view.View;

class FolderKindClickListener implements View.OnClickListener{

	final WidgetSettingActivity activity;
	FolderKindClickListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
    	activity.showFolderKindDialog();
    }
}
