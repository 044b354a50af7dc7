package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * SdPathMultiChoiceListener
 * 
 *
 */
class SdPathMultiChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {

	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	SdPathMultiChoiceListener(SettingsActivity activity) {
		// onClick leaves the activity untouched. Checks reach SdPathConfirmListener only through
		// the shared sdSelected array.
		this.activity = activity;
	}
	
	/**
	 * MultiChoiceClickListener
	 * 
	 * @param dialog 
	 *            ダイアログ
	 * @param which
	 *            選択位置
	 * @param isChecked
	 *            チェックの状態
	 */
	@Override
	public void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		// 選択状態はダイアログが配列へ直接反映するため処理なし
	}
}
