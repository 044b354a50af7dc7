package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the sort-order selection dialog that records the
 * user's choice index.
 * <p>
 * Stores the chosen option index in the outer {@link DialogFactory#sortOrder},
 * which {@link ApplySelectionListener} passes on to the activity.
 */
class SelectedIndexListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    SelectedIndexListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only records the tapped row. The sort is applied when ApplySelectionListener passes
        // sortOrder to the activity.
        owner.sortOrder = which;
    }
}
