/*
 * Dialog button handler that closes the activity given at construction, whichever button is
 * clicked.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	
	FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
