package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * StaggeredColumnChoiceListener
 * 
 *
 */
class StaggeredColumnChoiceListener implements DialogInterface.OnClickListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	StaggeredColumnChoiceListener(SettingsActivity activity) {
		this.activity = activity;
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
		// Position 0 means two columns, so position 3 saves 5. Unlike the other choice listeners,
		// this value is not clamped.
		int dispIndex = id + 2;
		this.activity.settings.setStaggeredColumnNum(dispIndex);
		// update
		this.activity.updateColumnSummary();
		// ダイアログを閉じる
		dialog.dismiss();
	}
}
