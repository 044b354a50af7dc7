/*
 * On OK, stores the field's text as the user-folder name keyed by the activity's sortType, reloads
 * the user folders, and then refreshes the activity.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drareren.lib.browse.BaseActivity;

class InputConfirmListener implements DialogInterface.OnClickListener{
	private final EditText input;
	private final BaseActivity activity;
	InputConfirmListener(BaseActivity activity, EditText input) { 
		this.activity = activity;
		this.input = input;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The reload comes after the write and before refresh, so the refreshed screen shows the
		// new name.
		this.activity.database2.setUserFolderName(this.activity.sortType, this.input.getText().toString());
		this.activity.database2.loadUserFolders();
		this.activity.refresh();
	}
}
