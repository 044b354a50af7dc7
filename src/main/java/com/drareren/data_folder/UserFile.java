package com.drareren.data_folder;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.drareren.data_folder.ad.AdManager;
import com.drareren.lib.browse.BrowseActivity;
import com.drareren.lib.view.DisplayUtils;

/**
 * Browse screen with a second helper whose layout depends on the screen orientation.
 */
public class UserFile extends BrowseActivity
{
    private AdManager layoutHelper2;
    
    @Override
    public void onSetup()
    {
        // Icons per row = screen width / 50dp, rounded down. A 1080px-wide screen at density 3
        // gives 1080 / 150 = 7.
        int iconCountPerLine = (int)(Math.floor((double) DisplayUtils.getDisplaySize(this).x / DisplayUtils.dpToPx(this, 50)));
        
        RelativeLayout layout = layoutHelper.getAdLayout(this);
        
        // onSetup can run more than once, so the previous helper's ad is destroyed before it is
        // replaced.
        if(layoutHelper2 != null)
        {
            layoutHelper2.destroyGoogleAd();
        }

        layoutHelper2 = new AdManager(this,layout);
        layoutHelper2.setIconParams(iconCountPerLine,40);

        // Portrait loads the ad. Any other orientation hides it and shows icons at the bottom
        // instead.
        savedPosition = DisplayUtils.getOrientation(this);
        if(savedPosition == Configuration.ORIENTATION_PORTRAIT)
        {
            layoutHelper2.releaseIconLoader();
            layoutHelper2.loadAdFlag();
        }
        else
        {
            layoutHelper2.hideAd();

            layoutHelper2.stopIconLoading();
            layoutHelper2.showIconLayout(Gravity.BOTTOM);
            layoutHelper2.startIconLoading();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Requires onSetup to have created layoutHelper2, as do onPause and onResume.
        layoutHelper2.destroyGoogleAd();
    }        
    
    @Override
    public void onStart()
    {       
        super.onStart();
    }
    
    @Override
    public void onPause()
    {      
        layoutHelper2.onModeReset();
        
        super.onPause();
    }
    
    @Override
    public void onResume()
    {       
        layoutHelper2.onModeChanged();         
        
        super.onResume();
    }

    
    @Override
    public void onStop()
    { 
        super.onStop();
    } 
}
