/*
 * Click handler for the decision button that asks the owning DesignSelectActivity to show its
 * confirmation dialog.
 */
package com.drareren.data_folder;

import android.view.View;

class DesignConfirmClickListener implements View.OnClickListener 
{
    final DesignSelectActivity activity;

    DesignConfirmClickListener(DesignSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View paramView)
    {
        activity.showConfirmDialog();
    }
}
