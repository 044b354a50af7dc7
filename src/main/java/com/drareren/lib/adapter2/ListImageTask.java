/*
 * List variant of ImageViewLoadTask: after the base class sets the image, it finds the list view
 * by id on the adapter's browser and asks the adapter to prefetch list thumbnails. onCancelled
 * only delegates to the base class.
 */
package com.drareren.lib.adapter2;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

import com.drareren.lib.filehandler.ViewIds;

// 表示用イメージ取得・表示スレッド
class ListImageTask extends ImageViewLoadTask {

	/**
	 * コンストラクタ
	 * @param owner
	 * @param imageView
	 * @param path
	 */
	public ListImageTask(FileListAdapter owner, ImageView imageView, String path) {
		super(owner, imageView, path);
	}

	// ImageViewに画像セット
	@Override
	protected void showBitmap(Bitmap result) {

		super.showBitmap(result);

		if (owner.browser != null) {

			ListView view = (ListView) owner.browser.findViewById(ViewIds.listView);
			owner.prefetchListThumbnails(view);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
