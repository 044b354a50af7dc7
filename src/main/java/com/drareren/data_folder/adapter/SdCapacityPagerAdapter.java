/*
 * Builds the four pages of the SD-card capacity screen: a bar graph and a pie graph of the sizes,
 * a pie graph of the counts, and an info page built from the sizes. The constructor creates each
 * fragment from the arrays it is given, adds them to a list in page order, and attaches all four
 * in one transaction on the activity's fragment manager. Titles come from resources, and getItem
 * indexes the list by position.
 */
package com.drareren.data_folder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.drareren.data_folder.R;
import com.drareren.data_folder.SDCapacityActivity;
import com.drareren.data_folder.fragment.CapacityFragment;
import com.drareren.data_folder.fragment.ContentsFragment;
import com.drareren.data_folder.fragment.SdCapacityFragment;

import java.util.ArrayList;

/**
 * SD-Card capacity pager adapter
 *
 */
public class SdCapacityPagerAdapter extends FragmentPagerAdapter {

    /**
     * These defaults are replaced by the resource titles in the constructor.
     */
    protected String[] titles = new String[]{ "BarGraph", "PieGraph" };
    private int pageCount = 2;
    SDCapacityActivity activity;
    SdCapacityFragment barGraph;
    CapacityFragment usedPieGraph;
    CapacityFragment countPieGraph;
    ContentsFragment infoFragment;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    private long[] sizes;
    private int[] counts;
    ArrayList fragments = new ArrayList();

    /**
     * sizes and counts are kept by reference and passed straight to the fragments, so later
     * changes to the arrays reach them.
     */
    public SdCapacityPagerAdapter(SDCapacityActivity sc, FragmentManager fm, long[] sizes, int[] counts) {
        super(fm);
        activity = sc;
        this.sizes = sizes;
        this.counts = counts;
        titles = activity.getResources().getStringArray(R.array.TAB_SDCAP_TITLES);
        // The page count follows the title array, while the list always holds four fragments.
        pageCount = titles.length;
        barGraph = SdCapacityFragment.newInstance(sizes);
        // The bar graph and the size pie graph both get the SD paths from the activity's
        // designStore.
        barGraph.setPath(activity.designStore.getSdPaths());
        // usedPieGraph is built from sizes and countPieGraph from counts.
        usedPieGraph = CapacityFragment.newSizeFragment(sizes);
        usedPieGraph.setTitle(activity.designStore.getSdPaths());
        countPieGraph = CapacityFragment.newCountFragment(counts);
        // The info page is also built from sizes.
        infoFragment = ContentsFragment.newInstance(sizes);
        fragments.add(barGraph);
        fragments.add(usedPieGraph);
        fragments.add(countPieGraph);
        fragments.add(infoFragment);
        fragmentManager = activity.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Attached in list order, which is the page order.
        transaction.attach((Fragment)fragments.get(0));
        transaction.attach((Fragment)fragments.get(1));
        transaction.attach((Fragment)fragments.get(2));
        transaction.attach((Fragment)fragments.get(3));
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
	return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 map to bar graph, size pie, count pie and info page.
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
	// The modulo wraps positions past the end back onto the title array.
	return titles[position % titles.length];
    }
}
