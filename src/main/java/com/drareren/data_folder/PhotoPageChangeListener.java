/*
 * Keeps PhotoViewActivity's title and currentIndex in step with the page the pager selects, and
 * logs selections and settling scrolls.
 */
package com.drareren.data_folder;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener
{
    final PhotoViewActivity activity;

    PhotoPageChangeListener(PhotoViewActivity activity)
    {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state)
    {
        // Only the settling state is logged.
        if (ViewPager.SCROLL_STATE_SETTLING == state)
        {
            Log.v("myApp", "onPageScrollStateChanged position="
                    + activity.currentIndex);
        }
    }

    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
    {
    }

    public void onPageSelected(int position)
    {
        Log.v("myApp", "onPageSelected position=" + position);

        activity.updateTitle(position);

        // ページが変わったのでインデックスを保持
        activity.currentIndex = position;
    }
}
