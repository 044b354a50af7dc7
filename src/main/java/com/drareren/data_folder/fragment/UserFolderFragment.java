/*
 * Lists the user folders of the host DataFolder activity and opens a per-folder file screen on
 * tap. onAttach stores the host, onCreateView finds the list view, onResume builds the adapter
 * from the host's database, and onDetach drops those references. Taps go through
 * UserFolderItemClickListener to launchUserFile. Long presses go to
 * UserFolderItemLongClickListener, which records the chosen folder on the host and shows a dialog.
 */
package com.drareren.data_folder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drareren.data_folder.DataFolder;
import com.drareren.data_folder.R;
import com.drareren.data_folder.adapter.UserFolderGridAdapter;

public class UserFolderFragment extends Fragment {

	ListView listView;
	DataFolder dataFolder;
	UserFolderGridAdapter userFolderAdapter;
	
	//ファイルの一覧用のIntentを起動する
	private void launchUserFile(int i)
	{
		if(userFolderAdapter != null )
		{
			// The argument is treated as a position: at or past the adapter count, nothing
			// launches.
			if(i < userFolderAdapter.getCount())
			{
				Log.v("DataFolder","IntentUserFile");
	            Intent intent = new Intent();
	            intent.setClassName(dataFolder.getPackageName(),
	            		dataFolder.getPackageName()+".UserFile");
	            
	            // Unlike the data-folder screen, FOLDER_INDEX carries the adapter's row index and
	            // FOLDER carries its item id.
	            intent.putExtra("FOLDER_INDEX",userFolderAdapter.getRowIndex(i));
	            intent.putExtra("FOLDER",(int)userFolderAdapter.getItemId(i));
	            intent.putExtra("TITLE",(String)userFolderAdapter.getItem(i));
	            intent.putExtra("DATA_KIND",(int)userFolderAdapter.getFolderKind(i));

	    		// The request code is parsed from a string resource and must be a decimal integer,
	    		// or Integer.valueOf throws NumberFormatException.
	    		startActivityForResult(intent,Integer.valueOf(getResources().getString(R.string.INTENT_FILE_USER_FOLDER)));
			}
		}
	}

	//リストを準備する
	public void setupList()
	{
		userFolderAdapter = new UserFolderGridAdapter(dataFolder,dataFolder.database2);
		listView.setAdapter(userFolderAdapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new UserFolderItemClickListener(this));
		
		//ロングクリックでメニューポップアップ
		listView.setOnItemLongClickListener(new UserFolderItemLongClickListener(this));
	}

	//当該ファイルを開く
	public void openFile(int id)
	{
		Log.v("DataFolder","IntentUserFile");
		launchUserFile(id);
	}
	
	//親を設定する
	public void setDataFolder(DataFolder folder)
	{
		dataFolder = folder;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if(activity instanceof DataFolder == false)
		{
			Log.v("UserFolderFragment","activity が DataFolder を実装していません.");
		}else
		{
			Log.v("UserFolderFragment","activity が DataFolder を実装しています.");
		}
		// This cast throws ClassCastException when the host is not a DataFolder; the log above
		// only records which case applies.
		this.setDataFolder((DataFolder)activity);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v =  inflater.inflate(R.layout.user_folder,container,false);
		
		listView = (ListView)v.findViewById(R.id.listViewUserFolder);
		
		return v;
	}

	@Override
	public void onDetach() {
		userFolderAdapter = null;
		if(listView != null)
		{
			listView.setAdapter(null);
		}
		listView = null;
		dataFolder = null;
		
		super.onDetach();
	}

	@Override
	public void onResume() {
		if(dataFolder != null)
		{
			setupList();
		}
		
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
