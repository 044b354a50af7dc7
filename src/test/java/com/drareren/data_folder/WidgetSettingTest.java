/*
 * Drives the 1x1 folder shortcut widget and its configure screens as a host would. createWidget
 * registers ids with the shadow manager; WidgetSettingActivity is started with
 * ACTION_APPWIDGET_CONFIGURE and one id, and choices are made through its dialogs and the icon
 * picker. Pressing OK must finish with RESULT_OK and the id and push views to that widget only,
 * which are then read back and clicked to check the shown text, icon and started activity. The
 * sizes and counts the main screen's scan would store are written to BrowserSettings directly
 * beforehand. One test reads the provider XML for the configure class and a positive update
 * period.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.data_folder.pref.WidgetIconSelectActivity;
import com.drareren.data_folder.pref.WidgetSettingActivity;
import com.drareren.data_folder.widget.ShortcatFolderWidget1x1;
import com.drareren.lib.preferences.BrowserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The folder shortcut widget and its configure screens, as the launcher starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetSettingTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Clicks the label to open its choice dialog, clicks the list position, presses OK and runs
	 * the main looper so the new value is applied before the next step. The newest dialog must be
	 * an AlertDialog with a list.
	 */
	private static void choose(Activity screen, int labelId, int position) {
		screen.findViewById(labelId).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(dialog.getListView()).performItemClick(position);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Compares icons by the resource they were created from rather than by pixels.
	 */
	private static int iconOf(View icon) {
		return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void configuredShortcutShowsItsKindsSavedSizeAndOpensItsFiles() {
		// As the main screen's scan stores them: index 0 is all files, 2 is movies.
		BrowserSettings stored = new BrowserSettings(context);
		// 3 * 1024 * 1024 bytes for kind 2 later shows as "3.00MB", so the shown size counts
		// 1024-based megabytes.
		stored.setFolderCap(2, 3 * 1024 * 1024);
		stored.setFolderNum(0, 12);
		AppWidgetManager manager = AppWidgetManager.getInstance(context);
		ShadowAppWidgetManager widgets = shadowOf(manager);
		int widgetId = widgets.createWidget(ShortcatFolderWidget1x1.class, R.layout.widget_folder_1x1);
		// The second widget is never configured and serves to show that one widget's settings
		// don't leak into another.
		int otherId = widgets.createWidget(ShortcatFolderWidget1x1.class, R.layout.widget_folder_1x1);

		Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(context, WidgetSettingActivity.class.getName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		WidgetSettingActivity screen = Robolectric.buildActivity(WidgetSettingActivity.class, configure)
				.setup().get();

		// The icon row starts the picker for a result; its 14 icons are counted, the last is
		// picked, the picker finishes, and its result is handed back with receiveResult as the
		// system would.
		screen.findViewById(R.id.prefIconLayout).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		WidgetIconSelectActivity icons = Robolectric.buildActivity(WidgetIconSelectActivity.class, pick)
				.setup().get();
		GridView grid = (GridView) icons.findViewById(R.id.iconGridView);
		assertEquals(14, grid.getAdapter().getCount());
		grid.performItemClick(null, 13, 0);
		assertTrue(icons.isFinishing());
		shadowOf(screen).receiveResult(pick, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
		assertEquals(R.drawable.icon_video, iconOf(screen.findViewById(R.id.pref_icon)));

		// Kind 2 with data choice 0 makes the widget show kind 2's stored size.
		choose(screen, R.id.pref_folder_kind, 2);
		choose(screen, R.id.pref_folder_data, 0);
		String[] kinds = context.getResources().getStringArray(R.array.STR_SHORTCAT_FOLDER_KINDS);
		assertEquals(kinds[2], ((TextView) screen.findViewById(R.id.pref_folder_kind)).getText().toString());
		screen.findViewById(R.id.pref_ok).performClick();

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// The host reads the widget id from the result intent, so it must be the id the screen was
		// started with.
		assertEquals(widgetId, shadowOf(screen).getResultIntent()
				.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		View shown = widgets.getViewFor(widgetId);
		assertEquals("3.00MB", text(shown, R.id.WidgetText));
		assertEquals(R.drawable.icon_video, iconOf(shown.findViewById(R.id.WidgetIcon)));
		// The widget's click starts DataFile on folder index 2, titled with the chosen kind's
		// label.
		shown.findViewById(R.id.WidgetIcon).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DataFile.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("FOLDER_INDEX", -1));
		assertEquals(kinds[2], opened.getStringExtra("TITLE"));

		// A periodic update keeps each widget's own settings: the other one still counts all
		// files and opens the folder list.
		widgets.getAppWidgetProviderFor(otherId).onUpdate(context, manager, new int[] { widgetId, otherId });
		// The unconfigured widget shows the stored count 12 of index 0, the default folder icon,
		// and opens DataFolder.
		View other = widgets.getViewFor(otherId);
		assertEquals("12", text(other, R.id.WidgetText));
		assertEquals(R.drawable.folder_blue64n, iconOf(other.findViewById(R.id.WidgetIcon)));
		other.findViewById(R.id.WidgetIcon).performClick();
		opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DataFolder.class.getName(), opened.getComponent().getClassName());
		assertEquals("3.00MB", text(widgets.getViewFor(widgetId), R.id.WidgetText));
	}

	@Test
	public void hostIsToldTheConfigureScreenAndToRefreshTheSavedValues() throws Exception {
		XmlResourceParser provider = context.getResources().getXml(R.xml.appwidget_folder_1x1);
		// Skips to the first start tag, the provider element, whose android-namespace attributes
		// are read.
		while (provider.next() != XmlResourceParser.START_TAG) {
		}
		final String android = "http://schemas.android.com/apk/res/android";
		assertEquals(WidgetSettingActivity.class.getName(), provider.getAttributeValue(android, "configure"));
		// The shown size or count changes with each scan of the main screen.
		assertTrue(provider.getAttributeIntValue(android, "updatePeriodMillis", 0) > 0);
	}

	/**
	 * The intent a host sends to configure the widget with this id.
	 */
	private Intent configure(int widgetId) {
		return new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(context, WidgetSettingActivity.class.getName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
	}

	@Test
	public void reconfiguredShortcutOpensItsNewFolder() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		int widgetId = widgets.createWidget(ShortcatFolderWidget1x1.class, R.layout.widget_folder_1x1);
		// Configures the same widget twice; the later OK must replace the earlier choice, so the
		// click opens index 3 rather than 2.
		for (int kind : new int[] { 2, 3 }) {
			WidgetSettingActivity screen = Robolectric.buildActivity(WidgetSettingActivity.class, configure(widgetId))
					.setup().get();
			choose(screen, R.id.pref_folder_kind, kind);
			screen.findViewById(R.id.pref_ok).performClick();
		}
		widgets.getViewFor(widgetId).findViewById(R.id.WidgetIcon).performClick();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(3, opened.getIntExtra("FOLDER_INDEX", -1));
	}

	@Test
	public void backWithoutOkCancelsThePlacement() {
		int widgetId = shadowOf(AppWidgetManager.getInstance(context))
				.createWidget(ShortcatFolderWidget1x1.class, R.layout.widget_folder_1x1);
		WidgetSettingActivity screen = Robolectric.buildActivity(WidgetSettingActivity.class, configure(widgetId))
				.setup().get();
		// Back without OK must finish with RESULT_CANCELED, which a host takes as a cancelled
		// placement.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
