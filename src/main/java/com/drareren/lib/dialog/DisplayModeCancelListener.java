/*
 * Cancel handler that throws away an uncommitted choice by resetting the factory's selectedMode to
 * the current displayMode.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class DisplayModeCancelListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	DisplayModeCancelListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.selectedMode = this.owner.displayMode;
	}
}
