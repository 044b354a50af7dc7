package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnCancelListener that resets the activity state (closingActionMode = true,
 * finishActionMode, refresh) when the dialog is cancelled.
 */
class ImageLabelMenuBackListener implements DialogInterface.OnCancelListener {
    final DialogFactory owner;

    ImageLabelMenuBackListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Same reset as the other reset listeners, reached through owner.activity instead of a
        // stored browser.
        owner.activity.closingActionMode = true;
        owner.activity.finishActionMode();
        owner.activity.actionMode = null;
        owner.activity.refresh();
    }
}
