package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnCancelListener with the same effect as {@link AbortTaskOkListener}, run
 * when the dialog is cancelled. Resets activity state and reloads.
 */
class AbortTaskBackListener implements DialogInterface.OnCancelListener {
    final DialogFactory owner;

    AbortTaskBackListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling gives the same end state as AbortTaskOkListener: the action mode is ended and
        // cleared, then the view reloads.
        owner.activity.hasFolder = true;
        owner.activity.finishActionMode();
        owner.activity.actionMode = null;
        owner.activity.refresh();
    }
}
