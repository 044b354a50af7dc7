/*
 * Shows one pie chart built from arrays held in the fragment arguments: newCountFragment stores
 * file counts, newSizeFragment stores byte sizes, and onCreateView picks the chart from whichever
 * array is present. Because the data lives in the Bundle, a fragment the system recreates can
 * rebuild the same chart.
 */
package com.drareren.data_folder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareren.data_folder.e.FileCountPieChart;
import com.drareren.data_folder.e.UsagePieChart;

public class CapacityFragment extends Fragment

{

	public static CapacityFragment newCountFragment(int[] counts) {
		CapacityFragment fragment = new CapacityFragment();

		Bundle args = new Bundle();
		args.putIntArray("COUNT_ARRAY", counts);
		fragment.setArguments(args);

		return fragment;
	}

	public static CapacityFragment newSizeFragment(long[] sizes) {
		CapacityFragment fragment = new CapacityFragment();

		Bundle args = new Bundle();
		args.putLongArray("SIZE_ARRAY", sizes);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * title is passed only to the usage chart, so it must be set before the view is created. It
	 * is kept in the arguments, so a fragment that the system recreates still has it.
	 */
	public void setTitle(String title)
	{
		getArguments().putString("TITLE", title);
	}
	
	public long []getSizes()
	{
		return this.getArguments().getLongArray("SIZE_ARRAY");
	}
	public int []getCounts()
	{
		return this.getArguments().getIntArray("COUNT_ARRAY");
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		long sizes[] = getSizes();
		int  counts[] = getCounts();
		// Sizes win over counts when both keys exist, and with neither key no view is returned.
		// Only the usage chart receives the TITLE argument, which is null unless setTitle ran
		// before this call.
		return  sizes !=  null ? new UsagePieChart(getActivity(),getArguments().getString("TITLE"),sizes) : counts != null ? new FileCountPieChart(getActivity(),counts) : null;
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
