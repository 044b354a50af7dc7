package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnMultiChoiceClickListener} for a
 * multi-choice dialog.
 *
 * <p>When the user toggles a checkbox this listener updates the corresponding
 * entry in the outer factory's {@code multiChoiceStates} array.
 * The checked states are later read by {@link LabelSelectOkListener}.</p>
 */
class LabelSelectCheckListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * The same owner whose multiChoiceStates this listener writes is the one LabelSelectOkListener
     * reads on OK.
     */
    final DialogFactory owner;

    LabelSelectCheckListener(DialogFactory factory) {
        owner = factory;
    }

    /**
     * Called when a checkbox is toggled.
     *
     * <p>Updates the {@code which}-th element of the shared multi-choice states
     * array to reflect whether the item is now checked or unchecked.</p>
     *
     * @param dialog   the dialog that received the interaction
     * @param which    the index of the checkbox that was toggled
     * @param isChecked {@code true} if the item is now checked
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // A toggle index outside the states array is ignored instead of throwing, so a list with
        // more rows than flags leaves the array as it was.
        if (which >= 0 && which < owner.multiChoiceStates.length) {
            owner.multiChoiceStates[which] = isChecked;
        }
    }
}
