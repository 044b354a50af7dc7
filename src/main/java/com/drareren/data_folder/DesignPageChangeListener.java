/*
 * Pager listener for DesignSelectActivity that ignores scrolling and reacts only to page
 * selection, turning the zero-based page into a one-based design number.
 */
package com.drareren.data_folder;

import android.support.v4.view.ViewPager;

class DesignPageChangeListener implements ViewPager.OnPageChangeListener
{
    final DesignSelectActivity activity;

    DesignPageChangeListener(DesignSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * The page shown is previewed: page = design - 1.
     */
    public void onPageSelected(int position)
    {
        // The style is applied before the decision button is set up, both for the same design;
        // page 0 gives design 1.
        activity.applyDesignStyle(position + 1);
        activity.setupDecisionButton(position + 1);
    }
}
