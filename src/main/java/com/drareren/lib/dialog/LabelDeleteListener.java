/*
 * Deletes the factory's labelId from database2, then sets mode to 0, nulls database2 and runs a
 * ResetTask.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.sdtask.ResetTask;

class LabelDeleteListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	LabelDeleteListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.database2.deleteLabel(this.owner.labelId);
    	// An exception during the reset is printed, not rethrown, and the label stays deleted.
    	try {
			this.owner.activity.mode = 0;
			// The delete has to run before this line, because database2 is unusable afterwards.
			this.owner.activity.database2 = null;
			ResetTask task = new ResetTask(this.owner.activity);
	    	task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
