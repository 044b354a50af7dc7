/*
 * Static helpers that decode image files into Bitmaps sized for the screen and turned upright by
 * EXIF orientation, rescale bitmaps, draw text or a play icon onto them, and estimate free memory
 * before decoding. Loading takes two passes: readImageBounds reads only the dimensions, a sample
 * size is derived from them, and then the file is decoded again and rotated by the angle from
 * getExifRotation. hasFreeMemory and ensureMemory use the same estimate: native heap in use plus
 * Java heap in use, subtracted from the Java heap limit.
 */
package com.drareren.lib.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils {

	/**
	 * dipをpxに変換して返す
	 */
	public static int dpToPx(Context context, int dp) {
		// density is the px-per-dp factor, and the cast truncates: 10 dp at density 1.5 gives 15
		// px, and 3 dp gives 4 (4.5 truncated).
		float scale = context.getResources().getDisplayMetrics().density;
		return (int)(dp * scale);
	}

	/**
	 * JPEGファイルのExif情報による画像の回転角を取得
	 */
	@TargetApi(Build.VERSION_CODES.ECLAIR)
	public static int getExifRotation(String path) {
		int result = 0;
		try {
		   ExifInterface exifInterface = new ExifInterface(path);
		   // A missing tag reads as 0, and orientations other than these three rotations, such as
		   // mirrored ones, also leave the result at 0.
		   int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
		   if (orientation==ExifInterface.ORIENTATION_ROTATE_90) { //右90度回転
			   result = 90;
		   } else if (orientation==ExifInterface.ORIENTATION_ROTATE_180) { //180度回転
			   result = 180;
		   } else if (orientation==ExifInterface.ORIENTATION_ROTATE_270) { //右270度回転
			   result = 270;
		   }
		} catch (IOException e) {
			// -1 marks an unreadable file; callers test rotation > 0, so both -1 and 0 mean decode
			// without rotating.
			result = -1;
		   e.printStackTrace();
		}
		return result;
	}


	/**
	 * Bitmapをリサイズ(拡大縮小)
	 * 
	 * @param bitmap 入力ビットマップ
	 * @param width 出力画像の幅
	 * @param height 出力画像の高さ
	 * @return 配置条件適用後の出力画像
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();

		// Both ratios are computed before the branch. With height 0, a 200x100 bitmap and width
		// 100 give sx 0.5 on both axes, so the aspect ratio is kept and the result is 100x50.
		float sx = (float) width / w;
		float sy = (float) height / h;

		// Matrix：拡大縮小する行列を設定する
		Matrix matrix = new Matrix();
		if (height == 0) {
			// 幅指定
			matrix.postScale(sx, sx); // 拡大(縮小)率を設定する
		} else if (width == 0) {
			// 高さ指定
			matrix.postScale(sy, sy); // 拡大(縮小)率を設定する
		} else {
			// ビットマップ全体指定
			matrix.postScale(sx, sy); // 拡大(縮小)率を設定する
		}

		Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, // 抜き取り元の左上のｘ座標
				w, h, // 抜き取るサイズ(幅,高さ)
				matrix, true);

		return bmp;
	}

	public static Bitmap drawLabel(Bitmap bitmap, String label, int color, int textSize) {

		// Drawing goes onto a mutable copy, so the caller's bitmap is left unchanged.
		Bitmap labelled = bitmap.copy(bitmap.getConfig(), true);
		Canvas canvas = new Canvas(labelled);

		Paint paint = new Paint();
		paint.setColor(color);
		paint.setTextSize(textSize);  // サイズ設定

		// x 10 is the left edge and y is the text baseline: a 200 px tall bitmap with textSize 20
		// puts the baseline at 175.
		canvas.drawText(label, 10, bitmap.getHeight() - textSize - 5, paint);

		return labelled;
	}

	/**
	 * width:heightの比に合わせて、サイズを縮小してビットマップを生成
	 * 
	 * @return Bitmap
	 */
	public static Bitmap loadBitmap(String path, int width, int height) {
		return loadBitmapWithConfig(path, width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Returns null when the file cannot be opened or decoded; Exception subclasses are printed and
	 * swallowed, but errors such as OutOfMemoryError propagate to the caller.
	 */
	public static Bitmap loadBitmapWithConfig(String path, int width, int height, Bitmap.Config config) {
		Bitmap img = null;
		FileInputStream fi = null;
		BitmapFactory.Options bounds = readImageBounds(path);
		BitmapFactory.Options option = new BitmapFactory.Options();

		// 色数PixelFormat(bitmap depth)
		option.inPreferredConfig = config;
		option.inPurgeable = true; // ガベージコレクション対象とする
		try {
			// Resize
			if (width != 0 && height != 0) {
				// The sample size is the smaller of the two rounded ratios: a 4000x3000 file for
				// 1080x1080 gives min(4, 3) = 3. Values of 1 or less decode at full size, and the
				// decoder may round other values down to a power of two.
				option.inSampleSize = Math.min(Math.round((float) bounds.outWidth / width),
						Math.round((float) bounds.outHeight / height));
			}

			fi = new FileInputStream(path);
			BufferedInputStream bi = new BufferedInputStream(fi);
			//convert Orientation
			int rotation = getExifRotation(path.replace("file://", ""));
			if(rotation > 0){
				Bitmap orgImg;
				orgImg = BitmapFactory.decodeStream(bi, null, option);
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation); // Exifの回転角に合わせて回転
				img = Bitmap.createBitmap(orgImg, 0, 0,
					orgImg.getWidth(), orgImg.getHeight(), matrix, true);
				// The unrotated decode is recycled as soon as the rotated copy exists, which frees
				// its pixels at once.
				orgImg.recycle();
			} else {
				img = BitmapFactory.decodeStream(bi, null, option);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed here so that a failed decode does not leave the file open.
			closeQuietly(fi);
		}
		return img;
	}

	public static void drawPlayIcon(Context context, Bitmap bmp) {
		if (bmp == null) return;
		// Draws in place, so bmp must be mutable, because a Canvas on an immutable bitmap throws.
		Canvas canvas = new Canvas(bmp);

		Bitmap icon = BitmapFactory.decodeResource(
			context.getResources(), android.R.drawable.ic_media_play);
		Paint paint= new Paint();
		Rect  src  = new Rect(0, 0, icon.getWidth(), icon.getHeight());
		// The destination covers the central half of each side, so for 400x300 the icon is
		// stretched into (100,75)-(300,225) whatever its own aspect ratio.
		Rect  dst  = new Rect(
			bmp.getWidth()/4, bmp.getHeight()/4, 3*bmp.getWidth()/4 , 3*bmp.getHeight()/4);

		// Bitmapの描画
		canvas.drawBitmap(icon,src,dst,paint);

	}

	public static void drawExtension(Bitmap bmp, String ext) {
		if (bmp == null) return;
		Canvas canvas = new Canvas(bmp);

		Paint paint = new Paint();
		paint.setAntiAlias(true);  // アンチエイリアス
		paint.setColor(Color.LTGRAY);
		paint.setTextSize(14);  // サイズ設定
		String txt = "."+ext;

		// Also draws in place; a 14 px text with its baseline 7 px above the bottom stays inside
		// the bottom-left corner.
		canvas.drawText(txt, 10, bmp.getHeight() - 7, paint);
	}

	/**
	 * 空きメモリの容量を計算し、引数のサイズ以上のメモリが利用可能かを判定
	 */
	public static boolean hasFreeMemory(long nSize) {
		Runtime rt = Runtime.getRuntime();
		long nTotalMem = rt.totalMemory();
		long nFreeMem  = rt.freeMemory();
		// Native heap allocation is added to the Java heap in use (total minus free). Available
		// memory is the Java heap limit minus that sum, so it can go negative.
		long nUsedMem  = Debug.getNativeHeapAllocatedSize() + (nTotalMem - nFreeMem);
		long nMaxMem   = rt.maxMemory();
		long nAvailableMem = nMaxMem - nUsedMem;

		Log.v("MemoryInfo", "availMem[KB] = " + (int)(nAvailableMem/1024) +
				", nSize[KB] = " + (int)(nSize/1024));

		if (nAvailableMem > nSize) return true;
		return false;
	}

	/**
	 * Uses the same sampling and EXIF rotation as loadBitmapWithConfig, but decodes with
	 * decodeFile and turns dithering on.
	 */
	public static Bitmap loadThumbnail(String path, int width, int height, Bitmap.Config config) {
		Bitmap img = null;
		Bitmap orgImg;
		BitmapFactory.Options bounds = readImageBounds(path);
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inDither = true;

		// 色数PixelFormat(bitmap depth)
		option.inPreferredConfig = config;
		option.inPurgeable = true; // ガベージコレクション対象とする

		if (width != 0 && height != 0) {
			option.inSampleSize = Math.min(Math.round((float) bounds.outWidth / width),
					Math.round((float) bounds.outHeight / height));
		}
		try {
			int rotation = getExifRotation(path.replace("file://", ""));
			if(rotation > 0){
				orgImg = BitmapFactory.decodeFile(path, option);
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation); // Exifの回転角に合わせて回転
				img = Bitmap.createBitmap(orgImg, 0, 0,
					orgImg.getWidth(), orgImg.getHeight(), matrix, true);
				orgImg.recycle();
			} else {
				img = BitmapFactory.decodeFile(path, option);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return img;
	}

	/**
	 * 画像のWidth, Heightだけ読み込む
	 * @param path ファイルパス
	 * @return ファイルのBitmap Meta情報
	 */
	public static BitmapFactory.Options readImageBounds(String path) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		// With this flag set, only outWidth, outHeight and outMimeType are filled in, and no pixel
		// memory is allocated.
		option.inJustDecodeBounds = true;

		//画像の幅と高さを読み込む
		try {
			BitmapFactory.decodeFile(path, option);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return option;
	}


	/**
	 * 処理メモリと現在の空きメモリを比較し、メモリが推奨容量以上を保持しているか判定。
	 * 処理メモリ>空きメモリの場合はGCを実施。
	 * @param nFreeMemory 処理するの最低空きメモリ
	 * @return メモリに空きがあり十分に処理可能な場合true
	 */
	public static boolean ensureMemory(long nFreeMemory) {
		// Find free memory
		final long nSize = nFreeMemory * 8;

		// The target is eight times the argument, so 1 MB needs more than 8 MB available.
		Runtime rt = Runtime.getRuntime();
		long nTotalMem = rt.totalMemory();
		long nFreeMem  = rt.freeMemory();
		long nUsedMem  = Debug.getNativeHeapAllocatedSize() + (nTotalMem - nFreeMem);
		long nMaxMem   = rt.maxMemory();
		long nAvailableMem = nMaxMem - nUsedMem;

		Log.v("MemoryInfo", "availMem[KB] = " + (int)(nAvailableMem/1024) +
				", nSize[KB] = " + (int)(nSize/1024));
		if (nAvailableMem > nSize) {
			return true;
		}
		// free memory目標値未満ならば、GC
		rt.gc();
		// Returns false even after the gc request, so a caller must check again to learn whether
		// enough memory was freed.
		return false;
	}

	// 画像ファイルか判定
	public static boolean isImageFile(String path) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		option.inJustDecodeBounds = true;
		FileInputStream fi = null;
		try {
			fi = new FileInputStream(path);
			BufferedInputStream bi = new BufferedInputStream(fi);
			BitmapFactory.decodeStream(bi, null, option);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fi);
		}
		// The decoder sets outMimeType only when it recognises the format, so an unreadable or
		// missing file yields false.
		return (option.outMimeType != null);
	}

	private static void closeQuietly(FileInputStream fi) {
		if (fi != null) {
			try {
				fi.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
