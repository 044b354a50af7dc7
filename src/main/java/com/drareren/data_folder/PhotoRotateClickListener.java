/*
 * Click handler that turns the pager's on-screen photo a further 90 degrees on each press, and
 * does nothing until the adapter has a primary view.
 */
package com.drareren.data_folder;

import android.view.View;

import uk.co.senab.photoview.PhotoView;

class PhotoRotateClickListener implements View.OnClickListener
{
    final PhotoViewActivity activity;

    PhotoRotateClickListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        PhotoView photoView = activity.pagerAdapter.getPrimaryPhotoView();

        if (photoView != null)
        {
            photoView.setRotationBy(90f);
        }
    }
}
