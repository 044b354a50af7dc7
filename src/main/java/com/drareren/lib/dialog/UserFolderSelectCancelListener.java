package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;

/**
 * OnClickListener that ends the current action mode and reloads the browser.
 * <p>
 * On click: sets closingActionMode, finishes the action mode, and calls
 * {@link BaseActivity#refresh()}.
 */
class UserFolderSelectCancelListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final BaseActivity browser;

    UserFolderSelectCancelListener(DialogFactory factory, BaseActivity browser) {
        owner = factory;
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Leaves the browser in the same state as the other reset listeners. The action mode is
        // cleared before refresh so the reload sees none.
        browser.closingActionMode = true;
        browser.finishActionMode();
        browser.actionMode = null;
        browser.refresh();
    }
}
