/*
 * Tap handler for the data-folder list that hands the adapter's item id to
 * DataFolderFragment.openFile, which bounds-checks it against the adapter count before launching.
 */
package com.drareren.data_folder.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener
{
	final DataFolderFragment fragment;
	
	FolderItemClickListener(DataFolderFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int nFolderID = (int)fragment.folderAdapter.getItemId(position);
		// Read only for the log line below.
		int nFolderDispKind = (int)fragment.folderAdapter.getFolderKind(position);
		fragment.openFile(nFolderID);
		Log.v("DataFolder",String.format("ListView-onClick-nFolderID=%d,nFolderDispKind=%s",nFolderID,nFolderDispKind));
	}

}
