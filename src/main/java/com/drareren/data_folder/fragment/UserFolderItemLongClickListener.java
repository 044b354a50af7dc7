package com.drareren.data_folder.fragment;

import android.view.View;
import android.widget.AdapterView;

class UserFolderItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final UserFolderFragment listener;
	
	UserFolderItemLongClickListener(UserFolderFragment listener_)
	{
		listener = listener_;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		
		// Only in-range positions store the chosen folder's id and name on the host before its
		// dialog opens. Returning true consumes the press, so no item click follows.
		if(position >= 0 && position < listener.userFolderAdapter.getCount())
		{
			listener.dataFolder.sortType = (int)listener.userFolderAdapter.getItemId(position);
			listener.dataFolder.keyword = (String)listener.userFolderAdapter.getItem(position);	
			//ロングクリックでポップアップを表示する
			listener.dataFolder.showDialog(1021);	 
		}
		return true;
	}
}
