package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * DispSizeChoiceListener
 * 
 * 
 */
class DispSizeChoiceListener implements DialogInterface.OnClickListener {
	/** activity */
	final SettingsActivity activity;
	/** itemList */
	private final CharSequence[] itemList;

	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 * @param itemList
	 *            項目リスト
	 */
	DispSizeChoiceListener(SettingsActivity activity, CharSequence[] itemList) {
		this.activity = activity;
		this.itemList = itemList;
	}
	
	/**
	 * clickListener
	 * 
	 * @param dialog
	 *            dialog
	 * @param id
	 *            ID
	 */
	public void onClick(DialogInterface dialog, int id) {
		// This uses the same 1-based clamp as image display. Position 0 saves 1, anything beyond
		// the two items saves 2, and anything below zero saves 1.
		int dispIndex = id + 1;
		if (this.itemList.length < dispIndex) {
			dispIndex = this.itemList.length;
		} else if (dispIndex <= 0) {
			dispIndex = 1;
		}
		this.activity.settings.setDisplaySize(dispIndex);
		// 画像サイズの情報を表示
		this.activity.updateSizeSummary();
		// ダイアログを閉じる
		dialog.dismiss();
	}
}
