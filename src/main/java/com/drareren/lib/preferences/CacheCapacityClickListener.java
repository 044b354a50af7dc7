/*
 * Opens the cache capacity dialog when its preference is tapped, by calling back into the activity
 * it was built with.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * CacheCapacityClickListener
 * 
 * 
 */
class CacheCapacityClickListener implements Preference.OnPreferenceClickListener {

	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	CacheCapacityClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference arg0) {
		this.activity.showCacheCapacityDialog();
		// Returning false marks the click as not handled, so the preference's own default click
		// handling can still run.
		return false;
	}
}
