package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;

/**
 * OnClickListener for the minimal file menu.
 * <p>
 * Dispatches based on {@code which}:
 * <ul>
 *   <li>0: Open file via {@link ViewableFile#open}</li>
 *   <li>1: Share via {@link FolderIntents#openByExtension}</li>
 *   <li>2: Show dialog 1100</li>
 *   <li>3: Show dialog 2</li>
 * </ul>
 */
class MinimalMenuListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    MinimalMenuListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Four entries only; any other index does nothing.
        switch (which) {
        case 0:
            ViewableFile viewableFile = new ViewableFile(owner.selectedPath, owner.dataStore);
            viewableFile.open(owner.activity);
            break;
        case 1:
            FolderIntents.openByExtension(owner.activity, owner.selectedPath);
            break;
        case 2:
            // Removing first forces showDialog to rebuild the dialog instead of showing a cached
            // one.
            owner.activity.removeDialog(1100);
            owner.activity.showDialog(1100);
            break;
        case 3:
            owner.activity.removeDialog(2);
            owner.activity.showDialog(2);
            break;
        }
    }
}
