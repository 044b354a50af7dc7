package com.drareren.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for a file context menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: {@link FolderIntents#showConfirmImage}</li>
 *   <li>1: Open file via {@link ViewableFile#open}</li>
 *   <li>2: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>3: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>4: Show dialog 1101</li>
 *   <li>5: Show dialog 1100</li>
 *   <li>6: Show dialog 2</li>
 * </ul>
 */
class UserFolderMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    UserFolderMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Has no label setting entry; index 3 is the user folder dialog and 4 shows dialog 1101.
        // The indices must match the menu's item order.
        switch (which) {
        case 0:
            FolderIntents.showConfirmImage(owner.activity, owner.folder, owner.selectedPath, owner.position, owner.selectedPaths);
            break;
        case 1:
            ViewableFile viewableFile = new ViewableFile(owner.selectedPath, owner.dataStore);
            viewableFile.open(owner.activity);
            break;
        case 2:
            FolderIntents.openByExtension(owner.activity, owner.selectedPath);
            break;
        case 3:
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 4:
            // Removed before showing so the dialog is rebuilt rather than shown from its cached
            // instance.
            owner.activity.removeDialog(1101);
            owner.activity.showDialog(1101);
            break;
        case 5:
            // Same rebuild-before-show order for 1100.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 6:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
