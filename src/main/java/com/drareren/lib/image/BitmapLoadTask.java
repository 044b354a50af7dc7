/*
 * Decodes the image file at path on a background thread and hands the bitmap to the owning viewer
 * on the UI thread. doInBackground calls decodeBitmap, which steps down a ladder of cheaper
 * settings: full-size ARGB_8888, then RGB_565, then a 1920-pixel bound, then a 1280-pixel bound.
 * It stops early when the owner's view is gone or has slid out. onPostExecute passes the result to
 * deliverBitmap, which calls owner.updateImage only while the view is still on screen.
 */
package com.drareren.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;

/**
 * Bitmapの非同期ロードタスク.
 *
 */
public class BitmapLoadTask extends AsyncTask
{
	/**
	 * Supplies the view whose slide state cuts both the decode and the delivery short.
	 */
	final ImageViewerBase owner;
	private final String path; 
	private boolean loaded = false;
	/**
	 * Set once decoding falls back to a bounded size; ConfirmImageView reloads on touch-up while
	 * this is true.
	 */
	private boolean sampled = false;

	public BitmapLoadTask(ImageViewerBase owner, Context context, String path)
	{
		super();
		this.owner = owner;
		this.path = path;
	}

	@Override
	protected void onPreExecute(){
	}

	protected Bitmap decodeBitmap(Object... params)
	{
		Bitmap rtn = null;
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		int widthReq = 0, heightReq = 0;
				
		File imageFile = new File(path);
		long memoryRequired = imageFile.length();
		
		// Runs at most four attempts (retry 0 to 3), each with the settings the previous failure
		// chose.
		for(int retry = 0; 3 >= retry; ++retry) {
			if(!ImageUtils.hasFreeMemory(memoryRequired))
			{
				switch(retry){
				case 0:
					config = Bitmap.Config.RGB_565;
					break;
				case 1:
					sampled = true;
					widthReq = heightReq = (int)(1280*1.5);
					break;
				case 2:
					widthReq = heightReq = 1280;
					break;
				default:
					break;	}
				
				memoryRequired = widthReq * heightReq;
				// Gives up when the view slid out while memory was short, so no bitmap is built
				// for a page that is already gone.
				if(owner.imageView != null && owner.imageView.isSlidOut())
					return rtn;
				continue;
			}
			
			if(owner.imageView == null)
				return rtn;
			if(owner.imageView.isSlidOut())
				return rtn;
						
			try {
				rtn = ImageUtils.loadBitmapWithConfig(
						path, widthReq, heightReq, config);
				// The first non-null bitmap wins; a null result or an exception falls through to
				// the next, cheaper settings.
				if(rtn != null)
					return rtn;
			}
			catch(OutOfMemoryError e) {
				// メモリ不足時のエラー処理
				e.printStackTrace();
				if(rtn != null)
					return rtn;
			} 
			catch(Exception e) {
				e.printStackTrace();
			}
			finally{
				if(rtn != null)
					return rtn;
			}
			
			// 条件を変えて再試行
			switch(retry){
			case 0:
				config = Bitmap.Config.RGB_565;
				break;
			case 1:
				sampled = true;
				widthReq = heightReq = (int)(1280*1.5);
				break;
			case 2:
				widthReq = heightReq = 1280;
				break;
			default:
				break;	}

			memoryRequired = widthReq * heightReq;
			if(owner.imageView != null && owner.imageView.isSlidOut())
				return rtn;
		}
		
		return rtn;
	}

	protected void reportProgress(Integer... progress){}
	
	/**
	 * Drops the result if the view is gone or has slid out, so a late decode cannot overwrite the
	 * next image.
	 */
	protected void deliverBitmap(Bitmap result)
	{
		if(owner.imageView == null || owner.imageView.isSlidOut())
			return;

		if(result != null)
			owner.updateImage(getPath(), result);
			
		// Marks the task finished even when decoding gave null.
		loaded = true;
	}

	public boolean isSampled()
	{
		return sampled ;
	}

	public String getPath() {
		return path;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return decodeBitmap(params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		deliverBitmap((Bitmap)result);
	}

	@Override
	protected void onProgressUpdate(Object... progress)
	{
		reportProgress((Integer[])progress);
	}
}
