/*
 * Handles a delete tap on the collection bar: with a selection present, it records the adapter's
 * selections and item names as pending checks on the activity, then opens the delete-files
 * confirmation.
 */
package com.drareren.lib.adapter2;

import android.view.View;

import com.drareren.lib.browse.BrowserActivity;

class CollectionBarDeleteClickListener implements View.OnClickListener{
	final ViewController owner;

	private final BrowserActivity screen;
	CollectionBarDeleteClickListener(ViewController library, BrowserActivity activity) {
		this.owner = library;
		this.screen = activity;
	}
	@Override
	public void onClick(View v) {
		// A tap with nothing selected does nothing.
		if (this.screen.adapter.hasSelection() ) {
			this.screen.setPendingChecks(this.screen.adapter.getSelections(), this.screen.adapter.getItemNames() );
			this.screen.dialogFactory.showDeleteFilesConfirm(this.screen);
        }
	}
}
