package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the sort-order selection dialog that applies the chosen
 * sort order.
 * <p>
 * When tapped, it calls {@code onSortChanged(int)} on the activity
 * with the outer {@link DialogFactory#sortOrder} value.
 */
class UserFolderSortOkListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    UserFolderSortOkListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passes whatever sortOrder holds at this moment, so with no row tapped it applies the
        // value already stored.
        owner.activity.onSortChanged(owner.sortOrder);
    }
}
