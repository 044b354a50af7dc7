/*
 * Reacts to the cache-on-SD checkbox. When the box is being cleared, it shows a long toast,
 * deletes the "thumbnails" cache through StorageUtils and refreshes the cache size summary.
 */
package com.drareren.lib.preferences;

import android.preference.Preference;
import android.widget.Toast;

import com.drareren.lib.filehandler.StorageUtils;

/**
 * キャッシュの削除チェック
 * 
 * 
 */
class CacheOnSdChangeListener implements Preference.OnPreferenceChangeListener {
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            アクティビティ
	 */
	CacheOnSdChangeListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// The cast and unboxing expect the Boolean value of a checkbox preference; a null or
		// non-Boolean value would throw here.
		boolean isCheck = (Boolean) newValue;
		if (! isCheck) {
			Toast.makeText(this.activity, "Delete Cache...\nPlease Wait a Minute...", Toast.LENGTH_LONG)
				.show();
			// キャッシュ削除
			StorageUtils.deleteCache(
					this.activity.getApplicationContext(), "thumbnails");
			// Run after the delete so the summary shows the disk usage measured afterwards.
			this.activity.updateCacheSummary();
		}
		// Returning true lets the preference keep the new value, whether the box was checked or
		// cleared.
		return true;
	}
}
