/*
 * Applies the folder picked in the dialog to the extension that was tapped, then rebuilds the
 * list. Dialog index which maps to folderDefaults row which+1, because the dialog lists rows from
 * 1 onward. Column 4 of that row holds the folder id.
 */
package com.drareren.lib.preferences;

import android.content.DialogInterface;
import android.util.Log;

import com.drareren.lib.folderdb.DataFolderDatabase;

class FolderChoiceListener implements DialogInterface.OnClickListener
{
	final FolderPickClickListener parent;

	FolderChoiceListener( final FolderPickClickListener parent )
	{
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		int nExtensionID		= parent.activity.selectedHolder.extensionId;
		
		//フォルダのデータ
		int nFolderID			= Integer.parseInt(DataFolderDatabase.folderDefaults[which+1][4]);
		
		Log.v("Extension", String.format("ExtensionID=%d, nFolderID=%d", nExtensionID, nFolderID));
				
		//フォルダの設定を変更する。
		parent.activity.database.setExtensionFolder(nExtensionID, nFolderID);
		
		//リストを最新の状態にしてあげる
		parent.activity.populateList();
	}
}
