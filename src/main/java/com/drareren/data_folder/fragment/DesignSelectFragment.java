/*
 * Shows a non-clickable list of folder names for one design kind, using the data-folder list
 * layout. The host must call setDesignActivity, and may call setDesignKind, before onResume:
 * onAttach stores nothing, and onResume fills the list only when an activity is set.
 */
package com.drareren.data_folder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drareren.data_folder.DesignSelectActivity;
import com.drareren.data_folder.R;
import com.drareren.data_folder.adapter.FolderNameAdapter;

public class DesignSelectFragment extends Fragment {

	ListView listView;
	DesignSelectActivity designActivity;
	FolderNameAdapter designAdapter;
	/**
	 * Kind passed to FolderNameAdapter; it stays 0 until setDesignKind changes it.
	 */
	int designKind = 0;
	
	public void populateList()
	{
		designAdapter = new FolderNameAdapter(designActivity,designKind);
		listView.setClickable(false);
		listView.setAdapter(designAdapter);

	}

	public void setDesignKind(int kind)
	{
		designKind = kind;
	}
	
	public void setDesignActivity(DesignSelectActivity activity)
	{
		designActivity = activity;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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
		designAdapter = null;
		if(listView != null)
		{
			listView.setAdapter(null);
		}
		listView = null;
		// Cleared here, so after a re-attach the list stays empty until setDesignActivity is
		// called again.
		designActivity = null;
		
		super.onDetach();
	}

	@Override
	public void onResume() {
		if(designActivity != null)
		{
			populateList();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
