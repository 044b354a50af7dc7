/*
 * Restricts a directory listing to names that begin with cache_.
 */
package com.drareren.lib.cache;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {

	@Override
	public boolean accept(File dir, String name) {

		return name.startsWith("cache_");
	}

}
