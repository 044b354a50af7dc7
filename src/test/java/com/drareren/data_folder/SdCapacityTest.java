/*
 * Robolectric tests for SDCapacityActivity. The main screen's SD button passes the scan's per-kind
 * byte sizes and file counts as the SIZE and COUNT extras. The capacity screen shows them with the
 * StatFs figures on four pager pages: size rows, a usage pie, a file-count pie and an info list.
 * The second test builds the screen straight from an intent and checks that the usage chart and
 * size rows still read the storage path after the activity is recreated.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drareren.data_folder.e.FileCountPieChart;
import com.drareren.data_folder.e.UsagePieChart;
import com.drareren.data_folder.fragment.SdCapacityFragment;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.File;
import java.lang.reflect.Field;

import org.afree.data.general.PieDataset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The SD button of the main screen opens the capacity screen on the scan's sizes and counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SdCapacityTest {

    @Test
    public void sdButtonShowsTheScanOnFourPagesAndItsIconCloses() throws Exception {
        StartAppTest.files("a.jpg", "c.mp4", "h.zip");
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 50);
        DataFolder folder = StartAppTest.launch();
        folder.findViewById(R.id.SDImageView).performClick();
        Intent intent = StartAppTest.next(folder);
        // SIZE has one entry per kind and no total, with 4096 bytes each for a.jpg, c.mp4 and
        // h.zip; COUNT puts the total of 3 in front of the seven kind counts.
        assertArrayEquals(new long[] { 4096, 4096, 0, 0, 0, 0, 4096 }, intent.getLongArrayExtra("SIZE"));
        assertArrayEquals(new int[] { 3, 1, 1, 0, 0, 0, 0, 1 }, intent.getIntArrayExtra("COUNT"));

        SDCapacityActivity sd = (SDCapacityActivity) StartAppTest.start(SDCapacityActivity.class, intent);
        ViewPager pager = (ViewPager) sd.findViewById(R.id.viewpagerSDCapacity);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();

        // Total and used of 100 blocks, the seven kinds, then what they leave of the used space.
        String[] sizes = { "400.00KB", "200.00KB", "4.00KB", "4.00KB", "0B", "0B", "0B", "0B",
                "4.00KB", "188.00KB" };
        // 400.00KB for 100 blocks means 4 KB per block. So 50 used blocks give 200.00KB, and 200 −
        // 3 × 4 = 188.00KB is left over after the three files.
        ViewGroup page = (ViewGroup) pages.getItem(0).getView();
        // The size rows sit in the first child of the page's last child, a ScrollView.
        ViewGroup rows = (ViewGroup) ((ScrollView) page.getChildAt(page.getChildCount() - 1)).getChildAt(0);
        assertEquals(sizes.length, rows.getChildCount());
        for (int i = 0; i < sizes.length; i++) {
            TextView row = (TextView) rows.getChildAt(i).findViewById(R.id.sdcap_list_text);
            assertTrue(row.getText().toString(), row.getText().toString().endsWith(" " + sizes[i]));
        }
        assertTrue(pages.getItem(1).getView() instanceof UsagePieChart);
        assertTrue(pages.getItem(2).getView() instanceof FileCountPieChart);
        ListView info = (ListView) pages.getItem(3).getView().findViewById(R.id.listViewSDInfo);
        // The info list holds two rows for each SDINFO_TITLES entry.
        assertEquals(2 * sd.getResources().getStringArray(R.array.SDINFO_TITLES).length, info.getCount());

        // On this screen the SD icon closes the screen instead of opening one.
        sd.findViewById(R.id.SDImageView).performClick();
        assertTrue(sd.isFinishing());
    }

    @Test
    public void usageChartKeepsTheStoragePathWhenTheScreenIsRecreated() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        ShadowStatFs.registerStats(root, 100, 50, 50);
        Context context = RuntimeEnvironment.getApplication();
        new BrowserSettings(context).setSdPath(root.getPath());
        // Zeroed SIZE and COUNT arrays are enough, as only the storage figures are checked.
        Intent intent = new Intent(context, SDCapacityActivity.class).putExtra("SIZE", new long[7])
                .putExtra("COUNT", new int[8]);
        ActivityController<SDCapacityActivity> screen = Robolectric.buildActivity(SDCapacityActivity.class, intent)
                .setup();
        // Recreating rebuilds the activity. The pager's fragments come back under the tags the
        // support FragmentPagerAdapter gives them, android:switcher:<pager id>:<position>.
        screen.recreate();
        Fragment usage = screen.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpagerSDCapacity + ":1");
        // dataset is private to UsagePieChart, so reflection reads the values the chart was built
        // from.
        Field field = UsagePieChart.class.getDeclaredField("dataset");
        field.setAccessible(true);
        PieDataset data = (PieDataset) field.get(usage.getView());
        // Half of the volume is free.
        assertEquals(0.5, data.getValue(context.getString(R.string.STR_CAP_DATA_BLANK)).doubleValue(), 0.01);
        SdCapacityFragment bars = (SdCapacityFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpagerSDCapacity + ":0");
        // The first size row, the total, must still end with the formatted total of the stored SD
        // path.
        TextView total = (TextView) bars.getView().findViewById(R.id.sdcap_list_text);
        assertTrue(total.getText().toString()
                .endsWith(StorageUtils.formatSize(StorageUtils.totalStorageBytes(root.getPath()))));
    }
}
