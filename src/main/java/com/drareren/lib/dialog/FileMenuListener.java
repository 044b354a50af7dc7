package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for a short file context menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: {@link FolderIntents#showConfirmImage}</li>
 *   <li>1: Open file via {@link ViewableFile#open}</li>
 *   <li>2: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>3: Show dialog 1100</li>
 *   <li>4: Show dialog 2</li>
 * </ul>
 */
class FileMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    FileMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Five entries only; indices 3 and 4 must line up with the last two menu items.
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
            // Removing first discards any cached instance, so showDialog builds the dialog afresh
            // each time.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 4:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
