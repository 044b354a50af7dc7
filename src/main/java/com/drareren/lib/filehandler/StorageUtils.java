/*
 * Static helpers for storage sizes, cleanup and file checks. Sizes come from StatFs over a
 * colon-separated list of mount paths. The total methods sum block size times block count for each
 * path. The used methods start from that total and subtract each path's available blocks, so the
 * byte and megabyte forms agree. Other methods format byte counts for display, warn and finish an
 * activity when external storage is not mounted, clear a cache directory, filter paths during a
 * scan, move a file only if the target is free, and pull an icon bitmap out of an APK archive.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.drareren.lib.cache.DiskLruCache;
import com.drareren.lib.cache.ThumbnailCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StorageUtils {
	/**
	 * Divides by 1024 twice in floating point, so 1572864 bytes gives 1.5 and nothing is lost to
	 * integer division.
	 */
	public static double bytesToMegabytes(long bytes) {
    	return (bytes / 1024.0 / 1024.0);
    }

    /**
     * Uses long arithmetic with no overflow check, so the product wraps once megabytes exceeds
     * Long.MAX_VALUE / 1048576.
     */
    public static long megabytesToBytes(long megabytes) {
    	return (megabytes * 1024 * 1024);
    }

    /**
     * Returns 0 for null or empty input. Otherwise it sums block size times block count over every
     * colon-separated path; two paths of 1000 blocks of 4096 bytes give 8192000 bytes, about 7.81
     * MB.
     */
    public static double totalMegabytes(String strPathSD) {
    	double ret = (0);
    	if (strPathSD != null && !strPathSD.equalsIgnoreCase("")) {
	    	long total = 0;
	    	String[] paths = strPathSD.split(":");
			for (int i = 0; i < paths.length; i++) {
				StatFs statFs = new StatFs(paths[i]);
				final long blockSize = statFs.getBlockSize();
				final long blockCount = statFs.getBlockCount();
		    	total += blockSize * blockCount;
			}
	    	ret = bytesToMegabytes(total);
    	}

    	return ret;
    }

    /**
     * Computes total minus available space across all paths. With 8192000 bytes in total and 500
     * free blocks of 4096 bytes on each of two paths, it returns 4096000 bytes, about 3.91 MB.
     */
    public static double usedMegabytes(String strPathSD) {
    	double ret = (0);
    	if (strPathSD != null && !strPathSD.equalsIgnoreCase("")) {
	    	long total = totalStorageBytes(strPathSD);
	    	String[] paths = strPathSD.split(":");
			for (int i = 0; i < paths.length; i++) {
				StatFs statFs = new StatFs(paths[i]);
				// The available-space product is formed in double and truncated back to long when
				// it is subtracted.
				final double blockSize = statFs.getBlockSize();
		    	final double availBlocks = statFs.getAvailableBlocks();
		    	total -= (long) (blockSize * availBlocks);
			}
	    	ret = bytesToMegabytes(total);
    	}

    	return ret;
    }

    /**
     * Byte form of totalMegabytes: returns 0 for null or empty input, otherwise the summed
     * capacity of every colon-separated path.
     */
    public static long totalStorageBytes(String strPathSD) {
    	long total = 0;
    	if (strPathSD != null && !strPathSD.equalsIgnoreCase("")) {
	    	String[] paths = strPathSD.split(":");
			for (int i = 0; i < paths.length; i++) {
				StatFs statFs = new StatFs(paths[i]);
				final long blockSize = statFs.getBlockSize();
				final long blockCount = statFs.getBlockCount();
		    	total += blockSize * blockCount;
			}
    	}

    	return total;
    }

    /**
     * Same computation as usedMegabytes but left in bytes; returns 0 for null or empty input.
     */
    public static long usedBytes(String strPathSD) {
    	long total = 0;
    	if (strPathSD != null && !strPathSD.equalsIgnoreCase("")) {
	    	total = totalStorageBytes(strPathSD);
	    	String[] paths = strPathSD.split(":");
			for (int i = 0; i < paths.length; i++) {
				StatFs statFs = new StatFs(paths[i]);
				final double blockSize = statFs.getBlockSize();
		    	final double availBlocks = statFs.getAvailableBlocks();
		    	total -= (long) (blockSize * availBlocks);
			}
    	}

    	return total;
    }

    /**
     * shouldSkip builds its Android-folder test from this path string.
     */
    public static String externalStoragePath() {
    	return Environment.getExternalStorageDirectory().toString();
    }

    /**
     * Picks the largest of B, KB, MB or GB whose 1024 threshold is strictly exceeded, always with
     * two fraction digits. So 1536 gives 1.50KB, 1024 stays 1024B, and 1048576 gives 1024.00KB
     * because each step needs a value above 1024.
     */
    public static String formatSize(long bytes) {
    	String strRet = String.format("%sB", bytes);
    	double dByte = (double) bytes;
    	// A DecimalFormat built with no arguments uses the default locale, so the decimal
    	// separator can differ between devices.
    	DecimalFormat df = new DecimalFormat();
    	df.applyPattern("0");
    	df.setMaximumFractionDigits(2);
    	df.setMinimumFractionDigits(2);
    	if (1024 < bytes) {
    		dByte = dByte / 1024;
        	strRet = String.format("%sKB", df.format(dByte));
        	if (1024 < dByte) {
        		dByte = dByte / 1024;
            	strRet = String.format("%sMB", df.format(dByte));
            	if (1024 < dByte) {
            		dByte = dByte / 1024;
                	strRet = String.format("%sGB", df.format(dByte));
            	}
        	}
    	}
    	return strRet;
    }

    /**
     * Does nothing when external storage reports MEDIA_MOUNTED. Otherwise it shows a dialog with
     * the first title and message entries, and its OK button finishes the activity through
     * FinishOnClickListener.
     */
    public static void checkSdCard(Activity activity) {
    	final String[] title = new String[] {"確認", "Confirm"};
    	final String[] message = new String[] {"ＳＤが挿入されていないため\nこのアプリはご利用できません\nＳＤを挿入してご利用ください",
				"you don't insert SDcard.\nWould you please insert SDcard."};

    	boolean mounted = Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
		if (!mounted) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setIcon(android.R.drawable.ic_dialog_info);
			dialog.setTitle(title[0]);
			dialog.setMessage(message[0]);
			dialog.setPositiveButton("OK", new FinishOnClickListener(activity));
			dialog.create().show();
		}
    }

    /**
     * Deletes each direct child of the named directory under the DiskLruCache default directory
     * and logs each success. File.delete returns false for a non-empty subdirectory, so those stay
     * in place. Each entry has its own try, so one failure does not stop the rest.
     */
    public static void deleteCache(Context ctxt, String dirName) {
    	File dir = new File(DiskLruCache.getDefaultDir(ctxt).getPath() + File.separator + dirName);
    	Log.v("SDAccess", String.format("Delete Cache start\n%s", dir.getPath()));
    	String[] names = dir.list();
    	if (names != null) {
    		for (int i = 0; i < names.length; i++) {
    			try {
    				File f = new File(dir.getPath() + File.separator + names[i]);
    				if (f.delete()) {
    					Log.v("SDAccess", String.format("Delete Cache...\n%s", names[i]));
    				}
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		// Returns early when the directory could be listed. The thumbnail directory is created
    		// only when list returned null, meaning the cache directory is absent, not a directory
    		// or unreadable.
    		return;
    	}
    	ThumbnailCache.getThumbnailDir(ctxt, "thumbnails").mkdirs();
    }

    /**
     * Returns true at the first matching rule, checked in order: dot-prefixed name, hidden file,
     * the external storage Android folder, then package-like or resource segments. These are
     * substring tests anywhere in the path, so /sdcard/com.foo/a.jpg is skipped by the /com. rule.
     * Only when nothing matches is each colon-separated root compared exactly with the path, with
     * /Android appended.
     */
    public static boolean shouldSkip(String strPathSD, File f) {
    	boolean bRet = false;
    	String name = f.getName();
    	String path = f.getPath();
    	if (name.startsWith(".")) {
    		bRet = true;
    	} else if (f.isHidden()) {
    		bRet = true;
    	} else if (path.contains(externalStoragePath() + "/Android")) {
    		bRet = true;
    	} else if (path.contains("/net.")) {
    		bRet = true;
    	} else if (path.contains("/jp.co.")) {
    		bRet = true;
    	} else if (path.contains("/com.")) {
    		bRet = true;
    	} else if (path.contains("/drawable-")) {
    		bRet = true;
    	} else if (path.contains("/res")) {
    		bRet = true;
    	} else {
    		String[] paths = strPathSD.split(":");
			for (int i = 0; i < paths.length; i++) {
				String str = paths[i] + "/Android";
				if (path.equals(str)) {
					bRet = true;
					break;
				}
			}
    	}

    	return (bRet);
	}

    /**
     * Attempts the rename only when the destination does not exist, so an existing file is never
     * replaced. In that case it returns false; otherwise it returns the rename result.
     */
    public static boolean moveFileIfAbsent(String strSrc, String strDest) {
    	final FileOpener src = new FileOpener(strSrc);
    	final FileOpener dest = new FileOpener(strDest);
    	boolean bRet = false;
    	if (!dest.exists()) {
    		bRet = src.renameTo(dest);
    	}

    	return bRet;
    }

	/**
	 * Returns null unless the file is recognised as an APK. Entries are scanned in archive order,
	 * and the first whose name contains icon.png or ic_launcher and decodes to a non-null bitmap
	 * is returned. An entry that fails to decode does not end the scan. An IOException from
	 * opening the archive reaches the caller.
	 */
	public static Bitmap loadIconFromArchive(Context ctxt, String filePath)
			throws IOException {
		Bitmap icon = null;
		FileOpener file = new FileOpener(filePath);
		if (file.isApk()) {
			ZipFile archive = new ZipFile(file.getPath());
			try {
				Enumeration<? extends ZipEntry> entries = archive.entries();
				do {
					if (!entries.hasMoreElements()) {
						break;
					}

					ZipEntry entry = entries.nextElement();
					String name = entry.getName();
					if (name.contains("icon.png") || name.contains("ic_launcher")) {
						InputStream in = archive.getInputStream(entry);
						icon = BitmapFactory.decodeStream(in);
						if (icon != null) {
							break;
						}
					}
				} while (true);
			} finally {
				// Closing in finally releases the archive whether the scan ends by a match, by
				// running out of entries or by an exception.
				archive.close();
			}
		}

		return icon;
	}
}
