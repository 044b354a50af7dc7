package com.drareren.lib.adapter2;

import android.view.View;

import com.drareren.lib.browse.BrowserActivity;

class ActionClickListener implements View.OnClickListener {

	final ViewController owner;
	private final BrowserActivity activity;

	ActionClickListener(ViewController owner, BrowserActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// Here getSelectedCount returns a boolean, and the actions run only when it is true.
		if (activity.adapter.getSelectedCount()) {

			// onItemSelect runs before the dialog is built. clearPaths and getPaths are called
			// again for the dialog rather than reusing these results.
			activity.onItemSelect(activity.adapter.clearPaths(), activity.adapter.getPaths());
			activity.database.createDialog(activity, activity.database2, activity.adapter.clearPaths(), activity.adapter.getPaths()).show();
		}
	}
}
