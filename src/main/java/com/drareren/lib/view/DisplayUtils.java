/*
 * Reads screen metrics for an Activity: orientation, dp-to-pixel conversion and display size.
 * getDisplaySize tries the older width and height getters first and falls back to
 * getRealDisplaySize's Point-based query when either one comes back zero.
 */
package com.drareren.lib.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {

	public static int getOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation;
	}

	/**
	 * Truncates rather than rounds: with density 1.5, 3 dp gives 4.5 and returns 4.
	 */
	public static int dpToPx(Activity activity,int dp){
		float scale = activity.getResources().getDisplayMetrics().density;
		return (int) (dp * scale);
	}

	public static Point getDisplaySize(Activity activity) {
		int width = 0;
		int height = 0;

		try {
			Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			width = display.getWidth();
			height = display.getHeight();
		}catch (Exception e) {}

		// When the fallback also throws, this first point is returned, so a zero width or height
		// can reach the caller.
		Point point = new Point(width, height);

		// サイズが取れなかった場合はgetSizeで取り直す
		if(width == 0 || height == 0) {
			try {
				point = getRealDisplaySize(activity);
			}catch (Exception e) {}
		}

		return point;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public static Point getRealDisplaySize(Activity activity) {

		Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();

		display.getSize(point);
		return point;
	}

}
