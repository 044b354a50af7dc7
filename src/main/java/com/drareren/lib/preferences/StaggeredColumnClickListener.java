/*
 * Opens the staggered column dialog with the current column count preselected. Counts start at 2,
 * so the stored count is shifted down by two.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * StaggeredColumnClickListener
 * 
 * 
 */
class StaggeredColumnClickListener implements Preference.OnPreferenceClickListener {

	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	StaggeredColumnClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// Example: stored 2 preselects item 0 ("2") and stored 5 preselects item 3 ("5").
		int dispIndex = this.activity.settings.getStaggeredColumnNum() - 2;
		// ダイアログ表示
		this.activity.showColumnDialog(dispIndex);
		return false;
	}
}
