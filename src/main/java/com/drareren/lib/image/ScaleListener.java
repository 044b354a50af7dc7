/*
 * Feeds pinch gestures into a GifImageView: it sets scaling at the start, updates pinchScale while
 * pinching, and folds the pinch into baseScale at the end.
 */
package com.drareren.lib.image;

import android.annotation.TargetApi;
import android.util.Log;
import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{

	final GifImageView owner;

	ScaleListener(final GifImageView image){
		owner = image;
	}

	@Override
	@TargetApi(8)
	public boolean onScale(ScaleGestureDetector detector) {
		Log.v("ScaleGesture", "onScale");

		// The detector reports the factor since its previous scale event, and it is stored as-is.
		owner.pinchScale = detector.getScaleFactor();
		owner.invalidate();

		return super.onScale(detector);
	}

	@Override
	@TargetApi(8)
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		Log.v("ScaleGesture", "onScaleBegin");

		owner.scaling = true;

		return super.onScaleBegin(detector);
	}

	@Override
	@TargetApi(8)
	public void onScaleEnd(ScaleGestureDetector detector) {
		Log.v("ScaleGesture", "onScaleEnd");

		// Folds the pinch into the fit scale: base 0.5 with pinch 1.2 becomes 0.6, and the pinch
		// factor goes back to 1.
		owner.baseScale *= owner.pinchScale;
		owner.pinchScale = 1;

		super.onScaleEnd(detector);

		// Counts as a touch-up, so the viewer can reload a sharper bitmap after zooming.
		owner.onTouchUp();
	}
}
