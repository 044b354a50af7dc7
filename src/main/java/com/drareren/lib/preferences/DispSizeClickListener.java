/*
 * Opens the display size dialog with the stored size preselected. It converts the 1-based setting
 * into the dialog's 0-based item index.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * DispSizeClickListener
 * 
 * 
 */
class DispSizeClickListener implements Preference.OnPreferenceClickListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	DispSizeClickListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// Example: stored size 2 preselects item 1, the second entry in the size list.
		int dispIndex = this.activity.settings.getDisplaySize() - 1;
		// ダイアログ表示
		this.activity.showDispSizeDialog(dispIndex);
		return false;
	}
}
