/*
 * Opens the thumbnail size dialog with the stored size preselected, converting the 1-based setting
 * into the dialog's 0-based item index.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

/**
 * ThumbnailSizeClickListener
 * 
 * 
 */
class ThumbnailSizeClickListener implements Preference.OnPreferenceClickListener {

	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	ThumbnailSizeClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// Example: stored size 4 preselects item 3, the XL entry.
		int dispIndex = this.activity.settings.getDisplayThumbnailSize() - 1;
		// ダイアログ表示
		this.activity.showThumbnailSizeDialog(dispIndex);
		return false;
	}
}
