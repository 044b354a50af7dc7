package com.drareren.lib.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for the extended file context menu without the image entry.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: Open file via {@link ViewableFile#open}</li>
 *   <li>1: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>2: Show {@link DialogFactory#createLabelSettingDialog()}</li>
 *   <li>3: {@link DialogFactory#showLabelReleaseConfirm(int, String)}</li>
 *   <li>4: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>5: {@link DialogFactory#showRenameDialog(String)}</li>
 *   <li>6: Show dialog 1100</li>
 *   <li>7: Show dialog 2</li>
 * </ul>
 */
class ExtendedShortContextMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ExtendedShortContextMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No image entry, and index 3 is label release, so the indices differ from both
        // ExtendedContextMenuListener and ShortContextMenuListener.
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
            // owner.count and selectedPath are read at click time and passed unchanged.
            owner.showLabelReleaseConfirm(owner.count, owner.selectedPath);
            break;
        case 4:
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 5:
            owner.showRenameDialog(owner.selectedPath);
            break;
        case 6:
            // Removing first forces a rebuild, so showDialog does not reuse an earlier instance.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 7:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
