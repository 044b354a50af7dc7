package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for a menu dialog.
 * <p>
 * Dispatches based on the selected item index:
 * <ul>
 *   <li>Index 0: {@link DialogHelper#showLabelDialog} with the activity's keyword</li>
 * </ul>
 */
class UserFolderActionListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;

    UserFolderActionListener(DialogFactory factory) {
        owner = factory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 has an action; other items close the menu with no effect. The keyword is
        // read when the item is tapped.
        switch (which) {
        case 0:
            DialogHelper.showLabelDialog(owner.activity, owner.activity.keyword);
            break;
        }
    }
}
