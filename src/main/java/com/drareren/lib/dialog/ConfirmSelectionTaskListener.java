/*
 * On confirmation, collects the names whose pending flag is set and starts a SelectionTask on the
 * factory's activity with that count and name list.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.sdtask.SelectionTask;

import java.util.ArrayList;

class ConfirmSelectionTaskListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	ConfirmSelectionTaskListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int count = 0;
		ArrayList<String> list = new ArrayList<>();
		// If either array is empty, no task starts.
		if (this.owner.pendingCheckedFlags.length > 0 && this.owner.pendingCheckedNames.length > 0) {
			for (int i = 0; i < this.owner.pendingCheckedFlags.length; i++) {
				if (this.owner.pendingCheckedFlags[i]) {
					// A set flag past the end of the names array is still counted but adds no
					// name: three set flags with two names give count 3 and a list of 2.
					if (i < this.owner.pendingCheckedNames.length) {
						list.add(this.owner.pendingCheckedNames[i]);
					}
					count += 1;
				}
			}
	        this.owner.activity.loadTask = new SelectionTask(this.owner.activity, count, list, 2);	
	        this.owner.activity.loadTask.execute();
		}
	}
}
