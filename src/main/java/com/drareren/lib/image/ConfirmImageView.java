package com.drareren.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;

/**
 * 画像確認画面.
 *
 */
class ConfirmImageView extends SlideGifImageView
{	
	final ImageViewerBase owner;

	ConfirmImageView(ImageViewerBase owner, Context context, Bitmap loadedBitmap,
						int initWidth, int initHeight,
						boolean allowSwipeForward, boolean allowSwipeBackward){
		
		super(context, loadedBitmap, initWidth, initHeight, 
				allowSwipeForward, allowSwipeBackward);
		
		this.owner = owner;
	}
	
	@Override
	public void onTouchDown()
	{
		owner.onTap();
	}

	@Override
	public void onSlideOut(int slideDirection)
	{
		// GIFImageViewをストップ
		stopAnimation();
		// Animation stops and the bitmap is freed before the next image is shown.
		release();
		
		// Direction -1 adds owner.prevIndex and 1 adds owner.nextIndex; any other value passes 0
		// to selectIndex.
		int nextIndex = 0;	

		switch(slideDirection){
		case -1:
			nextIndex += owner.prevIndex;
			break;
		case 1:
			nextIndex += owner.nextIndex;
			break;
		default: break;
		}
		
		Log.v("ConfirmView", "画像を再表示");
		
		owner.selectIndex(nextIndex);
		
		// 次のイメージをロード
		owner.title = (new File(owner.filePath)).getName();
		owner.updateTitle();
		owner.loadImage();
		owner.onImageHidden();
	}
	
	@Override
	public void onMultiTouch()
	{
		owner.onLayoutChanged();
	}
	
	@Override
	public void onTouchUp()
	{
		// Loads the current image again only when no load task exists or its decode was downsampled.
		if(owner.loadTask == null || owner.loadTask.isSampled())
			owner.startLoad();
	}

	@Override
	public boolean isPlayable(){
		
		// ロードできないファイル形式か確認
		return owner.isGifFile(owner.filePath) ;
	}
}
