/*
 * Ends the activity's action mode and reloads the view when the delete confirmation's button is
 * clicked.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener that restores the browser state and reloads it.
 */
class DeleteFilesConfirmCancelListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    DeleteFilesConfirmCancelListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.closingActionMode = true;
        owner.activity.finishActionMode();
        // The mode is finished and its reference cleared before refresh, so the reload runs with
        // none held.
        owner.activity.actionMode = null;
        owner.activity.refresh();
    }
}
