/*
 * Feeds a ViewPager with two tabs, a data-folder fragment and a user-folder fragment, each created
 * once and kept in a list that getItem indexes by position. The constructor reads the tab titles
 * from resources, hands the DataFolder to both fragments through attachFolder, and attaches them
 * in one transaction on the folder's fragment manager. release clears every reference, so no other
 * method of this adapter may be called after it.
 */
package com.drareren.data_folder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.drareren.data_folder.DataFolder;
import com.drareren.data_folder.R;
import com.drareren.data_folder.fragment.DataFolderFragment;
import com.drareren.data_folder.fragment.UserFolderFragment;

import java.util.ArrayList;

/**
 * Data Folder Pager adapter
 *
 */
public class DataFolderPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so each new adapter overwrites the titles seen by all instances.
     */
    protected static String[] titles = new String[]{ "DataFolder", "UserFolder" };
    private int pageCount = 2;
    DataFolder folder;
    DataFolderFragment dataFragment;
    UserFolderFragment userFragment;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    ArrayList fragments = new ArrayList();

    public DataFolderPagerAdapter(DataFolder df, FragmentManager fm) {
        super(fm);
        titles = df.getResources().getStringArray(R.array.TAB_TITLES);
        // The page count follows the title array in resources.
        pageCount = titles.length;
        dataFragment = new DataFolderFragment();
        userFragment = new UserFolderFragment();
        // Must come after both fragments exist, because attachFolder calls into each of them.
        attachFolder(df);
        fragments.clear();
        fragments.add(dataFragment);
        fragments.add(userFragment);
        // The manager is taken from the folder, not from the fm passed to the constructor.
        fragmentManager = folder.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        transaction.attach(dataFragment);
        transaction.attach(userFragment);
        // commitAllowingStateLoss lets the commit go ahead even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }
    
    public void release() {
        if (fragments != null) fragments.clear();
        fragments = null;
        dataFragment = null;
        userFragment = null;
        transaction = null;
        fragmentManager = null;
        folder = null;
    }
    
    public void attachFolder(DataFolder df) {
        folder = df;
        dataFragment.setDataFolder(folder);
        userFragment.setDataFolder(folder);
    }

    public void refresh() {
        // Only the data-folder fragment is refreshed; the user-folder fragment is left as it is.
        dataFragment.refresh();
    }

    @Override
    public int getCount() {
	return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
	// The modulo wraps positions past the end back onto the title array.
	return titles[position % titles.length];
    }
}
