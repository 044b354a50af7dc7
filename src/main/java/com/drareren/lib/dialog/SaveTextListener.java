/*
 * On OK, saves the label edit field's text as the name of labelTargetId in database2, then
 * refreshes the activity.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class SaveTextListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	SaveTextListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.database2.setLabelName(this.owner.labelTargetId, this.owner.labelEditView.getText().toString() );
		this.owner.activity.refresh();
	}
}
