/*
 * Configures one folder widget. It shows the saved icon, folder kind and folder data, lets the
 * user change each, and on OK redraws the widget and returns its id to the host. Kind and data are
 * chosen in single-choice dialogs that share selectedIndex: the choice listeners write it, and the
 * OK listeners save it to WidgetPrefs and refresh the label. The icon is chosen in
 * WidgetIconSelectActivity, which saves it itself, and onActivityResult then rereads the preview.
 */
package com.drareren.data_folder.pref;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.data_folder.R;
import com.drareren.data_folder.ad.AdManager;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.data_folder.widget.ShortcatFolderWidget1x1;
import com.drareren.lib.preferences.BrowserSettings;

/**
 * このクラスは、ウィジェットの設定項目を示す所である <br>
 */
public class WidgetSettingActivity extends ActionBarActivity {

	BrowserSettings settings;
	WidgetPrefs prefs;
	AdManager bannerHelper;

	int widgetId = 0;
	/**
	 * Holds the pending row of whichever dialog is open. Each show method reloads it from the
	 * saved value, so a row left by the other dialog or by a dismissed one never carries over.
	 */
	int selectedIndex = 0;

    final void finishWithWidgetUpdate(){
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.getApplicationContext());
        ShortcatFolderWidget1x1.updateWidget(this.getApplicationContext(), appWidgetManager, widgetId);

        // The host needs the widget id back with RESULT_OK to keep the widget. The update call
        // above has already drawn the widget with the saved settings.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(android.app.Activity.RESULT_OK, resultValue);

        finish();
        return;
    }



    protected void setupActionBar() {
		// ResId（テーマ別）
		int resId = ThemeResources.getHeaderResource(1);
		
		ActionBar actionbar = getSupportActionBar();
		actionbar.setBackgroundDrawable(
				getResources().getDrawable(resId));
		actionbar.setTitle(this.getString(R.string.PREF_TITLE));
	}

	public void setupIconPreview(){		
        // IconRes を取得
        int iconRes = prefs.getIconRes();
        
        ImageView pref_icon = (ImageView)findViewById(R.id.pref_icon);
        pref_icon.setImageResource(iconRes);

        // Tapping the icon row opens the picker. This method runs again after each OK result, and
        // each run replaces the click listener.
        findViewById(R.id.prefIconLayout).setOnClickListener(
        		new IconSelectClickListener(this));
	}


	public void setupFolderKind(){

        // FolderKind を取得
        int folderKind = prefs.getFolderKind();
        
        String[] labels = getResources()
                .getStringArray(R.array.STR_SHORTCAT_FOLDER_KINDS);

        TextView kind = (TextView)findViewById(R.id.pref_folder_kind);
        // The saved kind is used directly as an index into the label array, so it must lie within
        // STR_SHORTCAT_FOLDER_KINDS. For example, a stored 0 shows the first label.
        kind.setText(labels[folderKind]);

        // This method runs again after every confirm, and each run replaces the old click listener
        // with a new one.
        kind.setOnClickListener(
        		new FolderKindClickListener(this));
	}


	public void showFolderKindDialog(){
		
        final String[] labels = getResources()
                .getStringArray(R.array.STR_SHORTCAT_FOLDER_KINDS);
        
        // The dialog opens with the saved kind checked, and selectedIndex starts from that same
        // row.
        selectedIndex = prefs.getFolderKind();
        
        // Tapping a row only updates selectedIndex, and nothing is saved until OK. Dismissing the
        // dialog any other way leaves the preferences as they were.
        new AlertDialog.Builder(this)
        		.setTitle(this.getString(R.string.PREF_TITLE)) 
			    .setSingleChoiceItems(
			            labels,
			            selectedIndex,
			            new FolderKindChoiceListener(this, labels)
			    )
			    .setPositiveButton("OK",
			    		new FolderKindConfirmListener(this))
			    .show();

	}


	public void setupFolderData(){

        // FolderData を取得
        int folderData = prefs.getFolderData();
        
        String[] labels = getResources()
                .getStringArray(R.array.STR_SHORTCAT_FOLDER_DATA);

        TextView data = (TextView)findViewById(R.id.pref_folder_data);
        // With nothing saved, the default 1 selects and shows the second data label, so the saved
        // value must lie within STR_SHORTCAT_FOLDER_DATA.
        data.setText(labels[folderData]);

        data.setOnClickListener(
        		new FolderDataClickListener(this));
	}


	public void showFolderDataDialog(){
		
        final String[] labels = getResources()
                .getStringArray(R.array.STR_SHORTCAT_FOLDER_DATA);
        
        selectedIndex = prefs.getFolderData();
        
        // Follows the same flow as the kind dialog, using the data label array and the data
        // listeners.
        new AlertDialog.Builder(this)
        		.setTitle(this.getString(R.string.PREF_TITLE)) 
			    .setSingleChoiceItems(
			            labels,
			            selectedIndex,
			            new FolderDataChoiceListener(this, labels)
			    )
			    .setPositiveButton("OK",
			    		new FolderDataConfirmListener(this))
			    .show();

	}


	public void setupOkButton(){
		
        findViewById(R.id.pref_ok).setOnClickListener(
        		new OkClickListener(this));
	}


	public void setupBanner(){
        this.bannerHelper = new AdManager(this);
        this.bannerHelper.showLocalizedAd(
                R.id.pref_folder_data, R.id.pref_layout2);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Log.d("WidgetSettingActivity", "onActivityResult("+requestCode+","+resultCode+")");
		// The request code is not checked. Any OK result, including Back from the picker, reloads
		// the icon preview from preferences.
		if(resultCode == RESULT_OK){
			setupIconPreview();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The result stays canceled until OK is pressed, so leaving any other way tells the host
	    // not to add the widget.
	    setResult(RESULT_CANCELED);
		this.setTheme(R.style.Theme_AppCompat);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.pref_widget_setting);
		
        Bundle extras = getIntent().getExtras();
        // Without extras, widgetId stays 0. An invalid id calls finish, though the rest of
        // onCreate, including the setup calls below, still runs.
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                finish();
            }
        }

		settings = new BrowserSettings(this.getApplicationContext());
		// The per-widget preferences must exist before the icon, kind and data setup calls, which
		// all read them.
		prefs = new WidgetPrefs(this, widgetId);
		
		setupActionBar();
		// setupBanner creates bannerHelper, which onPause and onResume later call.
		setupBanner();
		setupIconPreview();
		setupFolderKind();
		setupFolderData();
		setupOkButton();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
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
