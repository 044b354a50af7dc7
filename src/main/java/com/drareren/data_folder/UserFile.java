/*
 * Browse screen that adds an AdManager banner to the layout its base class supplies, replacing the
 * helper on each onSetup call. In portrait the helper loads its ad flag; in landscape it hides the
 * ad and restarts icon loading at the bottom. onPause and onResume pass mode changes to the
 * helper.
 */
package com.drareren.data_folder;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.drareren.data_folder.ad.AdManager;
import com.drareren.lib.browse.BrowseActivity;
import com.drareren.lib.view.DisplayUtils;

public class UserFile extends BrowseActivity
{
    private AdManager bannerHelper;
    
    @Override
    public void onSetup()
    {
        // A 1080 px wide screen at 3 px per dp gives 1080 / 150 = 7.2, floored to 7 icons per row.
        int iconCountPerLine = (int)(Math.floor((double) DisplayUtils.getDisplaySize(this).x / DisplayUtils.dpToPx(this, 50)));
        
        RelativeLayout layout = layoutHelper.getAdLayout(this);
        
        // onSetup can run more than once, so the previous helper's ad is destroyed before it is
        // replaced.
        if(bannerHelper != null)
        {
            bannerHelper.destroyGoogleAd();
        }

        bannerHelper = new AdManager(this,layout);
        // The icon count per row goes to the helper with 40 as its second setting.
        bannerHelper.setIconParams(iconCountPerLine,40);

        savedPosition = DisplayUtils.getOrientation(this);
        if(savedPosition == Configuration.ORIENTATION_PORTRAIT)
        {
            bannerHelper.releaseIconLoader();
            bannerHelper.loadAdFlag();
        }
        else
        {
            bannerHelper.hideAd();

            bannerHelper.stopIconLoading();
            bannerHelper.showIconLayout(Gravity.BOTTOM);
            bannerHelper.startIconLoading();
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        // Requires onSetup to have created bannerHelper, as do onPause and onResume.
        bannerHelper.destroyGoogleAd();
    }        
    
    @Override
    public void onStart()
    {       
        super.onStart();
    }
    
    @Override
    public void onPause()
    {      
        bannerHelper.onModeReset();
        
        super.onPause();
    }
    
    @Override
    public void onResume()
    {       
        bannerHelper.onModeChanged();         
        
        super.onResume();
    }

    
    @Override
    public void onStop()
    { 
        super.onStop();
    } 
}
