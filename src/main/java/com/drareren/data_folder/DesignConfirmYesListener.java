/*
 * Positive-button handler of the design confirmation dialog, which saves the pager's current page
 * as the display design and closes the screen.
 */
package com.drareren.data_folder;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;

class DesignConfirmYesListener implements DialogInterface.OnClickListener
{
    final DesignSelectActivity activity;

    DesignConfirmYesListener(DesignSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        ViewPager pager = activity.designPager;

        // Pager pages count from 0 and designs from 1, so page 2 is stored as design 3.
        activity.designStore.setDisplayDesign(pager.getCurrentItem() + 1);

        activity.finish();
    }
}
