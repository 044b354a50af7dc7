/*
 * Shows the total and used space of the configured storage paths as two lines of text and a
 * percentage bar in a 2x1 widget. onUpdate builds fresh RemoteViews and settings and sets context,
 * then updateData fills the views, and the result is pushed to every instance of this provider
 * through its ComponentName.
 */
package com.drareren.data_folder.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.drareren.data_folder.R;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.preferences.BrowserSettings;

public class SDCapacityWidget2x1 extends StorageWidgetBase {

	@Override
	public void updateData() {
		final StringBuilder builder = new StringBuilder();
		final String storagePaths = storageInfo.getSdPaths();
		final long totalBytes = StorageUtils.totalStorageBytes(storagePaths);
		final long usedBytes = StorageUtils.usedBytes(storagePaths);
		// Integer percent, truncated: 37 GB used of 64 GB gives 3700 / 64 = 57. A total of zero
		// gives 0 instead of dividing by zero.
		final int ratio = 0L < totalBytes ? (int) (usedBytes * 100 / totalBytes) : 0;
		builder.append(
				String.format(
						context.getString(R.string.STR_CAP_DATA_TOTAL_WIDGET) + ":%s",
						StorageUtils.formatSize(totalBytes)
				)
		).append('\n');
		builder.append(
				String.format(
						context.getString(R.string.STR_CAP_DATA_USE_TOTAL_WIDGET) + ":%s",
						StorageUtils.formatSize(usedBytes)
				)
		);
		views.setTextViewText(R.id.WidgetText, builder.toString());
		views.setProgressBar( R.id.WidgetProgBar, 100, ratio, false );
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds){
		views = new RemoteViews( context.getPackageName(), R.layout.widget_sdcapacity_2x1 );
		storageInfo = new BrowserSettings(context);
	    ComponentName compName = new ComponentName( context, SDCapacityWidget2x1.class );
		// Set before updateData, which reads it for the label strings.
		this.context = context;
		updateData();
	    manager.updateAppWidget( compName, views );
	}
}
