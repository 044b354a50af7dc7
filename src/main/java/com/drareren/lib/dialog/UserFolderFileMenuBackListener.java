/*
 * When the user-folder file menu is cancelled, it marks action mode as closing, finishes it,
 * clears the actionMode reference and refreshes.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class UserFolderFileMenuBackListener implements DialogInterface.OnCancelListener{
	final DialogFactory owner;

	UserFolderFileMenuBackListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		// The closing flag is raised before finishActionMode runs.
		this.owner.activity.closingActionMode = true;
		this.owner.activity.finishActionMode();
		this.owner.activity.actionMode = null;
		this.owner.activity.refresh();
	}
}
