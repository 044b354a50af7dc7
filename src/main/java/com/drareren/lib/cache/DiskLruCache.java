package com.drareren.lib.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

/**
 * Bitmap cache stored as files named "cache_" plus the key under cacheDir. The entries map keeps
 * keys in access order to find the least recently used file.
 */
public abstract class DiskLruCache {

	private final File cacheDir;

	private final int maxEntries = 10000; // max cache files
	/**
	 * 10 * 1048576 bytes is 10 MiB. The constructor always replaces this value.
	 */
	private long maxSize = (10 * 1048576); // max cache size
	private int entryCount = 0; // number of files in cache
	private int currentSize = 0; // current size of cache

	/**
	 * With accessOrder true, every get or put moves the key to the end, so the first entry is the
	 * least recently used. Compound steps also lock on this map.
	 */
	private final Map entries = Collections.synchronizedMap(new LinkedHashMap(32, 0.75f, true));
	private static final FilenameFilter cacheFileFilter = new CacheFileFilter();

	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
	private int quality = 70;

	DiskLruCache(File cacheDir, long maxSize) {

		this.cacheDir = cacheDir;
		this.maxSize = maxSize;
	}

	protected static long getFreeSpace(File cacheDir) {

		if (ApiSupport.useExternalDiskCache()) {
			// Use ExternalDiskLruCache
			return ExternalDiskLruCache.getUsableSpace(cacheDir);
		} else {
			// Use LegacyDiskLruCache
			return LegacyDiskLruCache.getUsableSpace(cacheDir);
		}
	}

