/*
 * Drives a 1x1 widget that shows a folder's icon with either its stored size or its file count,
 * and opens that folder when tapped. Each widget's choices come from WidgetPrefs keyed by its
 * widget id. bindClickIntent reads the folder's details from a database it opens and closes
 * itself, and bindText reads the stored size or count from BrowserSettings. updateWidget handles
 * one id with its own RemoteViews, while onUpdate handles every id it is given.
 */
package com.drareren.data_folder.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.drareren.data_folder.DataFile;
import com.drareren.data_folder.DataFolder;
import com.drareren.data_folder.R;
import com.drareren.data_folder.pref.WidgetPrefs;
import com.drareren.lib.filehandler.ThumbnailHelper;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

public class ShortcatFolderWidget1x1 extends AppWidgetProvider {

	protected RemoteViews views;

	public static void updateWidget(final Context context, final AppWidgetManager manager, final int appWidgetId) {
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_folder_1x1);
		bindClickIntent(context, views, appWidgetId);
		bindText(context, views, appWidgetId);
		// update
		manager.updateAppWidget(appWidgetId, views);
	}

	public static void bindClickIntent(final Context context, final RemoteViews views, final int appWidgetId) {
		final WidgetPrefs options = new WidgetPrefs(context, appWidgetId);
		final int folderIndex = options.getFolderKind();
		final DataFolderDatabase database = new DataFolderDatabase(context);
		// The database is reloaded before the folder kind, default kind and name are read for the
		// extras, and it is closed once the intent is bound.
		database.reloadFolder(0);
		database.reloadAll();
		Intent viewIntent;
		// Index 0 opens the folder list with no extras; any other index opens that folder's file
		// view with its index, default kind, name and data kind.
		if (folderIndex == 0) {
			viewIntent = new Intent(context, DataFolder.class);
		} else {
			final int kind = database.getFolderKind(folderIndex);
			viewIntent = new Intent(context, DataFile.class);
			viewIntent.putExtra("FOLDER_INDEX", folderIndex);
			viewIntent.putExtra("FOLDER", database.getDefaultFolderKind(folderIndex));
			viewIntent.putExtra("TITLE", database.getFolderName(folderIndex));
			viewIntent.putExtra("DATA_KIND", kind);
		}
		viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The widget id is the request code, so each widget keeps its own PendingIntent; extras do
		// not distinguish PendingIntents, so FLAG_UPDATE_CURRENT puts the new ones into it.
		final PendingIntent intent = PendingIntent.getActivity(context, appWidgetId, viewIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.WidgetIcon, intent);
		database.close();
	}

	public static void bindText(final Context context, final RemoteViews views, final int appWidgetId) {
		final BrowserSettings storage = new BrowserSettings(context);
		final WidgetPrefs options = new WidgetPrefs(context, appWidgetId);
		final int folderData = options.getFolderData();
		final int folderIndex = options.getFolderKind();
		String text = "";
		// 0 shows the stored folder size and 1 the stored file count; any other value leaves the
		// text empty. The icon comes from the widget's own settings either way.
		switch (folderData) {
		case 0:
			text = ThumbnailHelper.formatSize(storage.getFolderCap(folderIndex));
			break;
		case 1:
			text = String.format("%d", storage.getFolderNum(folderIndex));
			break;
		}
		views.setTextViewText(R.id.WidgetText, text);
		views.setImageViewResource(R.id.WidgetIcon, options.getIconRes());
	}

	@Override
	public void onDeleted(final Context context, final int appWidgetIds[]) {
		Log.d("1x1", "#onDeleted");
	}

	@Override
	public void onDisabled(final Context context) {
		Log.d("1x1", "#onDisabled");
	}

	@Override
	public void onEnabled(final Context context) {
		Log.d("1x1", "#onEnabled");
	}

	@Override
	public void onUpdate(final Context context, final AppWidgetManager manager, final int[] appWidgetIds) {
		views = new RemoteViews(context.getPackageName(), R.layout.widget_folder_1x1);
		// One RemoteViews is shared by all ids, but each pass sets the click intent, text and icon
		// again before its push.
		for (final int appWidgetId : appWidgetIds) {
			bindClickIntent(context, views, appWidgetId);
			bindText(context, views, appWidgetId);
			manager.updateAppWidget(appWidgetId, views);
		}
	}
}
