package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the action-mode multi-option menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: Shows {@link DialogFactory#createLabelSelectDialog}</li>
 *   <li>1: Calls {@link DialogFactory#assignLabelToChecked}</li>
 *   <li>2: Shows {@link DialogFactory#createUserFolderSelectDialog}</li>
 *   <li>3: Calls {@link DialogFactory#showDeleteFilesConfirm}</li>
 * </ul>
 */
class ActionMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ActionMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike MainMenuListener, index 1 assigns directly and there is no default branch, so
        // indices past 3 do nothing.
        switch (which) {
        case 0:
            owner.createLabelSelectDialog(owner.activity, owner.dataStore, owner.pendingCheckedFlags, owner.pendingCheckedNames).show();
            break;
        case 1:
            // Applies the label straight to the pending checked items without showing a picker.
            owner.assignLabelToChecked(owner.activity, owner.dataStore, owner.pendingCheckedFlags, owner.pendingCheckedNames);
            break;
        case 2:
            owner.createUserFolderSelectDialog(owner.activity, owner.dataStore, owner.pendingCheckedFlags, owner.pendingCheckedNames).show();
            break;
        case 3:
            owner.showDeleteFilesConfirm(owner.activity);
            break;
        }
    }
}
