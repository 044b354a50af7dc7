/*
 * Enlarges the current image one zoom step when the plus button is tapped, then repaints; taps are
 * ignored while there is no image view.
 */
package com.drareren.lib.image;

import android.view.View;

/**
 *  拡大ボタンのイベント
 */
class PlusClickListener implements View.OnClickListener
{
	final ImageViewerActivity app;
	
	PlusClickListener(ImageViewerActivity app)
	{
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		
		if(app.imageView != null) {
			app.imageView.zoomIn();
			app.imageView.invalidate();
		}
		
	}
}
