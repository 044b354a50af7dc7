/*
 * Opens the icon picker for this widget and passes the widget id as an int extra under
 * "WIDGET_ID". When the result comes back, request code 0 is not checked.
 */
package com.drareren.data_folder.pref;

import android.content.Intent;
import android.view.View;

class IconSelectClickListener implements View.OnClickListener{

	final WidgetSettingActivity activity;
	IconSelectClickListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WidgetIconSelectActivity.class);
        intent.putExtra("WIDGET_ID", activity.widgetId);
        activity.startActivityForResult(intent, 0);
    }
}
