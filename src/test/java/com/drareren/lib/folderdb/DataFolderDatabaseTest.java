/*
 * Runs the folder database on Robolectric's SQLite. Each test gets a new database that setUp loads
 * with reloadFolder(0) and tearDown closes. One test checks what a new database is seeded with:
 * eight folders, their names from string resources, their display kinds, the extension table and
 * the user folders. The other tests add labels and label files, look them up and delete them. They
 * also check that a lookup with no match gives 0 or an empty string.
 */
package com.drareren.lib.folderdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drareren.lib.filehandler.ArrayIds;
import com.drareren.lib.filehandler.StringIds2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The folder database on Robolectric's SQLite: its default rows and the label tables.
 */
@RunWith(RobolectricTestRunner.class)
public class DataFolderDatabaseTest {
	private Context context;
	private DataFolderDatabase db;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		db = new DataFolderDatabase(context);
		// The load result is asserted, so a failed load stops the test here instead of showing up
		// later as wrong counts.
		assertTrue(db.reloadFolder(0));
	}

	@After
	public void tearDown() {
		db.close();
	}

	@Test
	public void freshDatabaseHoldsTheDefaultFolders() {
		assertTrue(db.created);
		assertEquals(8, db.getFolderCount());
		// Position and id are different numbers: position 1 holds the folder whose id is 2.
		assertEquals(2, db.getFolderId(1));
		assertEquals(context.getString(StringIds2.STR_FOLDER_NAME_PHOTO), db.getFolderName(1));
		assertEquals(context.getString(StringIds2.STR_FOLDER_NAME_OTHER), db.getFolderName(7));
		// Display kinds come from the third column of folderDefaults.
		assertEquals(1, db.getFolderKind(1));
		assertEquals(2, db.getFolderKind(2));
		assertEquals(DataFolderDatabase.extensionRowCount, db.extensionCount);
		assertEquals(1, db.findFolderIdByExtension("JPG"));
		assertEquals(3, db.findFolderIdByExtension(".mp3"));
		// An extension that no folder claims gives 99. The JPG and .mp3 lookups show that upper
		// case and a leading dot still match.
		assertEquals(99, db.findFolderIdByExtension("apk"));
		assertEquals(context.getResources().getStringArray(ArrayIds.STR_USER_FOLDER_NAMES).length,
				db.getUserFolderCount());
		assertEquals(1, db.getUserFolderKind(0));
	}

	@Test
	public void labelAndItsFilesAreAddedFoundAndDeleted() {
		int labelId = db.insertLabel(1, "trip");
		// Label ids are consecutive: a second insert returns the first id plus one.
		assertEquals(labelId + 1, db.insertLabel(2, "work"));
		db.insertLabelFile(labelId, "/sdcard/a.jpg", "a.jpg");
		db.insertLabelFile(labelId, "/sdcard/b.jpg", "b.jpg");

		// selectFolder(1) loads only folder 1's labels, so "work" in folder 2 is not counted. It
		// is called again after deleteLabel before counting.
		db.selectFolder(1);
		assertEquals(1, db.getLabelCount());
		assertEquals(labelId, db.getLabelId(0));
		assertEquals("trip", db.getLabelName(0));
		assertTrue(db.findLabelFileId(labelId, "/sdcard/b.jpg", "b.jpg") > 0);
		// File paths come back in the order they were inserted, as the array check shows.
		assertTrue(db.loadLabelFiles(1, labelId));
		assertArrayEquals(new String[] { "/sdcard/a.jpg", "/sdcard/b.jpg" }, db.getLabelFilePaths());

		db.deleteLabelFileByPath("/sdcard/a.jpg");
		db.loadLabelFiles(1, labelId);
		assertArrayEquals(new String[] { "/sdcard/b.jpg" }, db.getLabelFilePaths());

		// After this delete, maxLabelFileId gives 0, its value when no label file row is left.
		db.deleteLabel(labelId);
		db.selectFolder(1);
		assertEquals(0, db.getLabelCount());
		// The label's remaining file went with it.
		assertEquals(0, db.maxLabelFileId());
	}

	@Test
	public void lookupsGiveZeroOrEmptyWhenNothingMatches() {
		int labelId = db.insertLabel(1, "trip");
		assertEquals(0, db.findLabelFileId(labelId, "/sdcard/a.jpg", "a.jpg"));
		assertEquals(0, db.findLabelFileIdByPath("/sdcard/a.jpg"));
		assertEquals(0, db.findUserFolderFileId(db.getUserFolderId(0), "/sdcard/a.jpg", "a.jpg"));
		// No label was inserted with id labelId + 1, so the name lookup gives the empty string.
		assertEquals("", db.getLabelNameById(labelId + 1));
	}
}
