package com.drareren.lib.preferences;

import android.content.DialogInterface;

/**
 * SDカードパス選択の確定
 */
class SdPathConfirmListener implements DialogInterface.OnClickListener {
	
	/** activity */
	final SettingsActivity activity;
	
	/**
	 * コンストラクタ
	 * 
	 * @param activity
	 *            実行中のアクティビティ
	 */
	SdPathConfirmListener(SettingsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * cilckListener
	 * 
	 * @param dialog
	 *            focus
	 * @param id
	 *            ID
	 */
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// 設定を有効とする
		this.activity.settings.setSelectedSdPaths(this.activity.sdPaths, this.activity.sdSelected);
		// The summary rereads the saved setting, so it shows what setSdPaths stored rather than
		// the dialog's checks.
		this.activity.updateSdPathSummary();
	}
}
