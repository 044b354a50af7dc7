/*
 * Handles the OK button by calling finishWithWidgetUpdate, which redraws the widget and reports
 * success to the host.
 */
package com.drareren.data_folder.pref;

import android.view.View;

class OkClickListener implements View.OnClickListener{

	final WidgetSettingActivity activity;
	OkClickListener(WidgetSettingActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onClick(View view) {
    	activity.finishWithWidgetUpdate();
    }
}
