/*
 * Inflates the SD-info layout and fills its list view with an SdInfoAdapter built from the host
 * activity and a row layout; newInstance packs a size array into the arguments.
 */
package com.drareren.data_folder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drareren.data_folder.R;
import com.drareren.data_folder.adapter.SdInfoAdapter;

public class ContentsFragment extends Fragment {

	ListView listView;
	
	public static ContentsFragment newInstance(long[] sizes) {
		ContentsFragment fragment = new ContentsFragment();
		Bundle args = new Bundle();
		args.putLongArray("SIZE_ARRAY", sizes);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Requires listView to be set, so it is called from onCreateView after findViewById; each call
	 * replaces any earlier adapter with a fresh one.
	 */
	public void setupAdapter()
	{
        SdInfoAdapter adapter = new SdInfoAdapter(getActivity(),R.layout.listview_contents);
        listView.setAdapter(adapter);

		listView.setFastScrollEnabled(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
										Bundle savedInstanceState){
		
		LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.sdinfo, container,false);
		listView = (ListView)ll.findViewById(R.id.listViewSDInfo);
		setupAdapter();
		return ll;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
}
