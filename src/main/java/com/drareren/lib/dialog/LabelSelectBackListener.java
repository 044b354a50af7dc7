package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;

/**
 * OnCancelListener that runs when the dialog is cancelled.
 * <p>
 * Performs the same cleanup as {@link LabelSelectCancelListener}: sets the
 * {@link BaseActivity#closingActionMode} flag, finishes the action mode, and refreshes
 * the browser.
 */
class LabelSelectBackListener implements DialogInterface.OnCancelListener {
    final DialogFactory owner;
    private final BaseActivity browser;

    LabelSelectBackListener(DialogFactory factory, BaseActivity browser) {
        owner = factory;
        this.browser = browser;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled rather than answered, so leaving it still ends the
        // action mode and reloads, in the same order as the click path.
        browser.closingActionMode = true;
        browser.finishActionMode();
        browser.actionMode = null;
        browser.refresh();
    }
}
