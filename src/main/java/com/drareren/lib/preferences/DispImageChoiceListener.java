package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * 画像表示ダイアログ変更ハンドラ
 * 
 *
 */
class DispImageChoiceListener implements DialogInterface.OnClickListener {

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
	DispImageChoiceListener(SettingsActivity activity, CharSequence[] itemList) {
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
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// IDは0からなので注意
		int dispIndex = id + 1;
		// This clamps the saved value into 1 to itemList.length. Position 1 saves 2, and a
		// position past the end saves the last item's value.
		if (this.itemList.length < dispIndex) {
			dispIndex = this.itemList.length;
		} else if (dispIndex <= 0) {
			dispIndex = 1;
		}
		this.activity.settings.setDisplayImage(dispIndex);
		// 画像表示の情報を表示
		this.activity.updateImageSummary();
		// ダイアログを閉じる
		dialog.dismiss();
	}
}
