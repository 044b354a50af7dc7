/*
 * Tap handler that converts the position to the adapter's row index and passes it to openFile,
 * where launchUserFile uses it as a position.
 */
package com.drareren.data_folder.fragment;

import android.view.View;
import android.widget.AdapterView;

class UserFolderItemClickListener implements AdapterView.OnItemClickListener
{
	final UserFolderFragment fragment;
	
	UserFolderItemClickListener(UserFolderFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int rowIndex = fragment.userFolderAdapter.getRowIndex(position);
		fragment.openFile(rowIndex);
	}

}
