/*
 * On tap, asks the activity to scan its candidate SD paths. The scan ends by showing the path
 * selection dialog.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * SdPathClickListener
 * 
 * 
 */
class SdPathClickListener implements Preference.OnPreferenceClickListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	SdPathClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// SDカード
		this.activity.scanSdPaths();
		return false;
	}
}
