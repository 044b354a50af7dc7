/*
 * Negative-button handler for the extension-folder dialog; pressing it changes no state.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class ExtensionFolderCancelListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	ExtensionFolderCancelListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 何もしない.
	}
}
