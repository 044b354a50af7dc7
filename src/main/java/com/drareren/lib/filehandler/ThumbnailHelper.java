/*
 * Builds thumbnail bitmaps for media files and fills storage-capacity progress bars. The thumbnail
 * methods sort a path through ViewableFile and ImageUtils. Image or viewable files are loaded at
 * the requested size, videos get a platform micro thumbnail with a play icon drawn on it, and
 * audio files, in loadThumbnail only, use their embedded artwork. The progress methods take seven
 * per-category byte counts and convert them to megabytes. They set each bar to the running total
 * as a percentage of the StorageUtils total, once for an activity's views and once for
 * RemoteViews.
 */
package com.drareren.lib.filehandler;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ProgressBar;
import android.widget.RemoteViews;

import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.image.ImageUtils;

/**
 * Extends StorageUtils so its static size helpers can be called unqualified; it adds no instance
 * state.
 */
public class ThumbnailHelper extends StorageUtils {
	/**
	 * Uses ImageUtils.loadBitmap with size as both dimensions when the file is viewable or an
	 * image. Otherwise only videos produce a bitmap, so other types return null. Exceptions on the
	 * video path are printed and leave the result null.
	 */
	@TargetApi(8)
	public static Bitmap loadVideoThumbnail(Context ctxt, String fileName,
			int size, DataFolderDatabase database) {
		Bitmap bitmap = null;
		ViewableFile file = new ViewableFile(fileName, database);
		if (!file.isViewable() && !ImageUtils.isImageFile(fileName)) {
			try {
				if (file.isVideo()) {
					bitmap = ThumbnailUtils.createVideoThumbnail(fileName,
							MediaStore.Images.Thumbnails.MICRO_KIND);
					ImageUtils.drawPlayIcon(ctxt, bitmap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			bitmap = ImageUtils.loadBitmap(fileName, size, size);
		}

		return bitmap;
	}

	/**
	 * Like loadVideoThumbnail, but a non-viewable, non-image file that is audio has its embedded
	 * artwork decoded instead.
	 */
	@TargetApi(10)
	public static Bitmap loadThumbnail(Context ctxt, String fileName, int size,
			DataFolderDatabase database) {
		Bitmap bitmap = null;
		ViewableFile file = new ViewableFile(fileName, database);
		if (!file.isViewable() && !ImageUtils.isImageFile(fileName)) {
			try {
				if (file.isVideo()) {
					bitmap = ThumbnailUtils.createVideoThumbnail(fileName,
							MediaStore.Images.Thumbnails.MICRO_KIND);
					ImageUtils.drawPlayIcon(ctxt, bitmap);
				} else if (file.isAudio()) {
					MediaMetadataRetriever mmr = new MediaMetadataRetriever();
					try {
						mmr.setDataSource(fileName);
						// getEmbeddedPicture returns null when there is no artwork. Reading the
						// length then throws a NullPointerException that the outer catch absorbs,
						// so bitmap stays null.
						byte[] rawArt = mmr.getEmbeddedPicture();
						bitmap = BitmapFactory.decodeByteArray(rawArt, 0,
								rawArt.length);
					} catch (NoSuchMethodError error) {
						error.printStackTrace();
					} finally {
						// Releasing in finally frees the retriever on success and on either
						// failure.
						mmr.release();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			bitmap = ImageUtils.loadBitmap(fileName, size, size);
		}

		return bitmap;
	}

	/**
	 * Returns a bitmap only for paths ImageUtils.isImageFile accepts, loaded with size as both
	 * dimensions; any other path gives null.
	 */
	public static Bitmap loadImageThumbnail(Context ctxt, String fileName,
			int size) {
		Bitmap bitmap = null;
		if (ImageUtils.isImageFile(fileName)) {
			bitmap = ImageUtils.loadBitmap(fileName, size, size);
		}

		return bitmap;
	}

	/**
	 * Sets the bar to dCapacity as a truncated whole percentage of the total across strPathSD, so
	 * 300 MB of 1200 MB gives 25. The total is re-read from StatFs on every call. A zero total
	 * leaves progress at 0 instead of dividing by it.
	 */
	private static void updateProgress(Activity activity, String strPathSD,
			int viewId, double dCapacity) {
		double dTotal = totalMegabytes(strPathSD);
		int iProgress = 0;
		if (0 < dTotal) {
			iProgress = (int) (100 * dCapacity / dTotal);
		}

		// findViewById returns null for a missing id, and the resulting NullPointerException
		// reaches the caller's catch.
		ProgressBar bar = (ProgressBar) activity.findViewById(viewId);
		bar.setMax(100); // 100%
		bar.setProgress(iProgress);
	}

	/**
	 * Returns false without touching any bar when sizes is null or has fewer than seven entries;
	 * extra entries are ignored. Each bar gets the cumulative sum of its own and all earlier
	 * categories, so sizes of 100, 200 and 300 MB give the first three bars 100, 300 and 600 MB
	 * before scaling. Bars set before an exception keep their new values while the method returns
	 * false.
	 */
	public static boolean updateProgressBars(Activity activity,
			String strPathSD, long[] sizes) {
		boolean bRet = false;
		if (sizes != null && 7 <= sizes.length) {
			bRet = true;
			try {
				double dCapacity = 0;
				dCapacity += bytesToMegabytes(sizes[0]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityImageProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[1]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityMovieProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[2]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityMusicProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[3]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityGraphicProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[4]);
				updateProgress(activity, strPathSD, ViewIds.CapacityTextProgress,
						dCapacity);
				dCapacity += bytesToMegabytes(sizes[5]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityDocumentProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[6]);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityOtherProgress, dCapacity);

				// Replaces the cumulative sum just given to the last bar with the used space of
				// the whole storage.
				dCapacity = usedMegabytes(strPathSD);
				updateProgress(activity, strPathSD,
						ViewIds.CapacityOtherProgress, dCapacity);
			} catch (NullPointerException nullPoint) {
				nullPoint.printStackTrace();
				bRet = false;
			} catch (Exception e) {
				e.printStackTrace();
				bRet = false;
			}
		}

		return (bRet);
	}

	/**
	 * RemoteViews counterpart of updateProgress, with the same truncated percentage and a
	 * determinate bar whose maximum is 100.
	 */
	private static void updateRemoteProgress(RemoteViews views, String strPathSD,
			int viewId, double dCapacity) {
		double dTotal = totalMegabytes(strPathSD);
		int iProgress = 0;
		if (0 < dTotal) {
			iProgress = (int) (100 * dCapacity / dTotal);
		}

		views.setProgressBar(viewId, 100 /* 100% */, iProgress, false);
	}

	/**
	 * Same cumulative scheme and seven-entry minimum as updateProgressBars, applied to widget
	 * views. Failures are printed, and the caller gets no signal because the method returns
	 * nothing.
	 */
	public static void updateWidgetProgress(RemoteViews views, String strPathSD,
			long[] sizes) {
		if (sizes != null && 7 <= sizes.length) {
			try {
				double dCapacity = 0;
				dCapacity += bytesToMegabytes(sizes[0]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityImageProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[1]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityMovieProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[2]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityMusicProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[3]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityGraphicProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[4]);
				updateRemoteProgress(views, strPathSD, ViewIds.CapacityTextProgress,
						dCapacity);
				dCapacity += bytesToMegabytes(sizes[5]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityDocumentProgress, dCapacity);
				dCapacity += bytesToMegabytes(sizes[6]);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityOtherProgress, dCapacity);

				dCapacity = usedMegabytes(strPathSD);
				updateRemoteProgress(views, strPathSD,
						ViewIds.CapacityOtherProgress, dCapacity);
			} catch (NullPointerException nullPoint) {
				nullPoint.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
