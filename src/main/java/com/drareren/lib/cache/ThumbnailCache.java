package com.drareren.lib.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

public class ThumbnailCache {

	private DiskLruCache diskCache;

	private LruCache memoryCache;

	public ThumbnailCache(Context mContext, LruCache memoryCache, long diskCacheSize) {
		this.memoryCache = memoryCache;

		// Zero means the default of 10 MiB.
		if (diskCacheSize == 0l) {
			diskCacheSize = 10 * 1048576l;
		}
		// open returns null when the directory is unusable or its free space is not above
		// diskCacheSize.
		diskCache = DiskLruCache.open(mContext, getThumbnailDir(mContext, "thumbnails"), diskCacheSize);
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

	public Bitmap getThumbnail(String data, long lidForThumb, long type) {

		String key = makeKey(data, lidForThumb, type);
		Bitmap thumb = (Bitmap) memoryCache.get(key);
		if (thumb == null) {
			thumb = loadFromDisk(data, lidForThumb, type);
			if (thumb != null) {
				cacheInMemory(data, lidForThumb, type, thumb);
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

	public void cacheInMemory(String data, long lidForThumb, long type, Bitmap b) {

		String key = makeKey(data, lidForThumb, type);
		Bitmap shouldCache = (Bitmap) memoryCache.get(key);
		// An existing memory entry for the key is kept and is not replaced by b.
		if (shouldCache == null) {
			memoryCache.put(key, b);
		}
	}

	public void put(String data, long lidForThumb, long type, Bitmap b, boolean saveFile) {

		String key = makeKey(data, lidForThumb, type);

		cacheInMemory(data, lidForThumb, type, b);
		if (saveFile && diskCache != null) {
			// contains also adopts a matching file already on disk, so that file is not rewritten.
			if (!diskCache.contains(key)) {
				diskCache.put(key, b);
			}
		}
	}

	public Bitmap loadFromDisk(String data, long lidForThumb, long type) {

		String key = makeKey(data, lidForThumb, type);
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
	 * @param data,... The attributes to generate the key from.
	 * @return A key that may be used to identify this file in the cache.
	 */
	public String makeKey(String data, long lidForThumb, long type) {

		data = data.replace(File.separator, "_");
		// Separators are replaced so the key is a single file name. Only data and lidForThumb
		// appear in it, e.g. makeKey("a/b.jpg", 5, 2) gives "a_b.jpg_5_lCap".
		return String.format("%s_%d_lCap", data, lidForThumb, type);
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
