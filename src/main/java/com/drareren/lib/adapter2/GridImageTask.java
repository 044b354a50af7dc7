/*
 * Grid variant of BitmapLoadTask: after the base class fills the holder, it finds the thumbnail
 * grid on the adapter's browser and asks the adapter to prefetch grid thumbnails.
 */
package com.drareren.lib.adapter2;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.drareren.lib.filehandler.ViewIds;

// 表示用イメージ取得・表示スレッド
class GridImageTask extends BitmapLoadTask {

	/**
	 * コンストラクタ
	 * @param owner
	 * @param holder
	 * @param path
	 */
	public GridImageTask(FileListAdapter owner, ThumbHolder holder, String path) {
		super(owner, holder, path);
	}

	@Override
	protected void showBitmap(Bitmap result) {

		super.showBitmap(result);

		if (owner.browser != null) {

			GridView view = (GridView) owner.browser.findViewById(ViewIds.thumbnailview);
			owner.prefetchThumbnailItems(view);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
