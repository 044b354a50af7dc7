/*
 * Lists the data folders of the host DataFolder activity and opens a per-folder file screen on
 * tap. onAttach stores the host, and onCreateView finds the list view. onResume builds the adapter
 * from the host's database, draws the current counts and starts the host's scan. onDetach drops
 * all three references. While a scan runs, refresh copies the host's fileCounts into the adapter
 * and into BrowserSettings.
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
import com.drareren.data_folder.adapter.DataFolderGridAdapter;
import com.drareren.lib.preferences.BrowserSettings;

public class DataFolderFragment extends Fragment {

	ListView listView;
	DataFolder dataFolder;
	DataFolderGridAdapter folderAdapter;

	
	//ファイルの一覧用のIntentを起動する
	private void launchDataFile(int i)
	{
		if(folderAdapter != null )
		{
			// Positions at or beyond the adapter's count are ignored, so a stale index launches
			// nothing.
			if(i < folderAdapter.getCount())
			{
				Log.v("DataFolder","IntentDataFile");
	            Intent intent = new Intent();
	            intent.setClassName(dataFolder.getPackageName(),
	            		dataFolder.getPackageName()+".DataFile");
	            
	            intent.putExtra("FOLDER_INDEX",(int)folderAdapter.getItemId(i));
	            intent.putExtra("FOLDER",(int)folderAdapter.getDefaultFolderKind(i));
	            intent.putExtra("TITLE",(String)folderAdapter.getItem(i));
	            intent.putExtra("DATA_KIND",(int)folderAdapter.getFolderKind(i));

	    		// The request code is parsed from a string resource, so that resource must hold a
	    		// decimal integer, or Integer.valueOf throws NumberFormatException.
	    		startActivityForResult(intent,Integer.valueOf(getResources().getString(R.string.INTENT_FILE)));
			}
		}
	}

	//------------------ 公開インターフェース	
	
	//種別、ファイル数を更新する　
	public void updateFolderCounts()
	{
		if(folderAdapter != null)
		{
			BrowserSettings setting = new BrowserSettings(dataFolder);
			
			// Index i is both the adapter row and the BrowserSettings slot, so fileCounts must
			// line up with the adapter's rows. Counts are written only while the host reports a
			// scan in progress.
			for(int i = 0;i < dataFolder.fileCounts.length; ++i)
			{
				if(dataFolder.isScanning())
				{
					folderAdapter.updateCount(i, dataFolder.fileCounts[i]);
					//保存データに反映させる
					setting.setFolderNum(i, (long)dataFolder.fileCounts[i]);
				}
			}
		}
	}

	
	//当該ファイルを開く
	public void openFile(int id)
	{
		Log.v("DataFolder","IntentFile");
		launchDataFile(id);
	}

	//親を設定する
	public void setDataFolder(DataFolder folder)
	{
		dataFolder = folder;
	}

	//リストを準備する
	public void setupList()
	{
		folderAdapter = new DataFolderGridAdapter(dataFolder,dataFolder.database2);
		listView.setAdapter(folderAdapter);
		listView.setClickable(true);
		listView.setOnItemClickListener(new FolderItemClickListener(this));
		listView.setOnItemLongClickListener(new FolderItemLongClickListener(this));
		
		//--- 現在の状況を描画する
		refresh();
	}
	
	//データを更新して表示をリフレッシュする
	public void refresh()
	{
		// If this runs before onCreateView, listView is null, and the resulting
		// NullPointerException is only logged, as is any other failure.
		try {
			updateFolderCounts();
			listView.invalidateViews();

		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if(activity instanceof DataFolder == false)
		{
			Log.v("DataFolderFragment","activity が DataFolder を実装していません.");
		}else
		{
			Log.v("DataFolderFragment","activity が DataFolder を実装しています.");
		}
		// The log only records the check; this cast throws ClassCastException for any host that is
		// not a DataFolder.
		this.setDataFolder((DataFolder)activity);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v =  inflater.inflate(R.layout.listview_data_folder,container,false);
		
		listView = (ListView)v.findViewById(R.id.listViewDataFolder);
		
		return v;
	}

	@Override
	public void onDetach() {
		folderAdapter = null;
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
			//アクティベーションのタイミングでスキャンを開始
			dataFolder.startScan();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
