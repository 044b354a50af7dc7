/*
 * Mutable per-cell holder for the thumbnail grid: the cell's views, position, size and path, plus
 * the BitmapLoadTask that fills thumbView and scaleView.
 */
package com.drareren.lib.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.drareren.lib.view.ScaleImageView;

public class ThumbHolder {

	public BitmapLoadTask task; // タスク
	public TextView dateView;
	public TextView sizeView;
	public TextView nameView;
	public ImageView thumbView; // サムネイル用
	public ImageView checkView;
	public ScaleImageView scaleView; // スケール表示用
	public int position;

	public boolean loaded; // イメージをセット済みかどうか
	public int width;
	public int height;

	public String path;

}
