/*
 * Click handler for the photo viewer's close icon that finishes its PhotoViewActivity.
 */
package com.drareren.data_folder;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener
{
    final PhotoViewActivity activity;

    PhotoCloseClickListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
