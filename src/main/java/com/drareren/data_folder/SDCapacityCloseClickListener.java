/*
 * Click handler for the SD icon that finishes the SDCapacityActivity it was created for.
 */
package com.drareren.data_folder;

import android.view.View;

class SDCapacityCloseClickListener implements View.OnClickListener
{
    final SDCapacityActivity activity;

    SDCapacityCloseClickListener(SDCapacityActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
