/*
 * Checks the two storage capacity widgets as a host runs them. setUp registers fixed StatFs
 * figures for the external storage root and makes it the app's scanned path. Each test creates a
 * widget through the shadow manager, then reads the RemoteViews that the provider keeps in
 * StorageWidgetBase's views field and applies them into a FrameLayout to check text and progress.
 * Files written before creation let the 4x1 widget's walk add up sizes per kind.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.drareren.data_folder.widget.SDCapacityWidget2x1;
import com.drareren.data_folder.widget.SDCapacityWidget4x1;
import com.drareren.data_folder.widget.StorageWidgetBase;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The storage widgets as the host runs them: created, updated once, their RemoteViews applied.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private Context context;
	private File root;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		root = Environment.getExternalStorageDirectory();
		// 1024 blocks of 4 KiB: a 4 MiB volume, half of it free.
		ShadowStatFs.registerStats(root, 1024, 512, 512);
		new BrowserSettings(context).setSdPath(root.getPath());
		widgets = shadowOf(AppWidgetManager.getInstance(context));
	}

	/**
	 * Writes a file of the given number of zero bytes, making parent folders first.
	 */
	static void write(File file, int bytes) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[bytes]);
		out.close();
	}

	/** Both widgets push their views by provider name, so they are read from the provider. */
	private View shownBy(int widgetId) throws Exception {
		// The field is declared on the shared base class, so it is looked up there and opened with
		// setAccessible.
		Field field = StorageWidgetBase.class.getDeclaredField("views");
		field.setAccessible(true);
		RemoteViews views = (RemoteViews) field.get(widgets.getAppWidgetProviderFor(widgetId));
		return views.apply(context, new FrameLayout(context));
	}

	private static int progress(View view, int id) {
		return ((ProgressBar) view.findViewById(id)).getProgress();
	}

	@Test
	public void capacity2x1ShowsTotalAndUsedOfTheStoragePaths() throws Exception {
		View shown = shownBy(widgets.createWidget(SDCapacityWidget2x1.class, R.layout.widget_sdcapacity_2x1));

		// 1024 blocks of 4 KiB give 4.00MB total; 1024 - 512 free blocks give 2.00MB used.
		assertEquals(context.getString(R.string.STR_CAP_DATA_TOTAL_WIDGET) + ":4.00MB\n"
				+ context.getString(R.string.STR_CAP_DATA_USE_TOTAL_WIDGET) + ":2.00MB",
				((TextView) shown.findViewById(R.id.WidgetText)).getText().toString());
		// Used over total: 2 MiB of 4 MiB is 50.
		assertEquals(50, progress(shown, R.id.WidgetProgBar));
	}

	@Test
	public void capacity4x1StacksEachKindOnTheKindsBefore() throws Exception {
		final int part = 400 * 1024; // 9.77 % of the volume
		write(new File(root, "a.jpg"), part);
		write(new File(root, "music/b.mp3"), part);
		write(new File(root, "music/notes/c.txt"), part);
		// Not walked: a dot folder, and an app folder while "do not read app folders" is on.
		write(new File(root, ".thumbs/d.jpg"), part);
		write(new File(root, "Android/media/e.jpg"), part);

		View shown = shownBy(widgets.createWidget(SDCapacityWidget4x1.class, R.layout.widget_sdcapacity_4x1));

		// Each part is 409600 / 4194304 = 9.77 %, cut down to 9. The next kind adds nothing and
		// keeps 9, music adds one part for 19.53 % shown as 19, and text adds a third for 29.3 %
		// shown as 29. The dot-folder and app-folder files would push the image bar past 9 if they
		// were walked.
		assertEquals(9, progress(shown, ViewIds.CapacityImageProgress));
		assertEquals(9, progress(shown, ViewIds.CapacityMovieProgress));
		assertEquals(19, progress(shown, ViewIds.CapacityMusicProgress));
		assertEquals(19, progress(shown, ViewIds.CapacityGraphicProgress));
		assertEquals(29, progress(shown, ViewIds.CapacityTextProgress));
		assertEquals(29, progress(shown, ViewIds.CapacityDocumentProgress));
		// The last bar shows what the volume reports as used.
		assertEquals(50, progress(shown, ViewIds.CapacityOtherProgress));
	}
}
