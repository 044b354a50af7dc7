package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;

/**
 * OnCancelListener that ends the current action mode and reloads the browser
 * via {@link BaseActivity#refresh()}.
 */
class UserFolderSelectBackListener implements DialogInterface.OnCancelListener {
    final DialogFactory owner;
    private final BaseActivity browser;

    UserFolderSelectBackListener(DialogFactory factory, BaseActivity browser) {
        owner = factory;
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Same four steps as the click variants, so cancelling and answering end in the same
        // browser state.
        browser.closingActionMode = true;
        browser.finishActionMode();
        browser.actionMode = null;
        browser.refresh();
    }
}
