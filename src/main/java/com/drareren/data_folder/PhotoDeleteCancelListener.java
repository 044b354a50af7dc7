/*
 * Negative-button handler of the delete dialog; onClick does nothing, so no file, list entry or
 * result changes.
 */
package com.drareren.data_folder;

import android.content.DialogInterface;

class PhotoDeleteCancelListener implements DialogInterface.OnClickListener
{  
    final PhotoViewActivity activity;

    PhotoDeleteCancelListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }   


    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    } 
}
