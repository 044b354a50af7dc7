/*
 * Robolectric tests for SettingActivity and SetCollectFolderActivity, driven by tapping preference
 * rows and dialog items. Values are set up before a screen opens, through BrowserSettings, the
 * folder database or files on storage. After each choice the test reads them back from the same
 * stores and from the preference summaries. The collect-folder test also launches the main screen
 * to show that moving an extension to another folder kind changes the scan's counts, and that the
 * reset menu restores the default extension table.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drareren.data_folder.pref.SetCollectFolderActivity;
import com.drareren.data_folder.pref.SettingActivity;
import com.drareren.lib.cache.ThumbnailCache;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen and the collect-folder screen it opens, started from their intents.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Both fields use the application preferences that the screens under test read and write.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final BrowserSettings stored = new BrowserSettings(context);

	/** The intent FolderIntents.showSettings sends. */
	private SettingActivity openSettings() {
		// setup runs the whole lifecycle, so the preference list is filled before the tests tap
		// it.
		Intent intent = new Intent().setClassName(context.getPackageName(),
				context.getPackageName() + ".pref.SettingActivity");
		return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
	}

	/**
	 * Finds the row whose Preference has the key, clicks it and idles, so any dialog or started
	 * screen exists on return; a missing key fails with the key as message.
	 */
	private static void tap(PreferenceActivity screen, String key) {
		ListView list = screen.getListView();
		ListAdapter items = list.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItem(i) instanceof Preference && key.equals(((Preference) items.getItem(i)).getKey())) {
				list.performItemClick(null, i, items.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError(key);
	}

	/** Taps the preference and picks an item of the single-choice dialog it opens. */
	private static void choose(PreferenceActivity screen, String key, int position) {
		tap(screen, key);
		// The click lands on the single-choice list of the dialog that tap just opened.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
	}

	private static String summary(PreferenceActivity screen, String key) {
		return screen.findPreference(key).getSummary().toString();
	}

	@Test
	public void eachPreferenceShowsItsValueAndStoresTheChoiceForItsReaders() {
		stored.setDisplayDesign(3);
		DataFolderDatabase folders = new DataFolderDatabase(context);
		folders.reloadFolder(0);
		// Folder 1 with kind 3 and order kind 4 must show the DLG_IMG_DISP_STAGGERED and
		// DLG_IMG_ORDER_SIZE_DESC strings in the photo folder summary.
		folders.setFolderKind(1, 3);
		folders.setFolderOrderKind(1, 4);
		folders.close();
		SettingActivity screen = openSettings();

		assertEquals(context.getString(R.string.TAB_DESIGN_TITLE_POP), summary(screen, "key_info_design"));
		assertTrue(summary(screen, "key_info_folder_photo").contains(context.getString(R.string.DLG_IMG_DISP_STAGGERED)));
		assertTrue(summary(screen, "key_info_folder_photo").contains(context.getString(R.string.DLG_IMG_ORDER_SIZE_DESC)));

		// Stored values are offset from dialog positions. Image, size and thumbnail size store
		// position + 1 (1 → 2, 3 → 4), and column count stores position + 2 (3 → 5). Cache
		// position 2 stores 50, shown as 50MB.
		choose(screen, "key_disp_image", 1);
		assertEquals(2, stored.getDisplayImage());
		assertTrue(summary(screen, "key_disp_image").endsWith(context.getString(R.string.DLG_DISP_IMAGE_2)));
		choose(screen, "key_disp_size", 1);
		assertEquals(2, stored.getDisplaySize());
		assertTrue(summary(screen, "key_disp_size").endsWith(context.getString(R.string.DLG_DISP_SIZE_2)));
		choose(screen, "key_disp_thumbnail_size", 3);
		assertEquals(4, stored.getDisplayThumbnailSize());
		assertTrue(summary(screen, "key_disp_thumbnail_size").endsWith(context.getString(R.string.DLG_DISP_THUMBNAIL_SIZE_XL)));
		choose(screen, "key_disp_staggered_column_num", 3);
		assertEquals(5, stored.getStaggeredColumnNum());
		assertTrue(summary(screen, "key_disp_staggered_column_num").endsWith(
				context.getString(R.string.DLG_DISP_STAGGERED_COLUMN_NUM_TEXT, 5)));
		choose(screen, "key_cache_capacity", 2);
		assertEquals(50, stored.getCacheCapacity());
		assertTrue(summary(screen, "key_cache_capacity").contains("50MB"));

		// Check boxes flip on a single tap: display position reads true afterwards and
		// key_not_read_app_folder reads false.
		tap(screen, "key_disp_position");
		assertTrue(stored.getDisplayPrePos());
		tap(screen, "key_not_read_app_folder");
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_not_read_app_folder", true));
	}

	@Test
	public void uncheckingCacheOnSdDeletesTheThumbnails() throws Exception {
		File thumbnail = new File(ThumbnailCache.getThumbnailDir(context, "thumbnails"), "cache_a");
		// The 2048-byte thumbnail shows in the cache summary as 2.00KB before the tap and as 0B
		// after the tap deletes it.
		WidgetTest.write(thumbnail, 2048);
		SettingActivity screen = openSettings();
		assertTrue(summary(screen, "key_cache_capacity").endsWith("(Cache:2.00KB)"));

		tap(screen, "key_data_save_cache_on_sd");

		assertFalse(thumbnail.exists());
		assertTrue(summary(screen, "key_cache_capacity").endsWith("(Cache:0B)"));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_data_save_cache_on_sd", true));
	}

	/**
	 * Adapter rows are ContentValues keyed by EXTENSION_NAME; an extension without a row fails the
	 * test.
	 */
	private static int positionOf(ListView list, String extension) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (extension.equals(((ContentValues) list.getAdapter().getItem(i)).getAsString("EXTENSION_NAME"))) {
				return i;
			}
		}
		throw new AssertionError(extension);
	}

	private static String folderShown(ListView list, String extension) {
		// Builds the row's view fresh and reads the folder kind name it shows.
		View row = list.getAdapter().getView(positionOf(list, extension), null, list);
		return ((TextView) row.findViewById(ViewIds.data_choice)).getText().toString();
	}

	/**
	 * Builds the main screen from an ACTION_MAIN intent, waits for its scan and returns the
	 * per-kind counts, which the collect-folder choice must already affect.
	 */
	private static int[] scanMainScreen(Context context) throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(context, DataFolder.class.getName());
		DataFolder main = Robolectric.buildActivity(DataFolder.class, launch).setup().get();
		StartAppTest.waitForScan(main);
		assertTrue(main.isScanDone());
		return main.fileCounts;
	}

	@Test
	public void collectFolderChoiceMovesTheMainScreensCountsAndResetRestoresTheTable() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		WidgetTest.write(new File(root, "a.jpg"), 100);
		WidgetTest.write(new File(root, "notes/b.txt"), 100);
		stored.setSdPath(root.getPath());
		stored.setVersion(context.getString(R.string.MSG_UPDATE_VER));
		String[] shortNames = context.getResources().getStringArray(R.array.STR_SHORT_FOLDER_KINDS);

		SettingActivity settings = openSettings();
		tap(settings, "key_set_collect_folder");
		Intent next = shadowOf(settings).getNextStartedActivity();
		SetCollectFolderActivity screen = Robolectric.buildActivity(SetCollectFolderActivity.class, next)
				.setup().get();
		ListView list = (ListView) screen.findViewById(ViewIds.listView);
		assertEquals(DataFolderDatabase.extensionRowCount, list.getAdapter().getCount());
		// .txt starts in folder kind 5, shown by that kind's short name.
		assertEquals(shortNames[5], folderShown(list, ".txt"));

		int position = positionOf(list, ".txt");
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		// Choice 0 of the folder dialog moves .txt to kind 1. So b.txt is counted with a.jpg,
		// giving 2 in kind 1, and kind 5 drops to 0.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		assertEquals(shortNames[1], folderShown(list, ".txt"));
		int[] counts = scanMainScreen(context);
		assertEquals(2, counts[1]);
		assertEquals(0, counts[5]);

		// Reset puts every extension back in its default folder; each extensionTable row holds the
		// folder id at index 0 and the extension name at index 1.
		shadowOf(screen).clickMenuItem(ViewIds.action_menu_reset);
		assertEquals(shortNames[5], folderShown(list, ".txt"));
		for (String[] defaults : DataFolderDatabase.extensionTable) {
			ContentValues row = (ContentValues) list.getAdapter().getItem(positionOf(list, defaults[1]));
			assertEquals(defaults[1], Integer.parseInt(defaults[0]), (int) row.getAsInteger("EXTENSION_FOLDER_ID"));
		}
	}
}
