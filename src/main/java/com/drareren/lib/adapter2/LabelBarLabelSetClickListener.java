/*
 * Handles a label-set tap on the label bar: with a selection present, it stores the selections and
 * names as pending checks, then builds and shows the label selection dialog.
 */
package com.drareren.lib.adapter2;

import android.view.View;

import com.drareren.lib.browse.BrowserActivity;

class LabelBarLabelSetClickListener implements View.OnClickListener{
	final ViewController owner;

	private final BrowserActivity screen;
	LabelBarLabelSetClickListener(ViewController library, BrowserActivity activity) {
		this.owner = library;
		this.screen = activity;
	}
	@Override
	public void onClick(View v) {
		if (this.screen.adapter.hasSelection()) {
			this.screen.setPendingChecks(this.screen.adapter.getSelections(), this.screen.adapter.getItemNames() );
			// The dialog gets database2 and the same arrays that were just stored.
			this.screen.dialogFactory.createLabelSelectDialog(this.screen, this.screen.database2, this.screen.adapter.getSelections(), this.screen.adapter.getItemNames() ).show();
        }
	}
}
