/*
 * Checks, on Robolectric, which MIME type a file gets when it is opened for viewing or handed to
 * the share path, and which MediaStore collection a shared video's stream URI belongs to. Each
 * helper runs the app code once and then takes the next activity start that the shadow recorded.
 * MediaStandIn is registered under the "media" authority, which MediaStore content URIs use.
 */
package com.drareren.lib.filehandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drareren.data_folder.MediaStandIn;
import com.drareren.lib.folderdb.DataFolderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The MIME types and media rows with which files are viewed and shared.
 */
@RunWith(RobolectricTestRunner.class)
public class FileOpenerTest {
	private Activity activity;
	private ShadowActivity shadow;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so it can start other
		// activities.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadow = shadowOf(activity);
		// Queries that the share path makes on MediaStore URIs are answered by MediaStandIn.
		Robolectric.setupContentProvider(MediaStandIn.class, "media");
	}

	private String viewedType(String path) {
		new FileOpener(path).open(activity);
		// getNextStartedActivity removes the oldest recorded start and returns it; if open()
		// started nothing, it returns null and getType throws.
		return shadow.getNextStartedActivity().getType();
	}

	private Intent shared(String path) {
		FileIntents.openByExtension(activity, path);
		// The type under test is on the inner intent stored in EXTRA_INTENT, because the started
		// intent only wraps it.
		return shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void viewedFilesGetTheStandardTypes() {
		assertEquals("audio/wav", viewedType("/sdcard/a.wav"));
		assertEquals("text/html", viewedType("/sdcard/b.htm"));
		assertEquals("image/svg+xml", viewedType("/sdcard/c.svg"));
	}

	@Test
	public void sharedFilesGetTheStandardTypes() {
		assertEquals("audio/wav", shared("/sdcard/a.wav").getType());
		assertEquals("text/html", shared("/sdcard/b.htm").getType());
		assertEquals("image/svg+xml", shared("/sdcard/c.svg").getType());
		assertEquals("application/vnd.ms-excel", shared("/sdcard/d.xls").getType());
	}

	@Test
	public void sharedVideoGoesIntoTheVideoCollection() {
		Uri stream = shared("/sdcard/clip.mp4").getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream URI is also the failure message, so a failed check shows the actual URI.
		assertTrue(stream.toString(), stream.toString()
				.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));
	}

	@Test
	public void bitmapOfTheDatabaseOpensAsAnImage() {
		DataFolderDatabase db = new DataFolderDatabase(activity);
		assertTrue(db.reloadFolder(0));
		// The database is loaded with reloadFolder(0) before ViewableFile receives it.
		new ViewableFile("/sdcard/e.bmp", db).open(activity);
		assertEquals("image/x-ms-bmp", shadow.getNextStartedActivity().getType());
		db.close();
	}
}
