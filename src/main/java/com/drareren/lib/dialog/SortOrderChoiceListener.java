package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the sort-order selection dialog that records the
 * user's choice index.
 * <p>
 * Stores the chosen option index in the outer {@link DialogFactory#sortOrder},
 * which {@link SortOrderOkListener} passes on to the activity.
 */
class SortOrderChoiceListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    SortOrderChoiceListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only records the tapped row. The sort is applied when SortOrderOkListener passes
        // sortOrder to the activity.
        owner.sortOrder = which;
    }
}
