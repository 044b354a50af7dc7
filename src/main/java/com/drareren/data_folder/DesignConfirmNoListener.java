/*
 * Negative-button handler of the design confirmation dialog; onClick does nothing, so the stored
 * design stays as it was.
 */
package com.drareren.data_folder;

import android.content.DialogInterface;

class DesignConfirmNoListener implements DialogInterface.OnClickListener
{
    final DesignSelectActivity activity;

    DesignConfirmNoListener(DesignSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
