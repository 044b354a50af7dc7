/*
 * Copies the position checkbox's new Boolean value straight into the browser settings. It returns
 * true so the preference itself also keeps the value.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * DispPositionChangeListener
 * 
 * 
 */
class DispPositionChangeListener implements Preference.OnPreferenceChangeListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	DispPositionChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean isCheck = (Boolean) newValue;
		this.activity.settings.setDisplayPrePos(isCheck);
		return true;
	}
}
