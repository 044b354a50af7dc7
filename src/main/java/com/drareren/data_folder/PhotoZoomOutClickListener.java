/*
 * Zooms the on-screen photo out by 1.5 times per press, animated about the screen centre, floored
 * at the view's minimum: scale 3 becomes 2, and from 1.2 with a minimum of 1 it stops at 1.
 */
package com.drareren.data_folder;

import android.graphics.Point;
import android.view.View;

import com.drareren.lib.view.DisplayUtils;

import uk.co.senab.photoview.PhotoView;

class PhotoZoomOutClickListener implements View.OnClickListener
{
    final PhotoViewActivity activity;

    PhotoZoomOutClickListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        Point point = DisplayUtils.getDisplaySize(activity);
        PhotoView photoView = activity.pagerAdapter.getPrimaryPhotoView();

        if (photoView != null)
        {
            photoView.setScale(Math.max(photoView.getScale() / 1.5f, photoView.getMinimumScale()),
                    point.x / 2, point.y / 2, true);
        }
    }
}
