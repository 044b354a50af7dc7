/*
 * Fills a 4x1 widget from the byte totals per file type found on the storage paths. onUpdate
 * prepares views, settings and context, then start() walks the storage paths synchronously and
 * calls updateData, which passes the per-type sizes to ThumbnailHelper before the views are
 * pushed.
 */
package com.drareren.data_folder.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.drareren.data_folder.R;
import com.drareren.lib.filehandler.ThumbnailHelper;
import com.drareren.lib.preferences.BrowserSettings;

public class SDCapacityWidget4x1 extends StorageWidgetBase {

	@Override
	public void updateData() {
		ThumbnailHelper.updateWidgetProgress(views, storageInfo.getSdPaths(), sizes);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds){
		views = new RemoteViews( context.getPackageName(), R.layout.widget_sdcapacity_4x1 );
		storageInfo = new BrowserSettings(context);
	    ComponentName compName = new ComponentName( context, SDCapacityWidget4x1.class );
		this.context = context;
		// The main screen's setting to skip app folders applies to this walk too.
		excludeDirs = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_not_read_app_folder", true);
	    // The whole walk finishes here before updateAppWidget, so views must already exist for
	    // updateData to write into.
	    this.start();
	    manager.updateAppWidget( compName, views );
	}
}
