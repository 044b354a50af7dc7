/*
 * Dialog click listener whose onClick does nothing for any button or dialog; it holds the
 * DialogFactory given to its constructor.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener that performs no action.
 */
class SortOrderCancelListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    SortOrderCancelListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
