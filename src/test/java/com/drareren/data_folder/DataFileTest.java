/*
 * Robolectric tests for the DataFile activity, started with the folder extras read from
 * DataFolderDatabase for an index. Files are written to DCIM under external storage, which setUp
 * makes the browser's SD path, and all share one modification date. The helpers drive the screen
 * as a user would: settle and waitFor wait out background loading; tap, menu, choose and type
 * click list rows, menu items and dialogs; names and pos read the adapter's order. The tests cover
 * listing by kind and order, label tabs, opening or picking a tapped file, the per-file menu,
 * actions on checked files, back and scroll position, and the extension dialog.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.lib.adapter.BaseListAdapter;
import com.drareren.lib.adapter.FileAdapter;
import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The files of one data folder (DataFile), started with the extras DataFolder.openDataFile puts.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFileTest {
    static File root() { return new File(Environment.getExternalStorageDirectory(), "DCIM"); }

    /**
     * Each file holds size zero bytes, so the files differ only in length.
     */
    static File file(String name, int size) throws Exception {
        root().mkdirs();
        File f = new File(root(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        // One date for all, so equal dates fall back to the path order.
        f.setLastModified(1500000000000L);
        return f;
    }

    static DataFolderDatabase db() {
        DataFolderDatabase db = new DataFolderDatabase(RuntimeEnvironment.getApplication());
        db.reloadFolder(1);
        return db;
    }

    static DataFile start(int index) throws Exception { return startController(index).get(); }
    static ActivityController<DataFile> startController(int index) throws Exception {
        // The extras come from a database opened just for this and closed before the activity
        // starts.
        DataFolderDatabase db = db();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataFile.class);
        intent.putExtra("FOLDER_INDEX", index);
        intent.putExtra("FOLDER", db.getDefaultFolderKind(index));
        intent.putExtra("TITLE", db.getFolderName(index));
        intent.putExtra("DATA_KIND", db.getFolderKind(index));
        db.close();
        ActivityController<DataFile> c = Robolectric.buildActivity(DataFile.class, intent).setup();
        settle(c.get());
        return c;
    }

    /** Waits for the file walk and the tasks, then runs what they posted to the main thread. */
    static void settle(BaseActivity a) throws Exception {
        // Three rounds are run, because work finished in one round can post more. In each round
        // the main looper runs, the loader thread is joined for up to 10 s and both tasks are
        // waited on. The last idle runs what the final round posted.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            if (a instanceof DataFile && ((DataFile) a).adapter instanceof FileAdapter) {
                Thread t = ((FileAdapter) ((DataFile) a).adapter).loaderThread;
                if (t != null) t.join(10000);
            }
            if (a.loadTask != null) a.loadTask.get();
            if (a.folderTask != null) a.folderTask.get();
        }
        ShadowLooper.idleMainLooper();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls up to 500 times at 20 ms, about 10 s, running the main looper each time. The final
        // assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.call());
    }

    static String names(BaseListAdapter adapter) {
        StringBuilder b = new StringBuilder();
        for (String p : adapter.getItemNames()) b.append(",").append(new File(p).getName());
        // substring(1) drops the leading comma; every caller here expects at least one item.
        return b.substring(1);
    }

    static int pos(BaseListAdapter adapter, String name) {
        String[] paths = adapter.getItemNames();
        // Matching "/" + name keeps a.jpg from matching za.jpg. A missing name fails with
        // AssertionError.
        for (int i = 0; i < paths.length; i++) if (paths[i].endsWith("/" + name)) return i;
        throw new AssertionError(name);
    }

    static void tap(DataFile a, String name) {
        int p = pos(a.adapter, name);
        AdapterView<?> v = (AdapterView<?>) a.findViewById(ViewIds.listView);
        // Falls back to the thumbnail grid when there is no list view. Children exist only for
        // visible rows, so the child index is the position minus the first visible one.
        if (v == null) v = (AdapterView<?>) a.findViewById(ViewIds.thumbnailview);
        v.performItemClick(v.getChildAt(p - v.getFirstVisiblePosition()), p, p);
        ShadowLooper.idleMainLooper();
    }

    static void menu(Activity a, int id) {
        a.onOptionsItemSelected(new RoboMenuItem(id).setTitle(id == 1 ? "Select" : "Item"));
        ShadowLooper.idleMainLooper();
    }

    static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }

    static void choose(int row, boolean ok) {
        AlertDialog d = dialog();
        shadowOf(d).clickOnItem(row);
        // OK is clicked only when asked for and only if the dialog is still open, as a row click
        // may already have closed it.
        if (ok && d.isShowing()) d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(String text) {
        AlertDialog d = dialog();
        ((EditText) d.findViewById(ViewIds.dialog_edittext)).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static LinearLayout bottomBar(Activity a) {
        RelativeLayout list = (RelativeLayout) a.findViewById(ViewIds.ListRelativeLayout);
        if (list == null) list = (RelativeLayout) a.findViewById(ViewIds.ThumbRelativeLayout);
        // The bottom bar is the last child of whichever list layout is present.
        return (LinearLayout) list.getChildAt(list.getChildCount() - 1);
    }

    static void back(Activity a) {
        View decor = a.getWindow().getDecorView();
        // A down and up pair through the decor view acts as a hardware back press.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        new BrowserSettings(RuntimeEnvironment.getApplication()).setSdPath(root().getPath());
    }

    @Test
    public void videoFolderListsItsKindInTheChosenModeAndOrder() throws Exception {
        file("a.mp4", 30);
        file("b.mp4", 10);
        file("c.mp3", 20);
        file("d.jpg", 40);
        DataFile a = start(2);
        // Folder 2 lists only the .mp4 files; the .mp3 and .jpg files are left out.
        assertEquals("b.mp4,a.mp4", names(a.adapter));

        menu(a, 4);
        // Menu 4, row 2 stores folder kind 1, which switches to the thumbnail grid with the same
        // two files.
        choose(2, true);
        settle(a);
        assertEquals(1, db().getFolderKind(2));
        assertEquals(2, ((AdapterView<?>) a.findViewById(ViewIds.thumbnailview)).getCount());

        menu(a, 3);
        // Menu 3, row 4 stores order kind 4, which puts a.mp4 first.
        choose(4, true);
        settle(a);
        assertEquals(4, db().getFolderOrderKind(2));
        assertEquals("a.mp4,b.mp4", names(a.adapter));

        // The drawer opens another folder with its category too.
        a.findViewById(R.id.drawer_other).performClick();
        assertEquals(99, shadowOf(a).getNextStartedActivity().getIntExtra("FOLDER", -1));
    }

    @Test
    public void labelTabsAreSearchedShownKeptRenamedAndDeleted() throws Exception {
        file("sea1.jpg", 3);
        file("sea2.jpg", 3);
        file("hill.jpg", 3);
        DataFile a = start(1);
        // The plus button and menu 2 each add a label tab from the typed text, next to the tab
        // already at index 0.
        a.findViewById(ViewIds.plusButton).performClick();
        type("sea");
        settle(a);
        menu(a, 2);
        type("hill");
        settle(a);
        LinearLayout tabs = (LinearLayout) a.findViewById(ViewIds.labelLayout);
        assertEquals(3, tabs.getChildCount());

        // Tab 1 shows only the sea files, and reloadContent keeps that filter.
        tabs.getChildAt(1).performClick();
        settle(a);
        assertEquals("sea2.jpg,sea1.jpg", names(a.adapter));
        a.reloadContent();
        settle(a);
        assertEquals("sea2.jpg,sea1.jpg", names(a.adapter));

        tabs = (LinearLayout) a.findViewById(ViewIds.labelLayout);
        // A long press followed by row 0 renames tab 2; the tab layout is fetched again after the
        // rename.
        tabs.getChildAt(2).performLongClick();
        choose(0, false);
        type("hills");
        tabs = (LinearLayout) a.findViewById(ViewIds.labelLayout);
        assertEquals("hills", ((TextView) tabs.getChildAt(2)).getText().toString());

        tabs.getChildAt(1).performLongClick();
        // Row 1 deletes tab 1 once confirmed. The test polls until two tabs remain, then checks
        // that mode is back at 0.
        choose(1, false);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((ViewGroup) a.findViewById(ViewIds.labelLayout)).getChildCount() == 2);
        assertEquals(0, a.mode);
    }

    @Test
    public void tapOpensTheFileByItsKindOrReturnsItInPickMode() throws Exception {
        file("a.jpg", 3);
        file("b.mp3", 3);
        DataFile a = start(0);
        BrowserSettings prefs = new BrowserSettings(a);
        tap(a, "b.mp3");
        // An audio file opens by its MIME type, audio/mp3.
        assertEquals("audio/mp3", shadowOf(a).getNextStartedActivity().getType());

        prefs.setDisplayImage(1);
        // The display-image setting picks the viewer: 1 opens PhotoViewActivity and 2 opens
        // ConfirmImage.
        tap(a, "a.jpg");
        assertEquals(PhotoViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        prefs.setDisplayImage(2);
        tap(a, "a.jpg");
        assertEquals(ConfirmImage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        prefs.setPickMode(true);
        // In pick mode the tap returns the path as the result's action and finishes the activity.
        tap(a, "a.jpg");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(new File(root(), "a.jpg").getPath(), shadowOf(a).getResultIntent().getAction());
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileMenuActsOnTheLongPressedFile() throws Exception {
        File a1 = file("a.jpg", 3);
        file("b.jpg", 3);
        DataFile a = start(1);
        // database2 is the activity's own database, so the label inserted here is visible to it.
        DataFolderDatabase db = a.database2;
        int label = db.insertLabel(1, "trip");

        a.onItemLongClicked(pos(a.adapter, "a.jpg"));
        // Row 7 shows an info dialog that starts with the name and folder.
        choose(7, false);
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Name: a.jpg\nFolder: " + root().getPath()));
        a.onItemLongClicked(pos(a.adapter, "a.jpg"));
        // Rows 3 and 4, each confirmed with row 0, put the file in the trip label and in user
        // folder 0, as the checks after the rename show.
        choose(3, false);
        choose(0, true);
        a.onItemLongClicked(pos(a.adapter, "a.jpg"));
        choose(4, false);
        choose(0, true);
        int userFolder = db.getUserFolderId(0);
        assertTrue(db.findUserFolderFileId(userFolder, a1.getPath(), "a.jpg") > 0);

        a.onItemLongClicked(pos(a.adapter, "a.jpg"));
        // Row 5 renames the file on disk, and its label and user folder entries move to the new
        // path.
        choose(5, false);
        type("z.jpg");
        settle(a);
        File z = new File(root(), "z.jpg");
        assertTrue(z.exists() && !a1.exists());
        assertEquals("z.jpg,b.jpg", names(a.adapter));
        assertTrue(db.findLabelFileId(label, z.getPath(), "z.jpg") > 0);
        assertTrue(db.findUserFolderFileId(userFolder, z.getPath(), "z.jpg") > 0);

        a.onItemLongClicked(pos(a.adapter, "z.jpg"));
        // Row 6 deletes the file once confirmed, along with its label entry.
        choose(6, false);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
        assertFalse(z.exists());
        assertEquals("b.jpg", names(a.adapter));
        assertEquals(0, db.findLabelFileIdByPath(z.getPath()));
    }

    @Test
    public void checkedFilesGoToLabelsAndAreReleasedAndDeleted() throws Exception {
        file("a.jpg", 3);
        file("b.jpg", 3);
        file("c.jpg", 3);
        DataFile a = start(1);
        int label = a.database2.insertLabel(1, "trip");
        // Menu 1 starts selection, in which taps check files instead of opening them.
        menu(a, 1);
        tap(a, "a.jpg");
        tap(a, "b.jpg");
        // Bottom button 0 with row 0 adds both checked files to the label and ends selection.
        bottomBar(a).getChildAt(0).performClick();
        choose(0, true);
        settle(a);
        assertFalse(a.isActionModeActive());
        a.database2.loadLabelFiles(1, label);
        assertEquals(2, a.database2.getLabelFilePaths().length);

        ((LinearLayout) a.findViewById(ViewIds.labelLayout)).getChildAt(1).performClick();
        settle(a);
        menu(a, 1);
        tap(a, "a.jpg");
        // In the label's tab, button 1 takes the checked file out of the label, leaving b.jpg.
        bottomBar(a).getChildAt(1).performClick();
        settle(a);
        assertEquals("b.jpg", names(a.adapter));

        ((LinearLayout) a.findViewById(ViewIds.labelLayout)).getChildAt(0).performClick();
        menu(a, 1);
        a.selectAll();
        // On tab 0, button 2 deletes every selected file once confirmed, which empties the folder.
        bottomBar(a).getChildAt(2).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
        assertArrayEquals(new String[0], root().list());
        assertEquals(0, a.adapter.getCount());
    }

    @Test
    public void backLeavesSelectionAndTheScrollPositionIsKeptPerFolder() throws Exception {
        // Names f10 to f39 all have two digits, so path order matches number order.
        for (int i = 0; i < 30; i++) file("f" + (10 + i) + ".jpg", 3);
        // This setting makes the folder keep its scroll position, which the test checks on a new
        // activity.
        new BrowserSettings(RuntimeEnvironment.getApplication()).setDisplayPrePos(true);
        ActivityController<DataFile> c = startController(0);
        DataFile a = c.get();
        menu(a, 1);
        tap(a, "f38.jpg");
        assertEquals(1, a.adapter.getSelectionCount());
        // Back ends selection mode and clears the checks without closing the activity.
        back(a);
        assertFalse(a.isActionModeActive());
        assertFalse(a.isFinishing());
        assertEquals(0, a.adapter.getSelectionCount());

        ListView list = (ListView) a.findViewById(ViewIds.listView);
        list.setSelection(12);
        ShadowLooper.idleMainLooper();
        // The listener is called by hand with state 0, SCROLL_STATE_IDLE, as the end of a scroll
        // would call it.
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
        // The first activity is destroyed, so the second can only get position 12 from what was
        // stored.
        c.pause().stop().destroy();
        DataFile b = start(0);
        assertEquals(12, ((ListView) b.findViewById(ViewIds.listView)).getFirstVisiblePosition());
    }

    @Test
    public void extensionDialogNamesEachExtensionAndChecksThoseOfTheFolder() throws Exception {
        DataFile a = start(1);
        // Pending checks are set empty for folder 1 before dialog 1003 is shown. Row 0 opens the
        // extension list, which names .jpg first and checks row 1 but not row 2.
        a.dialogFactory.setPendingChecks(1, new Boolean[0], new String[0]);
        a.showDialog(1003);
        choose(0, false);
        ListView list = dialog().getListView();
        assertEquals(".jpg", list.getAdapter().getItem(0));
        assertTrue(list.isItemChecked(1));
        assertFalse(list.isItemChecked(2));
    }
}
