package com.drareren.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for the extended file context menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: {@link FolderIntents#showConfirmImage}</li>
 *   <li>1: Open file via {@link ViewableFile#open}</li>
 *   <li>2: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>3: Show {@link DialogFactory#createLabelSettingDialog()}</li>
 *   <li>4: {@link DialogFactory#showLabelReleaseConfirm(int, String)}</li>
 *   <li>5: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>6: {@link DialogFactory#showRenameDialog(String)}</li>
 *   <li>7: Show dialog 1100</li>
 *   <li>8: Show dialog 2</li>
 * </ul>
 */
class ExtendedContextMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ExtendedContextMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 4 here inserts the label release entry, so every later action sits one index
        // higher than in ContextMenuListener.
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
            Dialog settingDialog = owner.createLabelSettingDialog();
            settingDialog.show();
            break;
        case 4:
            // owner.count and selectedPath are passed exactly as they stand in the owner at click
            // time.
            owner.showLabelReleaseConfirm(owner.count, owner.selectedPath);
            break;
        case 5:
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 6:
            owner.showRenameDialog(owner.selectedPath);
            break;
        case 7:
            // Removing first forces a rebuild, so showDialog does not reuse an earlier instance of
            // dialog 1100.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 8:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
