package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * ThumbnailSizeChoiceListener
 * 
 * 
 */
class ThumbnailSizeChoiceListener implements DialogInterface.OnClickListener {
	
	/** activity */
	final SettingsActivity activity;
	/** 項目リスト */
	private final CharSequence[] itemList;

	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 * @param itemList
	 *            項目リスト
	 */
	ThumbnailSizeChoiceListener(SettingsActivity activity, CharSequence[] itemList) {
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
		// The position plus one is clamped to 1 to 4 for four items. Position 3 saves 4, the XL
		// size, matching updateThumbnailSummary.
		int dispIndex = id + 1;
		if (this.itemList.length < dispIndex) {
			dispIndex = this.itemList.length;
		} else if (dispIndex <= 0) {
			dispIndex = 1;
		}
		this.activity.settings.setDisplayThumbnailSize(dispIndex);
		// 縮小画像サイズの情報を表示
		this.activity.updateThumbnailSummary();
		// ダイアログを閉じる
		dialog.dismiss();
	}
}
