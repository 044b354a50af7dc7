package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener for the selection dialog's OK button.
 * <p>
 * When the selected index differs from the current one and is in range,
 * passes the matching id to {@code onFolderChanged(int)} on the activity.
 */
class DisplayModeOkListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final int[] ids;

    DisplayModeOkListener(DialogFactory factory, int[] ids) {
        owner = factory;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Choosing the mode already shown does nothing. A negative index or one beyond ids is
        // ignored instead of throwing.
        if (owner.selectedMode != owner.displayMode && owner.selectedMode >= 0
                && owner.selectedMode < ids.length) {
            owner.activity.onFolderChanged(ids[owner.selectedMode]);
        }
    }
}
