/*
 * Turns the current image 90 degrees when the rotate button is tapped, then repaints; taps are
 * ignored while there is no image view.
 */
package com.drareren.lib.image;

import android.view.View;

/**
 *  回転ボタンのイベント
 */
class RotateClickListener implements View.OnClickListener
{
	final ImageViewerActivity app;
	
	RotateClickListener(ImageViewerActivity app)
	{
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		
		if(app.imageView != null) {
			app.imageView.rotate();
			app.imageView.invalidate();
		}
	}
}
