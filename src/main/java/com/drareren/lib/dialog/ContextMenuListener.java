package com.drareren.lib.dialog;

import android.app.Activity;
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
 *   <li>3: Show {@link DialogFactory#createLabelSettingDialog()}</li>
 *   <li>4: Show {@link DialogFactory#createUserFolderSettingDialog()}</li>
 *   <li>5: {@link DialogFactory#showRenameDialog(String)}</li>
 *   <li>6: Show dialog 1100</li>
 *   <li>7: Show dialog 2</li>
 * </ul>
 */
class ContextMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    ContextMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cases must follow the item order of the menu this listener is attached to; an index with
        // no case does nothing.
        switch (which) {
        case 0:
            FolderIntents.showConfirmImage(owner.activity, owner.folder, owner.selectedPath, owner.position, owner.selectedPaths);
            break;
        case 1:
            // The cast requires owner.activity to be an Activity, otherwise opening throws
            // ClassCastException.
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
            Dialog userDialog = owner.createUserFolderSettingDialog();
            userDialog.show();
            break;
        case 5:
            owner.showRenameDialog(owner.selectedPath);
            break;
        case 6:
            // Removing first discards the cached managed dialog, so showDialog builds it again
            // instead of reusing the old instance with stale content.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 7:
            // Same remove-then-show order as above, for dialog 2.
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
