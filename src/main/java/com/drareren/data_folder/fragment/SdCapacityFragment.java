/*
 * Shows storage usage for a root path as rows of icon, text and progress bar inside a scroll view.
 * onCreateView builds the scrolling row container and reads ROOT_PATH from the arguments, and
 * onResume rebuilds every row through populateRows. Totals come from StorageUtils for rootPath and
 * per-category sizes from the SIZE_ARRAY argument. A final cache row shows what remains of used
 * space after those categories. Each row's layout and icon follow the display design saved in
 * BrowserSettings.
 */
package com.drareren.data_folder.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drareren.data_folder.R;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.preferences.BrowserSettings;

public class SdCapacityFragment extends Fragment {

	LinearLayout rowContainer;
	LayoutInflater inflater;
	View rootView;
	private String rootPath; 	
	
	public BrowserSettings settings; 
	
	//bytes->MBytes
	public static int bytesToMegabytes(long bytes)
	{
		// Both divisions truncate: 1,572,864 bytes is 1536 KB, then 1 MB, not 1.5.
		return (int)((bytes/1024)/1024);
	}
	
	public static SdCapacityFragment newInstance(long[] sizes) {
		SdCapacityFragment fragment = new SdCapacityFragment();
		Bundle args = new Bundle();
		args.putLongArray("SIZE_ARRAY", sizes);
		fragment.setArguments(args);
		return fragment;
	}

	//Viewを生成して返す
	public  View createRow(int defaultIconID,String message,int space,int kind)
	{
		//デザイン取得
		settings = new BrowserSettings(getActivity());  
		// A new BrowserSettings is read for each row, so every row uses the design saved at the
		// moment populateRows runs.
		int kindDesign = settings.getDisplayDesign();
		
		int layoutID = ThemeResources.getSdCapacityItemLayout(kindDesign);
	
		View view = inflater.inflate(layoutID,null);
		ImageView imageView = (ImageView)view.findViewById(R.id.sdcap_list_icon);
		TextView textView = (TextView)view.findViewById(R.id.sdcap_list_text);
		ProgressBar pb = (ProgressBar)view.findViewById(R.id.sdcap_list_progBar);
		// Icons are looked up by kind+1. Kind -1 marks the two whole-storage rows, which always
		// take the default icon. A theme lookup of 0 leaves whatever icon the inflated layout
		// already has.
		int themeIconID = ThemeResources.getFolderIcon(kindDesign, kind+1);
		if(kind == -1)
		{
			imageView.setImageResource(defaultIconID);
		}else{
			if(themeIconID == 0)
			{
				;
			}else
			{
				imageView.setImageResource(themeIconID);
			}
		}
		textView.setText(message);
		// Bars are scaled in megabytes against total storage, so space must be in MB too; for
		// example, 2048 used of 16384 total fills one eighth.
		pb.setMax( (int)StorageUtils.totalMegabytes(rootPath));
		pb.setProgress(space);
		
		return view;
	}
	
	/**
	 * The path is also kept in the arguments, so a fragment that the system recreates still has it.
	 */
	public void setPath(String path)
	{
		rootPath = path;
		// getArguments() is null unless the fragment was made by newInstance, so call setPath only
		// on such instances.
		getArguments().putString("ROOT_PATH", path);
	}
	
	public long []getSizes()
	{
		return this.getArguments().getLongArray("SIZE_ARRAY");
	}
	
	//表示を更新する
	public void populateRows()
	{
			LinearLayout ll = rowContainer;
			// Needs onCreateView to have built rowContainer and stored inflater. sizes must hold
			// at least seven entries, indexes 0 to 6 below.
			long []sizes = this.getSizes();
		
	        // Clearing first keeps repeated onResume calls from stacking duplicate rows.
	        ll.removeAllViews();
	        long size = StorageUtils.totalStorageBytes(rootPath);
	        ll.addView(createRow(R.drawable.sd,String.format(getString(R.string.STR_CAP_DATA_TOTAL) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),-1));
			size = StorageUtils.usedBytes(rootPath);
	        ll.addView(createRow(R.drawable.sd,String.format(getString(R.string.STR_CAP_DATA_USE_TOTAL) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),-1));

			size = sizes[0];
	        ll.addView(createRow(R.drawable.folder_green64n,String.format(getString(R.string.STR_CAP_DATA_PHOTO) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),0));
	        
			size = sizes[1];
	        ll.addView(createRow(R.drawable.folder_yellow64n,String.format(getString(R.string.STR_CAP_DATA_MOVIE) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),1));
	        
			size = sizes[2];
	        ll.addView(createRow(R.drawable.folder_red64n,String.format(getString(R.string.STR_CAP_DATA_MUSIC) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),2));
	        
			size = sizes[3];
	        ll.addView(createRow(R.drawable.folder_green64n,String.format(getString(R.string.STR_CAP_DATA_IMAGE) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),3));
	        
			size = sizes[4];
	        ll.addView(createRow(R.drawable.folder_black64n,String.format(getString(R.string.STR_CAP_DATA_DOC) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),4));
	        
			size = sizes[5];
	        ll.addView(createRow(R.drawable.folder_black64n,String.format(getString(R.string.STR_CAP_DATA_OFFICE) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),5));
	        
			size = sizes[6];
	        ll.addView(createRow(R.drawable.folder_blue64n,String.format(getString(R.string.STR_CAP_DATA_OTHER) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),6));
	        
			// Cache is used bytes minus every category in sizes: with 10 GB used and categories
			// summing to 7 GB, the row shows 3 GB.
			size = StorageUtils.usedBytes(rootPath); 
			for(int i = 0;i < sizes.length;++i)
			{
				size = size - sizes[i];
			}
			//キャッシュサイズを使用容量合計から各種別を差し引いて求める
	        ll.addView(createRow(R.drawable.folder_white64n,String.format(getString(R.string.STR_CAP_DATA_CACHE) + " %s",StorageUtils.formatSize(size)),bytesToMegabytes(size),7));

		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
										Bundle savedInstanceState) 
	{
		// With no container, no view is built, and rowContainer, inflater and rootPath stay unset.
		if(container == null)
		{
			return null;
		}else
		{  			
			LinearLayout ll = (LinearLayout)inflater.inflate(R.layout.sdcapacity_list, container,false);
		    ScrollView scroll_view = new ScrollView(getActivity());
            rowContainer = new LinearLayout(getActivity());
            rowContainer.setOrientation(LinearLayout.VERTICAL);
            scroll_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
            rowContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
            ll.addView(scroll_view);
            scroll_view.addView(rowContainer);
            // Kept for createRow, which inflates each row after this method returns.
            this.inflater = inflater;
            // Restores the path that setPath saved, so a recreated fragment still measures the
            // same storage.
            rootPath = getArguments().getString("ROOT_PATH");
			return ll;
		}
	}

	@Override
	public void onDetach() {
		rootView = null;
		inflater = null;
		settings = null;
		
		if(rowContainer != null)
		{
			rowContainer.removeAllViews();
		}
		rowContainer = null;
		
		super.onDetach();
	}

	@Override
	public void onResume() {
		populateRows();
		super.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
}
