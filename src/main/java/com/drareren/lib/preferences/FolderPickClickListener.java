/*
 * Opens a folder-name dialog when an extension row is tapped. First it records the tapped position
 * and the row's holder on the activity, so FolderChoiceListener can read them once a folder is
 * chosen.
 */
package com.drareren.lib.preferences;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.folderdb.DataFolderDatabase;

class FolderPickClickListener implements AdapterView.OnItemClickListener
{
	final ExtensionListActivity activity;

	FolderPickClickListener(ExtensionListActivity active) 
	{
		this.activity = active;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) 
	{
		// ポジションを保持
		this.activity.selectedPosition = position;
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

		activity.selectedHolder = (ExtensionViewHolder) view.getTag();

		//フォルダの一覧の設定
		String[] folderName = new String[DataFolderDatabase.folderDefaults.length-1];
		for	(int i=1; i<DataFolderDatabase.folderDefaults.length; i++)
			folderName[i-1] = DataFolderDatabase.folderDefaults[i][0];

		builder.setTitle(this.activity.getString( StringIds2.DLG_TITLE_SELECT_FOLDER));
		builder.setItems(folderName, new FolderChoiceListener( this));
		builder.create().show();
	}
}
