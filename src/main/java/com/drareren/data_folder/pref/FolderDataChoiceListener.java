/*
 * Records which row the user taps in the folder-data dialog: it logs that row's label and stores
 * the row in the activity's selectedIndex, where it waits until OK saves it.
 */
package com.drareren.data_folder.pref;

import android.content.DialogInterface;
import android.util.Log;

class FolderDataChoiceListener implements DialogInterface.OnClickListener{

	final WidgetSettingActivity activity;
	private final String[] labels;
	FolderDataChoiceListener(WidgetSettingActivity activity, String[] labels){
		this.activity = activity;
		this.labels = labels;
	}
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		Log.d("TAG", labels[which] + " Selected");
		activity.selectedIndex = which;
	}
}
