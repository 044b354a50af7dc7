/*
 * Closes the viewer activity when the close button is tapped.
 */
package com.drareren.lib.image;

import android.view.View;

/**
 *	閉じるボタンのイベント
 */
class CloseClickListener implements View.OnClickListener
{
	final ImageViewerActivity app;
	
	CloseClickListener(ImageViewerActivity app)
	{
		this.app = app;
	}
	
	@Override
	public void onClick(View view) {
		app.finish();
	}
}
