/*
 * Applies the icon tapped in the grid. It looks up the icon's resource id by position, saves it
 * for the widget, returns it under "ICON_RES_ID" with RESULT_OK, and closes the picker.
 */
package com.drareren.data_folder.pref;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IconItemClickListener implements AdapterView.OnItemClickListener{

	final WidgetIconSelectActivity activity;
	IconItemClickListener(WidgetIconSelectActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
    	// 選択したIconResIdを取得
    	int resId = (Integer) activity.iconAdapter.getItem(position);
    	
		Intent resultValue = new Intent();
        resultValue.putExtra("ICON_RES_ID", resId);
        activity.setResult(Activity.RESULT_OK, resultValue);

    	// The settings screen reloads its preview from preferences and ignores the returned extra,
    	// so this save is what changes the preview.
    	activity.prefs.setIconRes(resId);
    	activity.finish();
    }
}
