/*
 * Browses one folder category and lets the user jump to the others from a drawer. Switching
 * category starts a fresh DataFile for that index with FLAG_ACTIVITY_CLEAR_TOP, and a successful
 * child result reloads content, refreshes and rewires the drawer. onSetup rebuilds the AdManager,
 * which the pause, resume and destroy callbacks then rely on. It chooses a banner in portrait and
 * a bottom icon strip in landscape.
 */
package com.drareren.data_folder;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.drareren.data_folder.ad.AdManager;
import com.drareren.lib.browse.BrowserActivity;
import com.drareren.lib.view.DisplayUtils;

public class DataFile extends BrowserActivity {

    /**
     * Created in onSetup; onPause, onResume and onDestroy call it without a null check, so onSetup
     * must have run first.
     */
    private AdManager bannerHelper = null;

    public boolean loaded = false;

    @Override
    public void reloadContent() {
        super.reloadContent();
        initDrawer();
    }

    /**
     * Does nothing when index equals the current folder, so reselecting the shown category does
     * not restart the activity.
     */
    public void selectFolder(final int index) {

        if (index != folder) {
            startFileActivity(index);
        }
    }

    @Override
    public void onSetup() {
        final RelativeLayout layout = layoutHelper.getAdLayout(this);
        // The previous manager's ad is destroyed before it is replaced, so a repeated onSetup
        // leaves only one live ad.
        if (bannerHelper != null) {
            bannerHelper.destroyGoogleAd();
        }
        bannerHelper = new AdManager(this, layout);

        final int orientation = DisplayUtils.getOrientation(this);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            bannerHelper.releaseIconLoader();
            bannerHelper.loadAdFlag();
        } else {
            // Landscape hides the banner; icon loading is stopped before it is restarted on the
            // bottom layout.
            bannerHelper.hideAd();
            bannerHelper.stopIconLoading();
            bannerHelper.showIconLayout(Gravity.BOTTOM);
            bannerHelper.startIconLoading();
        }
    }

    public void startFileActivity(final int index) {
        Log.v("DataFolder", "IntentFileDF");

        // Without an adapter there is no item to take the title from, so nothing is started.
        if (adapter != null) {
            Log.v("DataFolder", "IntentDataFile");
            final Intent intent = new Intent();
            intent.setClassName(getPackageName(), getPackageName()
                    + ".DataFile");
            intent.putExtra("FOLDER_INDEX", index);
            intent.putExtra("FOLDER", database2.getDefaultFolderKind(index));

            final String name = (String) adapter.getItem(index);
            intent.putExtra("TITLE", name);
            intent.putExtra("DATA_KIND", database2.getFolderKind(index));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code is parsed from a string resource, which must hold a decimal integer
            // or Integer.valueOf throws.
            startActivityForResult(intent, Integer.valueOf(getResources().getString(R.string.INTENT_FILE)));
        }
    }

    @Override
    public void initDrawer() {
        super.initDrawer();
        // Each category row gets its own listener bound to this activity; reloadContent calls this
        // again so a rebuilt drawer stays wired.
        drawer.findViewById(R.id.drawer_top).setOnClickListener(new DataFileDrawerTopListener(this));
        drawer.findViewById(R.id.drawer_all).setOnClickListener(new DataFileDrawerAllListener(this));
        drawer.findViewById(R.id.drawer_photo).setOnClickListener(new DataFileDrawerPhotoListener(this));
        drawer.findViewById(R.id.drawer_movie).setOnClickListener(new DataFileDrawerMovieListener(this));
        drawer.findViewById(R.id.drawer_music).setOnClickListener(new DataFileDrawerMusicListener(this));
        drawer.findViewById(R.id.drawer_image).setOnClickListener(new DataFileDrawerImageListener(this));
        drawer.findViewById(R.id.drawer_doc).setOnClickListener(new DataFileDrawerDocListener(this));
        drawer.findViewById(R.id.drawer_office).setOnClickListener(new DataFileDrawerOfficeListener(this));
        drawer.findViewById(R.id.drawer_other).setOnClickListener(new DataFileDrawerOtherListener(this));
    }

    @Override
    protected void onActivityResult(final int requestCode,
            final int resultCode, final Intent intent) {
        // Request code 111 reloads only when the returned extras carry DELETED set to true, and it
        // needs a non-null intent with extras. Any other request reloads on RESULT_OK alone.
        if (requestCode == 111) {

            if (resultCode == RESULT_OK) {
                if (intent.getExtras()
                        .getBoolean("DELETED", false)) {
                    reloadContent();
                    refresh();
                    initDrawer();
                }
            }
        } else {
            if (resultCode == RESULT_OK) {
                reloadContent();
                refresh();
                initDrawer();
            }
        }
    }

    @Override
    public void onCreate(final Bundle state) {
        super.onCreate(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bannerHelper.destroyGoogleAd();
    }

    @Override
    public void onPause() {
        bannerHelper.onModeReset();
        super.onPause();
    }

    @Override
    public void onResume() {

        bannerHelper.onModeChanged();

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
