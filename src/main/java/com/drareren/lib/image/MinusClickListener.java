/*
 * Shrinks the current image one zoom step when the minus button is tapped, then repaints; taps are
 * ignored while there is no image view.
 */
package com.drareren.lib.image;

import android.view.View;

/**
 *  縮小ボタンのイベント
 */
class MinusClickListener implements View.OnClickListener{
	final ImageViewerActivity app;
	
	MinusClickListener(ImageViewerActivity app)
	{
		this.app = app;
	}
	
	@Override
	public void onClick(View view)
	{
		if(app.imageView != null) {
			app.imageView.zoomOut();
			app.imageView.invalidate();
		}
		
	}
}
