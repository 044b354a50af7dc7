package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * キャッシュ量の設定確認
 * 
 *
 */
class CacheCapacityChoiceListener implements DialogInterface.OnClickListener {

	final SettingsActivity activity;
	private final int[] capacities;

	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 * @param capacities
	 *            キャパシティ配列
	 */
	CacheCapacityChoiceListener(SettingsActivity activity, int[] capacities) {
		this.activity = activity;
		this.capacities = capacities;
	}
	
	/**
	 * clickListener
	 * 
	 * @param dialog
	 *            focus
	 * @param id
	 *            ID
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The position indexes the capacities passed in, which line up with the dialog labels. For
		// example, position 2 sets 50 MB.
		int value = this.capacities[id];
		// キャッシュ容量変更
		this.activity.settings.setCacheCapacity(value);
		// サマリー更新
		this.activity.updateCacheSummary();
		// ダイアログを閉じる
		dialog.dismiss();
	}
}
