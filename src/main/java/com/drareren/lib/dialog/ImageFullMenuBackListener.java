package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnCancelListener with the same effect as {@link DeleteFilesConfirmCancelListener}, run
 * when the dialog is cancelled. Resets activity state and reloads.
 */
class ImageFullMenuBackListener implements DialogInterface.OnCancelListener {
    final DialogFactory owner;

    ImageFullMenuBackListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling gives the same end state as DeleteFilesConfirmCancelListener: the action mode
        // is ended and cleared, then the view reloads.
        owner.activity.closingActionMode = true;
        owner.activity.finishActionMode();
        owner.activity.actionMode = null;
        owner.activity.refresh();
    }
}
