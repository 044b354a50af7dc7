/*
 * Lists every file extension with the folder it is assigned to, and lets the user reassign one
 * extension or reset all of them to defaults. onCreate opens the folder database and builds the
 * list. populateList reloads all extension rows into a new adapter, and this is also how the
 * screen refreshes after a dialog choice or a reset. Row taps go to FolderPickClickListener, which
 * stores selectedPosition and selectedHolder here for FolderChoiceListener to read after the user
 * picks a folder.
 */
package com.drareren.lib.preferences;

import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;

import com.drareren.lib.filehandler.StyleIds;
import com.drareren.lib.filehandler.SubmenuResources;
import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;

import java.util.ArrayList;
import java.util.List;

public class ExtensionListActivity extends ActionBarActivity 
{

	DataFolderDatabase database;
	/**
	 * Applied as the list's selection each time populateList rebuilds, so the list returns to the
	 * row last tapped.
	 */
	public int selectedPosition = 0;
	public ExtensionViewHolder selectedHolder;
	public ListView listView;
	public ExtensionListAdapter adapter;

	/**
	 * Asks the database to reload, then appends one ContentValues per extension to result. If
	 * anything throws, the stack trace is printed and result keeps the rows added before the
	 * failure.
	 */
	public void loadExtensions(List result) 
	{
		try
		{
			database.loadExtensions();
			for	(int i=0; i<database.extensionCount; i++)
			{
				ContentValues values = database.getExtension(i);
				result.add(values);
				
				String extension = values.getAsString("EXTENSION_NAME");
				if (extension!=null)
				{
					Log.v("Extension", extension);
				}
			}
		}
		catch (Exception e)
		{
			// エラー時はスタックトレースを出力する
			e.printStackTrace();
		}
	}

	/**
	 * Gives extension i+1 the folder id parsed from column 0 of row i in the default table, so
	 * extension ids are taken as 1-based and in table order. Returns false if parsing or a
	 * database call throws, and rows changed before the failure stay changed.
	 */
	public boolean applyDefaultFolders() 
	{
		boolean bDone = false;
		try
		{
			for	(int i=0; i<DataFolderDatabase.extensionTable.length; i++)
			{
				//フォルダのデータ
				int nFolderID 			= Integer.parseInt(DataFolderDatabase.extensionTable[i][0]);
				database.setExtensionFolder(i+1, nFolderID);
			}
			bDone = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return bDone;
	}
	
	/**
	 * Rebuilds the adapter from fresh database rows instead of updating the old one, so folder
	 * labels always match what is stored.
	 */
	public void populateList()
	{
		ArrayList<ContentValues> items = new ArrayList<ContentValues>();
		this.loadExtensions(items);
		adapter = new ExtensionListAdapter(this, this, LayoutIds.vw_ext_data, items);
    	listView = (ListView) findViewById(ViewIds.listView);
		listView.setAdapter(adapter);
    	listView.setSelection(this.selectedPosition);
    	listView.setOnItemClickListener(new FolderPickClickListener( this ));
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        setTheme(StyleIds.Theme_AppCompat_Light);
    	super.onCreate(savedInstanceState);    	

        setContentView(LayoutIds.pref_file_extension_list);
        
        database = new DataFolderDatabase(this);
        database.reloadFolder(1);

    	populateList();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
    {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(SubmenuResources.submenu_set_collect_folder, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		//Menu item ids
		final int mnuReset		= ViewIds.action_menu_reset;
		
		int mnuID = item.getItemId();
		
		//リセットボタン
		if (mnuID==mnuReset )
		{
			// The list is rebuilt whether or not the reset finished, so it shows whatever the
			// database now holds.
			applyDefaultFolders();
			populateList();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
	}


    @Override
    public void onResume()
    {
    	super.onResume();
    }

}
