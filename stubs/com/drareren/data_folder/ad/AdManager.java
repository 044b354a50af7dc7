package com.drareren.data_folder.ad;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad service (not rebuilt here): it has the members the app calls and shows no
 * ad. The host layout may be null, and every member may be called any number of times.
 */
public class AdManager
{
    final Activity activity;
    final RelativeLayout layout;

    public AdManager(Activity activity, RelativeLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    public AdManager(Activity activity)
    {
        this(activity, null);
    }

    public void destroyGoogleAd()
    {
    }

    public void releaseIconLoader()
    {
    }

    public void loadAdFlag()
    {
    }

    public void hideAd()
    {
    }

    public void stopIconLoading()
    {
    }

    public void showIconLayout(int gravity)
    {
    }

    public void startIconLoading()
    {
    }

    public void setIconParams(int iconsPerLine, int size)
    {
    }

    public void onModeReset()
    {
    }

    public void onModeChanged()
    {
    }

    public void showLocalizedAd(int viewId, int layoutId)
    {
    }
}
