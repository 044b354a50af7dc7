package com.drareren.lib.dialog;

import android.content.DialogInterface;

/**
 * OnClickListener that performs no action.
 */
class KeywordInputCancelListener implements DialogInterface.OnClickListener {

    /**
     * Changes no state; the dialog's own dismissal is the only effect.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no-op
    }
}
