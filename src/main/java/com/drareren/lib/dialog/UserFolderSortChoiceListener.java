/*
 * Keeps the tapped row index in the factory's shared sortOrder field, so a later tap overwrites an
 * earlier one and the last wins.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

class UserFolderSortChoiceListener implements DialogInterface.OnClickListener{
	final DialogFactory owner;

	UserFolderSortChoiceListener(DialogFactory library) {
		this.owner = library;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only records the index; UserFolderSortOkListener applies it.
		this.owner.sortOrder = which;
	}
}
