/*
 * Long-press handler for the data-folder list that changes no state and returns false for every
 * position, so the press is left unconsumed.
 */
package com.drareren.data_folder.fragment;

import android.view.View;
import android.widget.AdapterView;

class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final DataFolderFragment fragment;
	
	FolderItemLongClickListener(DataFolderFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		if(position > 0)
		{
			int nCount = fragment.folderAdapter.getCount();
		}
		return false;
	}
}
