/*
 * Keeps one widget's icon, folder kind and folder data as ints in a private SharedPreferences file
 * named "Widget" plus the widget id. Each widget therefore has its own settings. One Editor is
 * reused for every write, and each setter commits synchronously.
 */
package com.drareren.data_folder.pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.drareren.data_folder.R;

public class WidgetPrefs {

	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	public WidgetPrefs(final Context context, final int widgetId){
		prefs = context.getSharedPreferences("Widget"+widgetId, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	public int getIconRes(){
		int iconRes = prefs.getInt("FOLDER_ICON", R.drawable.folder_blue64n);
		return iconRes;
	}

	public void setIconRes(final int newValue){
		editor.putInt("FOLDER_ICON", newValue);
		editor.commit();
	}

	public int getFolderKind(){
		int folderKind = prefs.getInt("FOLDER_KIND", 0);
		return folderKind;
	}

	public void setFolderKind(final int newValue){
		editor.putInt("FOLDER_KIND", newValue);
		editor.commit();
	}

	public int getFolderData(){
		// With nothing saved, folder data reads as 1, which picks the second label of
		// STR_SHORTCAT_FOLDER_DATA, while folder kind reads as 0.
		int folderData = prefs.getInt("FOLDER_DATA", 1);
		return folderData;
	}

	public void setFolderData(final int newValue){
		editor.putInt("FOLDER_DATA", newValue);
		editor.commit();
	}

}
