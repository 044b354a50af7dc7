/*
 * Background thread that builds thumbnail views from the activity's adapter, adds click and
 * long-click listeners, puts each view in the activity's thumbnail list and advances the progress
 * dialog by one per view. A null view sets outOfMemory, requests garbage collection and stops the
 * loop. Unless the thread was interrupted, LoadCompleteTask is then posted to the activity's
 * handler to finish on the UI thread.
 */
package com.drareren.lib.browse;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.view.DisplayUtils;

class GridLoadThread extends Thread {

	final BrowserActivity activity;
	/**
	 * Set by LoadCompleteTask once the grid has been built.
	 */
	boolean finished=false;
	boolean outOfMemory = false;

	GridLoadThread(BrowserActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void run() {

		if(null == activity.adapter)return;
		LinearLayout linearLayout = (LinearLayout)activity.findViewById(ViewIds.GridViewLinearLayout);
		if(null == linearLayout )return;


		int count = activity.adapter.getCount();
		// Caps the work at 200 views, e.g. an adapter with 350 items yields 200.
		if(200 < count)count = 200;


		ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(mi);

		int m = 1;
		for (int i = 0; i < count && !isInterrupted(); ++i) {
			View img = activity.adapter.getView(i, null, linearLayout);
			if(null == img){
				outOfMemory = true;
				System.gc();
				break;
			}

			img.setOnClickListener(new ThumbnailClickListener(this));
			img.setLongClickable(true);
			img.setOnLongClickListener(new ThumbnailLongClickListener(this));
			LinearLayout.LayoutParams lp =
					new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin = DisplayUtils.dpToPx(activity, 2);
			lp.setMargins(margin, margin, margin, margin);
			img.setLayoutParams(lp);
			activity.thumbnails.add(img);
			activity.updateProgress(m);
			m++;
		}

		// Posted after a break too, so the dialog closes and the out-of-memory toast can show; not
		// once onDestroy has interrupted the thread.
		if (!isInterrupted()) activity.handler.post(new LoadCompleteTask(this));

	}



}
