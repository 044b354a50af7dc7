package com.drareren.data_folder.fragment;

import android.view.View;
import android.widget.AdapterView;

class UserFolderItemClickListener implements AdapterView.OnItemClickListener
{
	final UserFolderFragment listener;
	
	UserFolderItemClickListener(UserFolderFragment listener_)
	{
		listener = listener_;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row index, not the position, is passed on and checked against the adapter count.
		int nDialogDataID = listener.userFolderAdapter.getRowIndex(position);
		listener.openFile(nDialogDataID);
	}

}
