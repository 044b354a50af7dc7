package com.drareren.lib.cache;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

public class LegacyDiskLruCache extends DiskLruCache {

	public LegacyDiskLruCache(File cacheDir, long maxSize) {

		super(cacheDir, maxSize);
	}

	protected static long getUsableSpace(File cacheDir) {

		StatFs stats = new StatFs(cacheDir.getPath());
		// The cast to long comes before the multiply, so block size times block count cannot
		// overflow int.
		return (long) stats.getBlockSize() * stats.getAvailableBlocks();
	}

	/**
	 * Returns the root of the cache directory on external storage.
	 *
	 * @param context The application context.
	 * @return The location where to create DiskLruCaches.
	 */
	public static File getCacheDirectory(Context context) {

		// Unlike the external version, context must not be null here.
		String dirPath = "/Android/data/" + context.getPackageName() + "/cache/";
		File cacheDir = new FastFile(Environment.getExternalStorageDirectory().getPath() + dirPath);

		return cacheDir;
	}

	protected static boolean isRemovable() {

		// This always reports removable, so getCacheFile uses the internal cache dir whenever
		// external storage is not mounted.
		return true;
	}

}
