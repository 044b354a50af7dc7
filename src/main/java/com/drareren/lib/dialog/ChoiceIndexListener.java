package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for a single-choice selection dialog.
 * <p>
 * Stores the selected index in the outer {@link DialogFactory#selectedMode} so
 * that {@link SelectedItemOpenListener} can compare it with the current mode.
 */
class ChoiceIndexListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ChoiceIndexListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only remembered here. SelectedItemOpenListener later compares it with displayMode and
        // checks it against its id array.
        owner.selectedMode = which;
    }
}
