/*
 * Sends a tap on the collect folder preference to FolderIntents, which receives the activity so it
 * can open the collect folder setup.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;

import com.drareren.lib.filehandler.FolderIntents;

/**
 * CollectFolderClickListener
 * 特殊フォルダ設定
 * 
 * 
 */
class CollectFolderClickListener implements Preference.OnPreferenceClickListener {

	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	CollectFolderClickListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference arg0) {
		// 収集フォルダ設定
		FolderIntents.showCollectFolderSetup(this.activity);
		// False leaves the click unhandled, so the preference's default click behaviour still
		// runs.
		return false;
	}
}
