/*
 * Runs UserFile in Robolectric against user folder 0 and checks what it lists and what the
 * database keeps after menu, dialog, long-click and selection-bar actions. start writes the given
 * files into the folder's rows and closes the database before building the activity, so the
 * activity reads rows that are already stored. Every action is followed by settle or waitFor,
 * because the list is refreshed by background work that posts back to the main looper. The file,
 * db, menu, choose, dialog, names and waitFor helpers come from DataFileTest, so both tests drive
 * the screen the same way.
 */
package com.drareren.data_folder;

import static com.drareren.data_folder.DataFileTest.choose;
import static com.drareren.data_folder.DataFileTest.db;
import static com.drareren.data_folder.DataFileTest.dialog;
import static com.drareren.data_folder.DataFileTest.file;
import static com.drareren.data_folder.DataFileTest.menu;
import static com.drareren.data_folder.DataFileTest.names;
import static com.drareren.data_folder.DataFileTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;

import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The files of one user folder (UserFile), started with the extras UserFolderFragment puts.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFileTest {
    /**
     * Only the files passed here become rows of user folder 0; a file made on disk afterwards is
     * never part of the folder. The four extras mirror what the folder screen puts, with the kind
     * read back from the database.
     */
    private UserFile start(File... files) throws Exception {
        DataFolderDatabase db = db();
        int id = db.getUserFolderId(0);
        for (File f : files) db.insertUserFolderFile(id, f.getPath(), f.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFile.class);
        intent.putExtra("FOLDER_INDEX", 0);
        intent.putExtra("FOLDER", id);
        intent.putExtra("TITLE", db.getUserFolderName(0));
        intent.putExtra("DATA_KIND", db.getUserFolderKind(0));
        db.close();
        UserFile a = Robolectric.buildActivity(UserFile.class, intent).setup().get();
        settle(a);
        return a;
    }

    /**
     * Runs DataFileTest's settle first, then gives the refresh that ResetTask posts a chance to
     * run.
     */
    private static void settle(UserFile a) throws Exception {
        DataFileTest.settle(a);
        // ResetTask, which loadData starts, is kept nowhere: give it time to post its refresh.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The grid spreads its cells over several column ViewGroups, so summing their children gives
     * the number of cells shown whatever the column count; three files give 3.
     */
    private static int columnsFilled(UserFile a) {
        ViewGroup columns = (ViewGroup) a.findViewById(ViewIds.GridViewLinearLayout);
        int views = 0;
        for (int i = 0; i < columns.getChildCount(); i++) views += ((ViewGroup) columns.getChildAt(i)).getChildCount();
        return views;
    }

    @Test
    public void listsTheFolderFilesAndItsMenuChangesModeAndOrder() throws Exception {
        UserFile a = start(file("b.jpg", 3), file("a.jpg", 5), file("c.mp3", 4));
        // d.jpg exists on disk but has no row, and the expected names leave it out: the list comes
        // from the folder's rows, not from the directory.
        file("d.jpg", 3);
        assertEquals("c.mp3,b.jpg,a.jpg", names(a.adapter));

        // The mode choice must bring up the grid layout holding all three files, and it is stored
        // as the folder's kind 3.
        menu(a, 3);
        choose(3, true);
        waitFor(() -> a.findViewById(ViewIds.GridViewLinearLayout) != null && columnsFilled(a) == 3);
        assertEquals(3, db().getUserFolderKind(0));

        // The order choice is stored as order kind 2 and re-sorts the rows by name, a to c; the
        // grid must then be filled again with all three.
        menu(a, 2);
        choose(2, true);
        settle(a);
        assertEquals(2, db().getUserFolderOrderKind(0));
        assertEquals("a.jpg,b.jpg,c.mp3", names(a.adapter));
        waitFor(() -> columnsFilled(a) == 3);
    }

    @Test
    public void filesLeaveTheFolderButStayOnDisk() throws Exception {
        File a1 = file("a.jpg", 3);
        File b1 = file("b.jpg", 3);
        File c1 = file("c.jpg", 3);
        UserFile a = start(a1, b1, c1);
        // Removing b.jpg takes the long-click menu's fifth item and a confirm dialog; only the
        // other two rows remain.
        a.onItemLongClicked(DataFileTest.pos(a.adapter, "b.jpg"));
        choose(4, false);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(a);
        assertEquals("c.jpg,a.jpg", names(a.adapter));

        // After select-all, the bottom bar's second button removes every row, ends the action mode
        // and empties the folder's database rows, while each of the three files still exists on
        // disk.
        menu(a, 1);
        a.selectAll();
        DataFileTest.bottomBar(a).getChildAt(1).performClick();
        settle(a);
        assertEquals(0, a.adapter.getCount());
        assertFalse(a.isActionModeActive());
        assertEquals(0, db().countFiles(db().getUserFolderId(0)));
        assertTrue(a1.exists() && b1.exists() && c1.exists());
    }
}
