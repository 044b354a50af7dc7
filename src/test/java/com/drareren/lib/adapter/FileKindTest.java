package com.drareren.lib.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.folderdb.DataFolderDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The kind filter of the file walk takes a folder's category code (DataFolder puts
 * getDefaultFolderKind in the FOLDER extra) and keeps the files the database files under it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileKindTest {
    @Test
    public void eachCategoryKeepsOnlyItsOwnFilesAndAllKeepsEvery() {
        DataFolderDatabase db = new DataFolderDatabase(RuntimeEnvironment.getApplication());
        db.reloadFolder(1);
        String[] files = { "a.JPG", "b.mp4", "c.mp3", "d.png", "e.html", "f.doc", "g.apk" };
        int[] categories = { 1, 2, 3, 4, 5, 6, 99 };
        for (int c = 0; c < categories.length; c++) {
            assertEquals(categories[c], db.getDefaultFolderKind(c + 1));
            for (int f = 0; f < files.length; f++) {
                assertEquals(categories[c] + " " + files[f], c == f,
                        FolderIntents.checkFileKind(categories[c], "/sdcard/" + files[f], db));
            }
        }
        for (String file : files) {
            assertTrue(FolderIntents.checkFileKind(db.getDefaultFolderKind(0), "/sdcard/" + file, db));
        }
        db.close();
    }
}
