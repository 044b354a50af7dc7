package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * Listener for the action-mode menu dialog (label / folder / delete).
 *
 * <p>Dispatches based on the user's selection:
 * <ul>
 *   <li>Index 0 — shows {@link DialogFactory#createLabelSelectDialog}.</li>
 *   <li>Index 1 — shows {@link DialogFactory#createUserFolderSelectDialog}.</li>
 *   <li>Index 2 — calls {@link DialogFactory#showDeleteFilesConfirm}.</li>
 *   <li>Any other index — calls
 *       {@link com.drareren.lib.browse.BaseActivity#onActionModeEnd()}.</li>
 * </ul>
 */
class MainMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    MainMenuListener(DialogFactory factory) {
        owner = factory;
    }

    /**
     * Called when the user taps an item in the action-mode menu dialog.
     * See class Javadoc for the index-to-action mapping.
     *
     * @param dialog the menu dialog
     * @param which  index of the selected item
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indices must match the menu's item order. Any index past 2 ends the action mode instead
        // of doing nothing.
        switch (which) {
        case 0:
            // Both select dialogs receive the same pending flags and names, so these must still
            // describe the files checked when the menu opened.
            owner.createLabelSelectDialog(owner.activity, owner.dataStore,
                    owner.pendingCheckedFlags, owner.pendingCheckedNames).show();
            break;
        case 1:
            owner.createUserFolderSelectDialog(owner.activity, owner.dataStore,
                    owner.pendingCheckedFlags, owner.pendingCheckedNames).show();
            break;
        case 2:
            owner.showDeleteFilesConfirm(owner.activity);
            break;
        default:
            owner.activity.onActionModeEnd();
            break;
        }
    }
}
