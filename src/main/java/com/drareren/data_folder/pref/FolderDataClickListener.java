/*
 * Opens the folder-data choice dialog when the folder-data text is tapped; the activity rebuilds
 * the dialog from saved preferences each time.
 */
package com.drareren.data_folder.pref;

import android.view.View;

class FolderDataClickListener implements View.OnClickListener{

	final WidgetSettingActivity activity;
	FolderDataClickListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
    	activity.showFolderDataDialog();
    }
}
