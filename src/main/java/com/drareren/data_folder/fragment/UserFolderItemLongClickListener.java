package com.drareren.data_folder.fragment;

import android.view.View;
import android.widget.AdapterView;

class UserFolderItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final UserFolderFragment fragment;
	
	UserFolderItemLongClickListener(UserFolderFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		
		// Only in-range positions store the chosen folder's id and name on the host before its
		// dialog opens. Returning true consumes the press, so no item click follows.
		if(position >= 0 && position < fragment.userFolderAdapter.getCount())
		{
			fragment.dataFolder.sortType = (int)fragment.userFolderAdapter.getItemId(position);
			fragment.dataFolder.keyword = (String)fragment.userFolderAdapter.getItem(position);	
			//ロングクリックでポップアップを表示する
			fragment.dataFolder.showDialog(1021);	 
		}
		return true;
	}
}
