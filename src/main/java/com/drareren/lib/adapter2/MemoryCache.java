package com.drareren.lib.adapter2;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * Memory thumbnail cache whose budget is counted in bitmap bytes, not in entries.
 */
public class MemoryCache extends LruCache<String, Bitmap> {

	public MemoryCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getRowBytes() * value.getHeight();
	}
}
