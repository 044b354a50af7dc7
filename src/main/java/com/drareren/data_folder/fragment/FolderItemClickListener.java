package com.drareren.data_folder.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	final DataFolderFragment listener;
	
	FolderItemClickListener(DataFolderFragment listener_)
	{
		listener = listener_;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// openFile receives the item id. The display kind is read only for the log line.
		int nFolderID = (int)listener.folderAdapter.getItemId(position);
		int nFolderDispKind = (int)listener.folderAdapter.getFolderKind(position);
		listener.openFile(nFolderID);
		Log.v("DataFolder",String.format("ListView-onClick-nFolderID=%d,nFolderDispKind=%s",nFolderID,nFolderDispKind));
	}

}
