package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for a single-choice selection dialog.
 * <p>
 * Stores the selected index in the outer {@link DialogFactory#selectedMode} so
 * that {@link DisplayModeOkListener} can compare it with the current mode.
 */
class DisplayModeChoiceListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    DisplayModeChoiceListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only remembered here. DisplayModeOkListener later compares it with displayMode and
        // checks it against its id array.
        owner.selectedMode = which;
    }
}