	/**
	 * Opens a cache in the given directory, creating the directory if it is
	 * missing. If the directory is not writable or has no more free space than
	 * maxSize, null will be returned. Note that the maxSize can be only
	 * approximately enforced, the cache will sometimes become slightly larger.
	 *
	 * @param cacheDir The location where to store the files.
	 * @param maxSize The approximate maximum size in bytes to use for the cache.
	 * @return A DiskLruCache - or null.
	 */
	public static DiskLruCache open(Context context, File cacheDir, long maxSize) {
		// Sanity check to make sure this path is available.
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}
		// Free space must be strictly greater than maxSize, otherwise callers get null and must
		// handle it.
		if (!cacheDir.isDirectory() || !cacheDir.canWrite() || (getFreeSpace(cacheDir) <= maxSize)) {
			return null;
		}
		if (ApiSupport.useExternalDiskCache()) {
			return new ExternalDiskLruCache(cacheDir, maxSize);
		} else {
			return new LegacyDiskLruCache(cacheDir, maxSize);
		}
	}

	/**
	 * Tests if the external storage is removable.
	 *
	 * @return true if the external storage is removable
	 */
	protected static boolean isStorageRemovable() {

		if (ApiSupport.useExternalDiskCache()) {
			return ExternalDiskLruCache.isRemovable();
		} else {
			return LegacyDiskLruCache.isRemovable();
		}
	}

	/**
	 * Returns the root of the cache directory.
	 *
	 * @return The location where to create DiskLruCaches.
	 */
	public static File getDefaultDir(Context context) {

		if (ApiSupport.useExternalDiskCache()) {
			return ExternalDiskLruCache.getCacheDirectory(context);
		} else {
			return LegacyDiskLruCache.getCacheDirectory(context);
		}
	}

	public static String buildPath(File cacheDir, String key) {

		// For example, key "abc" in /x gives "/x/cache_abc". The prefix matches CacheFileFilter,
		// so clear removes only these files.
		return new StringBuilder().append(cacheDir.getAbsolutePath())
				.append(File.separator)
				.append("cache_")
				.append(key)
				.toString();
	}

	public static void clearCache(Context context, String dirName) {

		deleteCacheFiles(getCacheFile(context, dirName));
	}

	private void addEntry(String key, String filePath) {

		entries.put(key, filePath);
		// entryCount is taken from the map size, so a key that is already mapped is not counted
		// twice.
		entryCount = entries.size();
		currentSize += new FastFile(filePath).length();
	}

	private boolean writeBitmap(Bitmap bitmap, String file) throws IOException {

		OutputStream out = null;
		try {
			// The buffer is 10 KiB. The stream is closed in finally even when compress fails or
			// throws.
			out = new BufferedOutputStream(new FileOutputStream(file), 10 * 1024);
			return bitmap.compress(compressFormat, quality, out);
		} finally {
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Returns a {@link File} with the given name inside the cache directory
	 *
	 * @param context Used to access the file system
	 * @param dirName The name of the directory
	 * @return A {@link File} inside the cache directory
	 */
	public static File getCacheFile(Context context, String dirName) {

		// The internal cache dir is used only when external storage is not mounted and is
		// removable; otherwise the default dir is used.
		String cachePath = ((!Environment.getExternalStorageState().equals("mounted")) && isStorageRemovable()) ?
				context.getCacheDir().getPath() :
				DiskLruCache.getDefaultDir(context).getPath();
		return new FastFile(cachePath + File.separator + dirName);
	}

	private static void deleteCacheFiles(File dir) {

		final File[] files = dir.listFiles(cacheFileFilter);
		// listFiles returns null when the path is not a readable directory, which is treated as
		// nothing to delete.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			files[i].delete();
		}
	}

	/**
	 * Removes old cache entries.
	 */
	private void trimCache() {

		// Trim at most 4 entries per call
		for (int i = 0; i < 4; i++) {
			// Trimming stops once both limits hold, so one put can leave the cache over its limits
			// until later puts trim more.
			if ((entryCount <= maxEntries) && (currentSize <= maxSize)) {
				break;
			}
			// In access order the first entry is the least recently used one.
			final Map.Entry entry = (Map.Entry) entries.entrySet().iterator().next();
			final File file = new FastFile((String) entry.getValue());
			final long size = file.length();
			entries.remove(entry.getKey());
			file.delete();
			entryCount = entries.size();
			currentSize -= size;

			Log.d("DiskLruCache", "flushCache - Removed cache file, " + file + ", " + size);
		}
	}

	/**
	 * Retrieves an image from the cache.
	 *
	 * @param key The key used to store the file.
	 */
	public Bitmap get(String key) {

		synchronized (entries) {

			String filePath = (String) entries.get(key);
			if (filePath != null) {
				Log.d("DiskLruCache", "Disk cache hit");
				final Bitmap bitmap = BitmapFactory.decodeFile(filePath);
				return bitmap;
			} else {
				// Files left by earlier runs are adopted into the map on their first lookup.
				String existingFile = buildPath(cacheDir, key);
				if (new FastFile(existingFile).exists()) {
					addEntry(key, existingFile);
					Log.d("DiskLruCache", "Disk cache hit (existing file)");
					final Bitmap bitmap = BitmapFactory.decodeFile(existingFile);
					return bitmap;
				}
			}
		}
		return null;
	}

	/**
	 * Deletes all the cache files in the directory of this cache and forgets their entries.
	 */
	public void clear() {

		synchronized (entries) {
			deleteCacheFiles(cacheDir);
			entries.clear();
			entryCount = 0;
			currentSize = 0;
		}
	}

	/**
	 * Stores an image in the cache.
	 *
	 * @param key The key to store the file.
	 * @param bitmap The bitmap to store.
	 */
	public void put(String key, Bitmap bitmap) {

		synchronized (entries) {
			// A write is skipped when the key is already mapped.
			if (entries.get(key) == null) {
				try {
					final String file = buildPath(cacheDir, key);
					if (writeBitmap(bitmap, file)) {
						addEntry(key, file);
						// The cache is trimmed only after a successful write, so the new entry
						// counts toward the limits.
						trimCache();
					}
				} catch (FileNotFoundException e) {
					Log.e("DiskLruCache", "Error in put: " + e.getMessage());
				} catch (IOException e) {
					Log.e("DiskLruCache", "Error in put: " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Given a key, returns whether there is an associated file in the cache.
	 */
	public boolean contains(String key) {

		synchronized (entries) {
			if (entries.containsKey(key)) {
				return true;
			}
			// Like get, a matching file already on disk is adopted into the map.
			String file = buildPath(cacheDir, key);
			if (new FastFile(file).exists()) {
				addEntry(key, file);
				return true;
			}
		}
		return false;
	}

}
