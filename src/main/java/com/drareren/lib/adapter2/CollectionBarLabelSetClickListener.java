package com.drareren.lib.adapter2;

import android.view.View;

import com.drareren.lib.browse.BrowserActivity;

class CollectionBarLabelSetClickListener implements View.OnClickListener {

	final ViewController owner;
	private final BrowserActivity activity;

	CollectionBarLabelSetClickListener(ViewController owner, BrowserActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The actions run only when something is selected.
		if (activity.adapter.hasSelection()) {

			// setPendingChecks runs before the dialog is built. getSelections and getItemNames are
			// called again for the dialog rather than reusing these results.
			activity.setPendingChecks(activity.adapter.getSelections(), activity.adapter.getItemNames());
			activity.dialogFactory.createLabelSelectDialog(activity, activity.database2, activity.adapter.getSelections(), activity.adapter.getItemNames()).show();
		}
	}
}
