package com.drareren.lib.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

public class ThumbnailCache {

	private DiskLruCache diskCache;

	private LruCache memoryCache;

	public ThumbnailCache(Context context, LruCache memoryCache, long diskCacheSize) {
		this.memoryCache = memoryCache;

		// Zero means the default of 10 MiB.
		if (diskCacheSize == 0l) {
			diskCacheSize = 10 * 1048576l;
		}
		// open returns null when the directory is unusable or its free space is not above
		// diskCacheSize.
		diskCache = DiskLruCache.open(context, getThumbnailDir(context, "thumbnails"), diskCacheSize);
	}

	/**
	 * get thumbnail cache file directory.
	 *
	 * @param name directory name
	 */
	public static FastFile getThumbnailDir(Context context, String name) {

		String cachePath = DiskLruCache.getDefaultDir(context).getPath();
		FastFile thumbsDir = new FastFile(cachePath + File.separator + name);
		return thumbsDir;
	}

	public long getDiskUsage(Context context) {

		long size = 0l;
		File thumbnailCache = getThumbnailDir(context, "thumbnails");
		// All files in the directory are counted, not only "cache_" ones. A missing directory
		// gives 0.
		File[] files = thumbnailCache.listFiles();
		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				size += files[i].length();
			}
			return size;
		}
		return size;
	}

	public Bitmap getThumbnail(String path, long lastModified, long length) {

		String key = makeKey(path, lastModified, length);
		Bitmap thumb = (Bitmap) memoryCache.get(key);
		if (thumb == null) {
			thumb = loadFromDisk(path, lastModified, length);
			if (thumb != null) {
				cacheInMemory(path, lastModified, length, thumb);
			}
		}
		// The result is read back through the memory cache rather than taken from the disk load.
		return (Bitmap) memoryCache.get(key);
	}

	/**
	 * Clears the memory cache and the disk cache.
	 */
	public void clear() {

		try {
			memoryCache.evictAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			diskCache.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void cacheInMemory(String path, long lastModified, long length, Bitmap b) {

		String key = makeKey(path, lastModified, length);
		Bitmap cached = (Bitmap) memoryCache.get(key);
		// An existing memory entry for the key is kept and is not replaced by b.
		if (cached == null) {
			memoryCache.put(key, b);
		}
	}

	public void put(String path, long lastModified, long length, Bitmap b, boolean saveFile) {

		String key = makeKey(path, lastModified, length);

		cacheInMemory(path, lastModified, length, b);
		if (saveFile && diskCache != null) {
			// contains also adopts a matching file already on disk, so that file is not rewritten.
			if (!diskCache.contains(key)) {
				diskCache.put(key, b);
			}
		}
	}

	public Bitmap loadFromDisk(String path, long lastModified, long length) {

		String key = makeKey(path, lastModified, length);
		// Without a disk cache (open refused it) every lookup is a miss.
		return diskCache != null ? diskCache.get(key) : null;
	}

	/**
	 * Destroy cache
	 */
	public void release() {

		try {
			if (memoryCache != null) {
				memoryCache.evictAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// After release, this instance must not be used for further gets or puts.
		memoryCache = null;
		diskCache = null;
	}

	/**
	 * Helper function to generate the key used to identify an image in either the memory or the disk cache.
	 *
	 * @param path,... The attributes to generate the key from.
	 * @return A key that may be used to identify this file in the cache.
	 */
	public String makeKey(String path, long lastModified, long length) {

		path = path.replace(File.separator, "_");
		// Separators are replaced so the key is a single file name. Only path and lastModified
		// appear in it, e.g. makeKey("a/b.jpg", 5, 2) gives "a_b.jpg_5_lCap".
		return String.format("%s_%d_lCap", path, lastModified, length);
	}

	@Override
	protected void finalize() {
		try {
			// release can run twice because memoryCache is null-checked.
			release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
