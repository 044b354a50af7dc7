/*
 * Records each checkbox toggle in multiChoiceStates at the item's index. An index outside the
 * array is ignored, so a list with more items than the array cannot throw.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class LabelSettingCheckListener implements DialogInterface.OnMultiChoiceClickListener{
	final DialogFactory owner;

	LabelSettingCheckListener(DialogFactory factory) {
		this.owner = factory;
	}
	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		if (which >= 0 && which < this.owner.multiChoiceStates.length) {
			this.owner.multiChoiceStates[which] = isChecked;
		}
	}
}
