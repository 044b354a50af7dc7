/*
 * Supplies three design-selection tabs to a ViewPager, each a DesignSelectFragment bound to the
 * same activity and given its own design kind. Titles come from resources and tab icons from a
 * fixed array, through IconPagerAdapter, for a tab indicator. All fragments are built, added to a
 * list in tab order and attached in a single transaction, and getItem later returns them by
 * position.
 */
package com.drareren.data_folder.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.drareren.data_folder.DesignSelectActivity;
import com.drareren.data_folder.R;
import com.drareren.data_folder.fragment.DesignSelectFragment;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

/**
 * Design pager adapter
 *
 */
public class DesignPagerAdapter extends FragmentPagerAdapter
    implements IconPagerAdapter {

    protected String[] titles = new String[0];
    /**
     * The order of the icons matches the order of the tabs, so icon i belongs to fragment i.
     */
    protected static final int[] iconResIds = new int[] {
	R.drawable.icon_tab_standard, R.drawable.icon_tab_metal, R.drawable.icon_tab_pop
    };
    private int pageCount;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    ArrayList fragments = new ArrayList();

    public DesignPagerAdapter(DesignSelectActivity da, FragmentManager fm) {
        super(fm);
        titles = da.getResources().getStringArray(R.array.TAB_DESIGN_TITLES);
        // The page count follows the title array in resources.
        pageCount = titles.length;
        fragments.clear();
        DesignSelectFragment df1 = new DesignSelectFragment();
        DesignSelectFragment df2 = new DesignSelectFragment();
        DesignSelectFragment df3 = new DesignSelectFragment();
        df1.setDesignActivity(da);
        df2.setDesignActivity(da);
        df3.setDesignActivity(da);
        // Kinds start at 1, so the fragment at position p shows design kind p+1.
        df1.setDesignKind(1);
        df2.setDesignKind(2);
        df3.setDesignKind(3);
        fragments.add(df1);
        fragments.add(df2);
        fragments.add(df3);
        fragmentManager = da.getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Every fragment is attached in one transaction, committed once below.
        for (int i = 0; i < fragments.size(); i++) {
            transaction.attach((Fragment)fragments.get(i));
        }
        transaction.commitAllowingStateLoss();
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
	return titles[position % titles.length];
    }

    @Override
    public int getIconResId(int index) {
	// The modulo wraps the index, so index 4 gives 4 % 3 = 1, the second icon.
	return iconResIds[index % iconResIds.length];
    }
}
