/*
 * Loads a file's thumbnail in the background and shows it in a ThumbHolder. doInBackground passes
 * the path to loadBitmap. loadBitmap tries the adapter's disk cache, decodes the file on a miss
 * and writes new results back to the cache. onPostExecute hands the bitmap to showBitmap, which
 * puts the file's icon in place of null and fills the holder's views. Subclasses extend
 * showBitmap.
 */
package com.drareren.lib.adapter2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.drareren.lib.filehandler.ViewableFile;

// 表示用イメージ取得・表示スレッド
public class BitmapLoadTask extends AsyncTask {

	/**
	 * Package-visible so subclasses can reach browser; it also supplies dataStore, diskCache and
	 * the context for preferences.
	 */
	final FileListAdapter owner;
	// ファイルパス
	private String path;

	// 画像をセットしたかどうか
	private boolean loaded = false;

	private ThumbHolder holder;

	/**
	 * コンストラクタ
	 * @param owner
	 * @param holder
	 * @param path
	 */
	public BitmapLoadTask(FileListAdapter owner, ThumbHolder holder, String path) {
		this.owner = owner;
		this.holder = holder;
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
					// Any exception from the lookup is dropped and leaves result null, so the file
					// is decoded instead.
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

					// The entry is stored under the same id, modification time and length that
					// getThumbnail was asked for.
					owner.diskCache.put(id[0], bitmapScaleFile.lastModified(),
							bitmapScaleFile.length(), result, saveOnSD);
				}
			}

		} catch (OutOfMemoryError error) {
			// If the failure comes after decoding, for example inside put, result is already set
			// and the decoded bitmap is still returned.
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

					Log.v("ImageGetTask", "result = null...");

					ViewableFile viewableFile = new ViewableFile(path, owner.dataStore);
					// The icon is built from the constructor's path, not from the id given to
					// loadBitmap.
					result = viewableFile.createIconBitmap(owner.browser);
				}
				if (holder.thumbView != null) {
					holder.thumbView.setImageBitmap(result);
				}
				if (holder.scaleView != null) {
					holder.scaleView.setImageBitmap(result);
				}
				loaded = true;

			} catch (OutOfMemoryError error) {
				System.gc();
				Log.v("ImageGetTask", "OutOfMemoryError...");
				return;
			} catch (Exception error) {
				System.gc();
				Log.v("ImageGetTask", "Exception...");
				return;
			}
			// Reached only when nothing threw, because both catch blocks return first and leave
			// holder.loaded as it was.
			holder.loaded = loaded;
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
		// Only thumbView is cleared; scaleView keeps its current image.
		if (holder.thumbView != null) {
			holder.thumbView.setImageBitmap(null);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
