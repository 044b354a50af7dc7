/*
 * Turns the factory's pending checked flags and names into a list of names, then starts a
 * SelectionTask in mode 1 on the activity and keeps it in loadTask.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.sdtask.SelectionTask;

import java.util.ArrayList;

/**
 * OnClickListener for a multi-select confirmation dialog.
 * <p>
 * Collects the names of all checked items and starts a background
 * {@link SelectionTask} (mode 1) for them.
 */
class SelectedItemsTaskListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    SelectedItemsTaskListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int count = 0;
        ArrayList<String> selected = new ArrayList<String>();
        // If either array is empty, no task is started.
        if (owner.pendingCheckedFlags.length > 0 && owner.pendingCheckedNames.length > 0) {
            for (int i = 0; i < owner.pendingCheckedFlags.length; i++) {
                if (owner.pendingCheckedFlags[i]) {
                    if (i < owner.pendingCheckedNames.length) {
                        selected.add(owner.pendingCheckedNames[i]);
                    }
                    // Every true flag is counted, even one past the end of the names array, so
                    // count can exceed selected.size(): flags {true, true} with names {"a"} give
                    // selected {"a"} and count 2.
                    count++;
                }
            }
            owner.activity.loadTask = new SelectionTask(owner.activity, count, selected, 1);
            owner.activity.loadTask.execute();
        }
    }
}
