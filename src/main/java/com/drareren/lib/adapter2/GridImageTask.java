package com.drareren.lib.adapter2;

import android.graphics.Bitmap;
import android.widget.GridView;

import com.drareren.lib.filehandler.ViewIds;

// 表示用イメージ取得・表示スレッド
class GridImageTask extends BitmapLoadTask {

	final FileListAdapter owner3;

	/**
	 * コンストラクタ
	 * @param owner
	 * @param holder
	 * @param path
	 */
	public GridImageTask(FileListAdapter owner, ThumbHolder holder, String path) {
		super(owner, holder, path);
		this.owner3 = owner;
	}

	@Override
	protected void showBitmap(Bitmap result) {

		// The grid prefetch follows every showBitmap call, even when the parent skipped or failed
		// to set an image.
		super.showBitmap(result);

		// Without an activity there is no grid to look up.
		if (owner3.browser != null) {

			GridView view = (GridView) owner3.browser.findViewById(ViewIds.thumbnailview);
			owner3.prefetchThumbnailItems(view);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
