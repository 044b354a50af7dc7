/*
 * Opens the image display dialog with the stored setting preselected. The stored value starts at
 * 1, while the dialog's item index starts at 0.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * DispImageClickListener
 * 
 */
class DispImageClickListener implements Preference.OnPreferenceClickListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            アクティビティ
	 */
	DispImageClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// Example: stored value 1 becomes item 0, and stored value 2 becomes item 1.
		int dispIndex = this.activity.settings.getDisplayImage() - 1;
		// ダイアログ表示
		this.activity.showImageDisplayDialog(dispIndex);
		return false;
	}
}
