/*
 * Per-row holder for the list: public fields with no behaviour, holding the row's views, its
 * display path and the ImageViewLoadTask that loads its image.
 */
package com.drareren.lib.adapter2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {

	// ルート
	public RelativeLayout rootLayout;
	// 選択チェックボックス
	public ImageView checkView;
	// タイトル
	public TextView titleView;
	// ファイルサイズ・各種詳細
	public TextView sizeView;
	// 更新日付、値など
	public TextView dateView;
	
	// サムネイル用
	public ImageView thumbnailView; 
	
	// このアイテムの表示パス
	public String path;

	// 画像読み込みタスク
	public ImageViewLoadTask loader;
}
