/*
 * Supplies the external-storage helpers that DiskLruCache dispatches to. They measure free space,
 * locate the cache directory and report whether storage is removable. Each helper uses the newer
 * platform call when ApiSupport reports it is supported, and falls back otherwise.
 */
package com.drareren.lib.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

public class ExternalDiskLruCache extends DiskLruCache {

	public ExternalDiskLruCache(File cacheDir, long maxSize) {

		super(cacheDir, maxSize);
	}

	@TargetApi(9)
	protected static long getUsableSpace(File cacheDir) {

		long freeSpace = 0l;
		if (ApiSupport.supportsUsableSpace()) {
			freeSpace = cacheDir.getUsableSpace();
		} else {
			StatFs stats = new StatFs(cacheDir.getPath());
			// The long cast comes before the multiply. For example, 4096-byte blocks × 1,000,000
			// blocks is 4,096,000,000, which would overflow an int.
			freeSpace = (long) stats.getBlockSize() * stats.getAvailableBlocks();
		}
		return freeSpace;

	}

	/**
	 * Returns the root of the cache directory on external storage.
	 *
	 * @param context The application context.
	 * @return The location where to create DiskLruCaches, or null if context is null.
	 */
	@TargetApi(8)
	public static File getCacheDirectory(Context context) {

		File cacheDir = null;
		if (context == null) {
			return null;
		}
		if (ApiSupport.supportsExternalCacheDir()) {
			cacheDir = context.getExternalCacheDir();
			if (cacheDir != null) {
				return cacheDir;
			}
		}
		// When getExternalCacheDir is unsupported or returns null, the path is built by hand under
		// the external storage root.
		String dirPath = "/Android/data/" + context.getPackageName() + "/cache/";
		cacheDir = new FastFile(Environment.getExternalStorageDirectory().getPath() + dirPath);

		return cacheDir;
	}

	@TargetApi(9)
	protected static boolean isRemovable() {

		// Storage is assumed removable whenever the removability query is unsupported.
		boolean removable = true;
		if (ApiSupport.supportsUsableSpace()) {
			removable = Environment.isExternalStorageRemovable();
		}
		return removable;
	}

}
