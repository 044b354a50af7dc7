package com.drareren.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for a short file context menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: Open file via {@link ViewableFile#open}</li>
 *   <li>1: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>2: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>3: Show dialog 1101</li>
 *   <li>4: Show dialog 1100</li>
 *   <li>5: Show dialog 2</li>
 * </ul>
 */
class UserFolderImageMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    UserFolderImageMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Six entries with no image or label setting item; the indices must match that menu's item
        // order.
        switch (which) {
        case 0:
            ViewableFile viewableFile = new ViewableFile(owner.selectedPath, owner.dataStore);
            viewableFile.open(owner.activity);
            break;
        case 1:
            FolderIntents.openByExtension(owner.activity, owner.selectedPath);
            break;
        case 2:
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 3:
            // Removing first discards the cached dialog, so 1101 is built again each time it is
            // shown.
            owner.activity.removeDialog(1101);
            owner.activity.showDialog(1101);
            break;
        case 4:
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 5:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
