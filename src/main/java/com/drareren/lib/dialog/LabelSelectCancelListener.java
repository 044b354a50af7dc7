package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;

/**
 * OnClickListener that resets the browser state.
 * <p>
 * On click: sets {@link BaseActivity#closingActionMode} to {@code true},
 * finishes and nullifies the current action mode, then calls
 * {@link BaseActivity#refresh()}.
 */
class LabelSelectCancelListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final BaseActivity browser;

    LabelSelectCancelListener(DialogFactory factory, BaseActivity browser) {
        owner = factory;
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same reset as the other reset listeners. The action mode is ended and its reference
        // cleared before refresh, so the reload runs with no active mode.
        browser.closingActionMode = true;
        browser.finishActionMode();
        browser.actionMode = null;
        browser.refresh();
    }
}
