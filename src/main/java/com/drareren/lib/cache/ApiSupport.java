package com.drareren.lib.cache;

import android.os.Build;

/**
 * API level checks for the cache classes.
 */
class ApiSupport {

	/**
	 * ExternalDiskLruCache needs API 8 (Froyo).
	 */
	static boolean useExternalDiskCache() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * Context.getExternalCacheDir exists from API 8.
	 */
	static boolean supportsExternalCacheDir() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * File.getUsableSpace and Environment.isExternalStorageRemovable exist from API 9.
	 */
	static boolean supportsUsableSpace() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}
}
