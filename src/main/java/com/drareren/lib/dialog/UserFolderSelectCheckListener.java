package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnMultiChoiceClickListener that toggles checkbox state for items in a
 * multi-choice dialog.
 * <p>
 * When the user taps a checkbox, this listener updates the corresponding
 * boolean in the outer factory's {@code multiChoiceStates} array.
 */
class UserFolderSelectCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    final DialogFactory owner;

    UserFolderSelectCheckListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Indices outside multiChoiceStates are ignored, so a list with more rows than flags
        // cannot throw here.
        if (which >= 0 && which < owner.multiChoiceStates.length) {
            owner.multiChoiceStates[which] = isChecked;
        }
    }
}
