package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener that performs no action.
 */
class NoOpListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    NoOpListener(DialogFactory factory) {
        owner = factory;
    }

    /**
     * Changes no state; tapping the button only dismisses the dialog.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
