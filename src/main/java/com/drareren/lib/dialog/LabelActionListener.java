package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the label-management menu (edit/delete).
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: {@link DialogFactory#showLabelInputDialog(int, String)} with the label's name</li>
 *   <li>1: {@link DialogFactory#showLabelDeleteConfirm(int)}</li>
 * </ul>
 */
class LabelActionListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    LabelActionListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case 0:
            // itemPosition is used as the id for the name lookup as well as for the input dialog.
            // It must therefore be a label id the store knows.
            owner.showLabelInputDialog(owner.itemPosition,
                    owner.dataStore.getLabelNameById(owner.itemPosition));
            break;
        case 1:
            owner.showLabelDeleteConfirm(owner.itemPosition);
            break;
        }
    }
}
