/*
 * Handles a release tap on the folder bar: with a selection present, it records selections and
 * item names as pending checks, then calls executeCheckedTask on the dialog factory.
 */
package com.drareren.lib.adapter2;

import android.view.View;

import com.drareren.lib.browse.BrowseActivity;

class FolderBarReleaseClickListener implements View.OnClickListener{
	final ViewController owner;

	private final BrowseActivity screen;
	FolderBarReleaseClickListener(ViewController library, BrowseActivity activity) {
		this.owner = library;
		this.screen = activity;
	}
	@Override
	public void onClick(View v) {
		if (this.screen.adapter.hasSelection() ) {
			this.screen.setPendingChecks(this.screen.adapter.getSelections(), this.screen.adapter.getItemNames() );
			// No confirmation dialog comes first on this path.
			this.screen.dialogFactory.executeCheckedTask(this.screen);
        }
	}
}
