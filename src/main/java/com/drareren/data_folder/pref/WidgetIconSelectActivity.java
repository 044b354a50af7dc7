/*
 * Shows a grid of folder and file-type icons for one widget; tapping an icon saves it to that
 * widget's preferences and closes the screen. onCreate reads the widget id, opens the per-widget
 * preferences, then builds the action bar, the banner and the grid, in that order. The AdManager
 * made for the banner is then driven by onPause, onResume and onDestroy.
 */
package com.drareren.data_folder.pref;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.drareren.data_folder.R;
import com.drareren.data_folder.ad.AdManager;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.lib.preferences.BrowserSettings;

/**
 * このクラスは、ウィジェットのアイコンを選択する為に使用する <br>
 */
public class WidgetIconSelectActivity extends ActionBarActivity {

	/**
	 * The grid follows this array's order: position n shows iconResIds[n], and clicking it saves
	 * that value. The array has 14 entries, the first six folders and the last eight file-type
	 * icons.
	 */
	final int[] iconResIds = {    
			R.drawable.folder_black64n,
			R.drawable.folder_blue64n,
			R.drawable.folder_green64n,
			R.drawable.folder_red64n,
			R.drawable.folder_white64n,
			R.drawable.folder_yellow64n,
			R.drawable.icon_all,
			R.drawable.icon_doc,
			R.drawable.icon_image,
			R.drawable.icon_other,
			R.drawable.icon_photo,
			R.drawable.icon_music,
			R.drawable.icon_text,
			R.drawable.icon_video		
	};
	WidgetPrefs prefs;
	BrowserSettings settings;
	IconAdapter iconAdapter;
	private AdManager bannerHelper = null;

	/**
	 * Stays 0 when the intent has no extras, and preferences are then read and written under
	 * "Widget0".
	 */
	int widgetId = 0;
	int iconIndex = 0;

    protected void setupActionBar() {
		// ResId（テーマ別）
		int resId = ThemeResources.getHeaderResource(1);
		
		ActionBar actionbar = getSupportActionBar();
		actionbar.setBackgroundDrawable(
				getResources().getDrawable(resId));
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(this.getString(R.string.PREF_TITLE));
	}

    /**
     * グリッドViewの作成 <br>
     */
	public void setupIconGrid() {
		
		iconAdapter = new IconAdapter(this, this.getApplicationContext());
		GridView grid = (GridView)findViewById(R.id.iconGridView);
		grid.setAdapter(iconAdapter);
		grid.setClickable(true);
		grid.setOnItemClickListener(new IconItemClickListener(this));
		
	}


	public void setupBanner(){
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.IconSelectLayout);
		// The AdManager is created only once and then reused. The calls after it reset the banner
		// by hiding the ad and stopping icon loading, then show the icon layout at the bottom and
		// start loading again.
		if(this.bannerHelper == null){
			this.bannerHelper = new AdManager(this, layout);
		}
        this.bannerHelper.hideAd();
        this.bannerHelper.stopIconLoading();
        this.bannerHelper.showIconLayout(Gravity.BOTTOM);
		this.bannerHelper.startIconLoading();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // This is set before anything else, so leaving by Back or by the up arrow still returns
	    // RESULT_OK. The settings screen then only reloads its preview from preferences.
	    setResult(RESULT_OK);
		this.setTheme(R.style.Theme_AppCompat);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref_widget_icon_select);
		
        Bundle appData = getIntent().getExtras();
        if (appData != null) {
            // IconSelectClickListener stores this extra as an int, so it is read back here as a
            // boxed Integer through getSerializable.
            widgetId = (Integer)appData.getSerializable("WIDGET_ID");
        }
		settings = new BrowserSettings(this.getApplicationContext());
		prefs = new WidgetPrefs(this.getApplicationContext(), widgetId);
		
		setupActionBar();
		setupBanner();
		setupIconGrid();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
        bannerHelper.destroyGoogleAd();
		super.onDestroy();
	}
	
	/**
	 * オプションメニュー選択 <br>
	 * 
	 * @param item 選択した項目
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getItemId();
		// Any menu item, including the up arrow enabled in setupActionBar, closes the picker
		// without choosing an icon.
		finish();
		return false;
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

}
