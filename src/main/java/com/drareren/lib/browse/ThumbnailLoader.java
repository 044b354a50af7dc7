/*
 * Background thread that builds one view per adapter item for the staggered thumbnail mode. Each
 * view gets click and long-click listeners and 2dp margins, and is appended to the activity's
 * thumbnails list while progress is reported. The loop stops at the first null view, setting
 * incomplete, or when the thread is interrupted; afterwards a ThumbnailLoadTask is posted to the
 * activity's handler.
 */
package com.drareren.lib.browse;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.drareren.lib.view.DisplayUtils;
import com.drareren.lib.filehandler.ViewIds;

class ThumbnailLoader extends Thread {
	final BrowseActivity owner;

	/**
	 * setupThumbnails waits for this before laying the built views out in columns.
	 */
	boolean loaded = false;

	boolean incomplete = false;

	ThumbnailLoader(BrowseActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {

		int i = 0;
		LinearLayout layout = (LinearLayout) owner
				.findViewById(ViewIds.GridViewLinearLayout);

		int size = owner.adapter.getCount();

		ActivityManager actMgr = (ActivityManager) owner
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		actMgr.getMemoryInfo(memoryInfo);
		Log.v("MemoryInfo", "memoryInfo.lowMemory = " + memoryInfo.lowMemory);

		int cnt = 1;
		for (; i < size && !isInterrupted(); i++) {
			View v = owner.adapter.getView(i,
					null, layout);
			// ViewがnullならLoop break...
			if (v == null) {
				// Marks that fewer views were built than the adapter holds.
				incomplete = true;
				System.gc();
				break;
			}

			// クリックリスナの設定
			v.setOnClickListener(new BrowseThumbnailClickListener(this));

			// 長押しリスナの設定
			v.setLongClickable(true);
			v.setOnLongClickListener(new BrowseThumbnailLongClickListener(this));

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			int m = DisplayUtils.dpToPx(owner, 2);

			params.setMargins(m, m, m, m);
			v.setLayoutParams(params);

			owner.thumbnails.add(v);

			// cnt counts views added so far: after the third view, progress is 3.
			owner.updateProgress(Integer.valueOf(cnt));
			cnt++;
		}

		// Posted even when loading stopped early, but not once onDestroy has interrupted the thread.
		if (!isInterrupted()) owner.handler.post(new ThumbnailLoadTask(this));
	}

}
