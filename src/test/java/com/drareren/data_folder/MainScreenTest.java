/*
 * Robolectric tests that drive the main DataFolder screen. Each test first seeds external storage
 * with the StartAppTest files helper, StatFs figures or stored preferences. It then launches the
 * screen and checks its views, the values BrowserSettings stored, or the intent the screen starts
 * next. The StartAppTest helpers are shared by every test: launch starts the screen, next takes
 * the intent it started, and row reads a text view of a list row. Where a step posts work, the
 * test idles the main looper or waits for the scan before reading results.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.drareren.data_folder.StartAppTest.files;
import static com.drareren.data_folder.StartAppTest.launch;
import static com.drareren.data_folder.StartAppTest.next;
import static com.drareren.data_folder.StartAppTest.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.preferences.BrowserSettings;
import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The main screen started from its launcher intent: the scan, the tabs, the drawer, the menu,
 * the folder lists and pick mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Root that the seeded files live under and that the StatFs figures are registered for; the
     * pick-mode test also stores it as the SD path.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    @Test
    public void firstStartScansEachKindAndSkipsHiddenCacheAndAppFolders() throws Exception {
        // Five of these names are a dot file or sit under a dot, cache, Android/data or com.app
        // folder and must not be counted; of the other eleven, nine are counted.
        files("a.jpg", "sub/b.JPEG", "c.mp4", "d.mp3", "e.png", "f.txt", "g.pdf", "h.zip",
                "i.xyz", "noext", "empty.jpg", ".j.jpg", ".dot/k.jpg", "cache/l.jpg",
                "Android/data/m.jpg", "com.app/n.jpg");
        // 100 blocks in all, 50 free and 50 available, so half the volume counts as used, which
        // the last bar checks as 50.
        ShadowStatFs.registerStats(ext, 100, 50, 50);
        DataFolder folder = launch();

        ListView list = (ListView) folder.findViewById(R.id.listViewDataFolder);
        // Index 0 is the sum of the seven kinds that follow, 2 + 1 + 1 + 1 + 1 + 1 + 2 = 9. Index
        // 1 is images, 2 is movies and 3 is music, as the other tests here show. Index 7 is the
        // kind that h.zip falls into, as SdCapacityTest shows.
        String[] counts = { "9", "2", "1", "1", "1", "1", "1", "2" };
        BrowserSettings prefs = new BrowserSettings(folder);
        for (int i = 0; i < 8; i++) {
            assertEquals(counts[i], row(list, i, R.id.data_num).toString());
            // The same counts must be stored per kind in BrowserSettings, and each counted file
            // adds 4096 bytes to the stored capacity, so index 0 holds 9 × 4096 = 36864.
            assertEquals(Long.parseLong(counts[i]), prefs.getFolderNum(i));
            assertEquals(4096L * Long.parseLong(counts[i]), prefs.getFolderCap(i));
        }
        // Bars add up kind by kind out of 100 blocks; the last shows the used share.
        assertEquals(2, ((ProgressBar) folder.findViewById(ViewIds.CapacityImageProgress)).getProgress());
        // Movies stack on the images: 2 + 1 = 3 out of 100.
        assertEquals(3, ((ProgressBar) folder.findViewById(ViewIds.CapacityMovieProgress)).getProgress());
        assertEquals(50, ((ProgressBar) folder.findViewById(ViewIds.CapacityOtherProgress)).getProgress());
    }

    @Test
    public void sdPathDialogStoresTheCheckedPathsAndScansThem() throws Exception {
        files("one/a.jpg", "two/b.mp3");
        // The two candidates below are handed straight to showSdPathDialog, so the test does not
        // depend on which paths loadSdPaths would find.
        DataFolder folder = (DataFolder) StartAppTest.start(DataFolder.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // What loadSdPaths shows on a first start with two writable candidates.
        String one = new File(ext, "one").getPath(), two = new File(ext, "two").getPath();
        folder.showSdPathDialog(new String[] { one, two });
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first candidate starts checked; clicking item 1 checks the second as well, so both
        // get saved.
        assertTrue(folder.selectedSdPaths[0]);
        shadowOf(dialog).clickOnItem(1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming posts work to the main looper and leads to a scan; both must finish before
        // the stored paths and counts are read.
        ShadowLooper.idleMainLooper();
        StartAppTest.waitForScan(folder);
        // Checked paths are stored in list order, joined by colons.
        assertEquals(one + ":" + two, new BrowserSettings(folder).getSdPaths());
        // One jpg in one and one mp3 in two make a total of 2, which is only reached if both paths
        // were scanned.
        assertEquals(2, folder.fileCounts[0]);
    }

    @Test
    public void appFoldersAreCountedWhenTheSettingAllowsThem() throws Exception {
        files("Android/data/m.jpg", "com.app/n.jpg");
        // With key_not_read_app_folder false, the two jpgs under Android/data and com.app count as
        // images at index 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_not_read_app_folder", false).commit();
        assertEquals(2, launch().fileCounts[1]);
    }

    @Test
    public void tabsKeepThePageAndTakeTheDesignColours() throws Exception {
        // The design is stored before launch, so the screen reads it while building its tabs;
        // design 3 gives the selected colour checked below.
        new BrowserSettings(RuntimeEnvironment.getApplication()).setDisplayDesign(3);
        DataFolder folder = launch();
        TitlePageIndicator indicator = (TitlePageIndicator) folder.findViewById(R.id.indicator);
        assertEquals(0xFFDD8844, indicator.getSelectedColor());

        ((ViewPager) folder.findViewById(R.id.viewpagerDataFolder)).setCurrentItem(1);
        // A second launch must open on page 1, so the page chosen in the first screen outlives it.
        assertEquals(1, ((ViewPager) launch().findViewById(R.id.viewpagerDataFolder)).getCurrentItem());
    }

    @Test
    public void drawerAndMenuOpenTheirScreens() throws Exception {
        DataFolder folder = launch();
        // The music entry opens DataFile on folder index 3, the same index the music kind uses in
        // the counts.
        folder.findViewById(R.id.drawer_music).performClick();
        Intent music = next(folder);
        assertEquals(".DataFile", music.getComponent().getShortClassName());
        assertEquals(3, music.getIntExtra("FOLDER_INDEX", -1));
        // Opening the drawer first lets the test see that tapping the top entry closes it again,
        // once the posted close has run.
        folder.drawerLayout.openDrawer(GravityCompat.START);
        folder.findViewById(R.id.drawer_top).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(folder.drawerLayout.isDrawerOpen(GravityCompat.START));

        // The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill; the items sit
        // in the submenu of its first item.
        Menu menu = new PopupMenu(folder, folder.findViewById(R.id.indicator)).getMenu();
        folder.onCreateOptionsMenu(menu);
        int[] ids = { R.id.action_menu_design, R.id.action_menu_setting,
                R.id.action_menu_update_info, R.id.action_menu_help, R.id.action_menu_app_other };
        // Expected result per item: a class name for screens inside the app, an action for outside
        // links, and null for update info. Update info starts nothing and shows a dialog instead,
        // which is checked after the loop.
        String[] opens = { ".DesignSelectActivity", ".pref.SettingActivity", null,
                Intent.ACTION_VIEW, Intent.ACTION_VIEW };
        for (int i = 0; i < ids.length; i++) {
            folder.onOptionsItemSelected(menu.getItem(0).getSubMenu().findItem(ids[i]));
            Intent started = next(folder);
            // null when nothing started; otherwise the action if the intent has one, else the
            // short class name.
            assertEquals(opens[i], started == null ? null : started.getAction() != null
                    ? started.getAction() : started.getComponent().getShortClassName());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void folderTapsOpenTheirListsAndLongPressRenamesTheUserFolder() throws Exception {
        DataFolder folder = launch();
        ListView data = (ListView) folder.findViewById(R.id.listViewDataFolder);
        // Data-folder row 2 is the movie kind, so DataFile gets the movie folder name as its
        // title.
        data.performItemClick(null, 2, 2);
        Intent movies = next(folder);
        assertEquals(".DataFile", movies.getComponent().getShortClassName());
        assertEquals(folder.getString(R.string.STR_FOLDER_NAME_MOVIE), movies.getStringExtra("TITLE"));

        ((ViewPager) folder.findViewById(R.id.viewpagerDataFolder)).setCurrentItem(1);
        // Switching to page 1 and idling lets the user-folder list be built before its rows are
        // read.
        ShadowLooper.idleMainLooper();
        ListView users = (ListView) folder.findViewById(R.id.listViewUserFolder);
        String name = row(users, 1, R.id.data_title).toString();
        users.performItemClick(null, 1, 1);
        Intent user = next(folder);
        assertEquals(".UserFile", user.getComponent().getShortClassName());
        assertEquals(name, user.getStringExtra("TITLE"));

        // A long press shows a choice dialog. Item 0 opens the rename dialog prefilled with the
        // current name, and its OK button writes the new name back to the row.
        users.getOnItemLongClickListener().onItemLongClick(users, null, 1, 1);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) rename.findViewById(ViewIds.dialog_edittext);
        assertEquals(name, input.getText().toString());
        input.setText("Trips");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Trips", row(users, 1, R.id.data_title).toString());
    }

    @Test
    public void pickModeReturnsThePickedFileWithItsType() throws Exception {
        files("a.jpg");
        // Storing the storage root as the SD path lets the scan find a.jpg; row 1 of the data list
        // is the image kind.
        new BrowserSettings(RuntimeEnvironment.getApplication()).setSdPath(ext.getPath());
        DataFolder folder = launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        ((ListView) folder.findViewById(R.id.listViewDataFolder)).performItemClick(null, 1, 1);
        Intent photos = next(folder);
        String path = new File(ext, "a.jpg").getPath();
        // DataFile hands back the picked path as its data.
        shadowOf(folder).receiveResult(photos, Activity.RESULT_OK,
                new Intent().setDataAndType(Uri.parse(path), "image/jpeg"));

        assertTrue(folder.isFinishing());
        Intent result = shadowOf(folder).getResultIntent();
        assertEquals(Uri.parse("file://" + path), result.getData());
        assertEquals("image/jpeg", result.getType());
    }

    @Test
    public void longPressOnAUserFolderIsConsumed() throws Exception {
        DataFolder folder = launch();
        ((ViewPager) folder.findViewById(R.id.viewpagerDataFolder)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        ListView users = (ListView) folder.findViewById(R.id.listViewUserFolder);
        // Returning true tells the ListView the long press was handled, so it is not also taken as
        // a click.
        assertTrue(users.getOnItemLongClickListener().onItemLongClick(users, null, 1, 1));
    }

    @Test
    public void sdPathResetWithNoWritablePathShowsTheDialog() throws Exception {
        DataFolder folder = launch();
        // None of the PREF_SD_PATHS candidates exists here.
        assertTrue(folder.loadSdPaths(true));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
