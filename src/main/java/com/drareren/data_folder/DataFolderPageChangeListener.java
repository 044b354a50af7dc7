package com.drareren.data_folder;

import android.support.v4.view.ViewPager;

class DataFolderPageChangeListener implements ViewPager.OnPageChangeListener
{
    final DataFolder folder;

    DataFolderPageChangeListener(DataFolder folder)
    {
        this.folder = folder;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    /**
     * The selected tab is stored so that the next start opens on it.
     */
    public void onPageSelected(int position)
    {
        folder.prefs.setDataFolderPagerPosition(position);
    }
}
