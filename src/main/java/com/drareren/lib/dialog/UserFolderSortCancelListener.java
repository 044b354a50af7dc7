/*
 * Handles a click by doing nothing.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener that performs no action.
 */
class UserFolderSortCancelListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    UserFolderSortCancelListener(DialogFactory factory) {
        owner = factory;
    }

    /**
     * The factory's sortOrder is left as is, so a row tapped before cancelling stays recorded
     * there.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
