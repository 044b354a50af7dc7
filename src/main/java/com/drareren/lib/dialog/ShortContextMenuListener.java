package com.drareren.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for a file context menu without the image entry.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: Open file via {@link ViewableFile#open}</li>
 *   <li>1: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>2: Show {@link DialogFactory#createLabelSettingDialog()}</li>
 *   <li>3: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>4: {@link DialogFactory#showRenameDialog(String)}</li>
 *   <li>5: Show dialog 1100</li>
 *   <li>6: Show dialog 2</li>
 * </ul>
 */
class ShortContextMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ShortContextMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No image entry, so each action sits one index lower than in ContextMenuListener; opening
        // the file is 0 here.
        switch (which) {
        case 0:
            ViewableFile viewableFile = new ViewableFile(owner.selectedPath, owner.dataStore);
            viewableFile.open(owner.activity);
            break;
        case 1:
            FolderIntents.openByExtension(owner.activity, owner.selectedPath);
            break;
        case 2:
            Dialog settingDialog = owner.createLabelSettingDialog();
            settingDialog.show();
            break;
        case 3:
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 4:
            owner.showRenameDialog(owner.selectedPath);
            break;
        case 5:
            // Removing first forces showDialog to rebuild the dialog instead of reusing a cached
            // instance.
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
