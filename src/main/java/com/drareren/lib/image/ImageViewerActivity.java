/*
 * Full-screen image viewer screen that wires the close, rotate, zoom-out and zoom-in buttons in
 * onStart. A double tap on the image toggles the action bar and the bottom button bar.
 */
package com.drareren.lib.image;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.RelativeLayout;

public class ImageViewerActivity extends ImageViewerBase
{
	long tapCount = 0;
	long tapWindowEnd = 0;

	/**
	 * A double tap is two taps within 200 ms of the first. A tap at 1000 opens a window until
	 * 1200; a second tap at 1150 toggles the bars and resets. A second tap at 1300 finds the
	 * window expired, so it counts as a new first tap with a window until 1500.
	 */
	@Override
	public void onTap()
	{
		long now = SystemClock.uptimeMillis();
		
		if(tapWindowEnd<now){
			// 連続タップしていない時はリセット
			tapCount = 0;
			tapWindowEnd = 0;
		}
		
		tapCount++;
		
		// タップ判定期限の設定
		if(0 == tapWindowEnd) {
			tapWindowEnd = SystemClock.uptimeMillis() + 200;
		}
		
		// 期限前に2回タップしたらActionBarをトグル
		if(2 == tapCount){
			if(tapWindowEnd>=now)
			{
				// 期限切れではなかったらトグル
				toggleActionBar();
				
				// リセット
				tapCount = 0;
				tapWindowEnd = 0;
			}
		}
	}

	@Override
	public void onLayoutChanged()
	{
		// 何もしない
	}

	/**
	 *  閉じるボタンのタップイベントの設定
	 */
	public void bindCloseButton(){
		
		findViewById(ImageIds.CloseImageView).setOnClickListener(new CloseClickListener(this));
	}
	
	/**
	 *  回転ボタンのタップイベントの設定
	 */
	public void bindRotateButton(){
		
		findViewById(ImageIds.rotateImageView).setOnClickListener(new RotateClickListener(this));
	}
	
	/**
	 *  縮小ボタンのタップイベントの設定
	 */
	public void bindMinusButton(){
		
		findViewById(ImageIds.minusImageView).setOnClickListener(new MinusClickListener(this));
	}
	
	/**
	 *  拡大ボタンのタップイベントの設定
	 */
	public void bindPlusButton(){
		
		findViewById(ImageIds.plusImageView).setOnClickListener(new PlusClickListener(this));
	}
	
	/**
	 *  ActionBarと画面下部ボタンの表示/非表示切り替え
	 */
	public void toggleActionBar(){
		// The bottom bar follows the action bar's state, so the two always show or hide together.
		RelativeLayout underLayout =  (RelativeLayout)findViewById(ImageIds.UnderLayout);
		ActionBar actionBar = getSupportActionBar();
		
		// 表示/非表示切り替え
		if(actionBar.isShowing()){
			actionBar.hide();
			underLayout.setVisibility(View.INVISIBLE);
		}else{
			actionBar.show();
			underLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Buttons are bound on every start, each time with new listeners, after the base class has run
	 * its own start.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		
		bindCloseButton();
		bindRotateButton();
		bindMinusButton();
		bindPlusButton();
	}
}
