/*
 * Does the same cache-then-decode thumbnail load as BitmapLoadTask, but for a single ImageView
 * passed in directly. loadBitmap runs in the background through doInBackground. showBitmap runs
 * from onPostExecute, puts the bitmap or the file's icon into the view and only then makes the
 * view visible.
 */
package com.drareren.lib.adapter2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.drareren.lib.filehandler.ViewableFile;

// 表示用イメージ取得・表示スレッド
public class ImageViewLoadTask extends AsyncTask {

	final FileListAdapter owner;
	// ファイルパス
	private String path;
	// 画像をセットしたかどうか
	private boolean loaded = false;

	private ImageView imageView;

	/**
	 * コンストラクタ
	 * @param owner
	 * @param imageView
	 * @param path
	 */
	public ImageViewLoadTask(FileListAdapter owner, ImageView imageView, String path) {
		this.owner = owner;
		this.imageView = imageView;
		this.path = path;
	}

	// Bitmap取得のメイン処理
	protected Bitmap loadBitmap(String... id) {

		Bitmap result = null;

		try {

			if (isCancelled()) {
				;
			} else {

				ViewableFile bitmapScaleFile = new ViewableFile(id[0], owner.dataStore);
				try {
					// The path, modification time and length go to the cache lookup; an exception
					// there is ignored and result stays null, so the file is decoded.
					result = owner.diskCache.getThumbnail(id[0], bitmapScaleFile.lastModified(), bitmapScaleFile.length());
				} catch (Exception e) {
				}

				if (result == null) { // キャッシュから取得されていない
					result = bitmapScaleFile.loadBitmap(owner.browser);
				}

				if (result == null) {
					;
				} else {

					// キャッシュに保存
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.browser);
					// A missing preference counts as true.
					boolean saveOnSD = prefs.getBoolean("key_data_save_cache_on_sd", true);

					owner.diskCache.put(id[0], bitmapScaleFile.lastModified(),
							bitmapScaleFile.length(), result, saveOnSD);
				}
			}

		} catch (OutOfMemoryError error) {
			// If put fails after a decode, result is already set and the bitmap is still returned.
			System.gc();
			Log.v("ImageGetTask", "OutOfMemoryError...");
		} catch (Exception error) {
			System.gc();
			Log.v("ImageGetTask", "Exception...");
		}
		return result;
	}

	// ImageViewに画像セット
	protected void showBitmap(Bitmap result) {

		if (isCancelled()) {
			;
		} else {

			try {

				if (result == null) { // 画像が取得できなかった場合はアイコンを表示

					ViewableFile viewableFile = new ViewableFile(path, owner.dataStore);
					result = viewableFile.createIconBitmap(owner.browser);
					imageView.setImageBitmap(result);

				} else {
					imageView.setImageBitmap(result);
				}
				loaded = true;

			} catch (OutOfMemoryError error) {
				System.gc();
				return;
			} catch (Exception error) {
				System.gc();
				return;
			}
			// Skipped when setting the image threw, so a failed load leaves the view's visibility
			// unchanged.
			imageView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Object doInBackground(Object... arg) {
		// execute(path) on the raw task passes an Object array; only its first element, the path,
		// is used.
		return loadBitmap((String) arg[0]);
	}

	@Override
	protected void onCancelled() {
		// AsyncTask calls this instead of onPostExecute after a cancel, so the view ends up with
		// no bitmap.
		imageView.setImageBitmap(null);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
