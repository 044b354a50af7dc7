package com.drareren.lib.filehandler;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The size text and the storage sums that the capacity widgets and screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
	@Test
	public void sizesUpTo1024OfAUnitStayInThatUnit() {
		assertEquals("0B", StorageUtils.formatSize(0));
		assertEquals("1024B", StorageUtils.formatSize(1024));
		assertEquals("1.50KB", StorageUtils.formatSize(1536));
		assertEquals("1024.00KB", StorageUtils.formatSize(1024 * 1024));
		assertEquals("3.25MB", StorageUtils.formatSize(3 * 1024 * 1024 + 256 * 1024));
		assertEquals("5.00GB", StorageUtils.formatSize(5L << 30));
	}

	@Test
	public void everyStoragePathOfTheListIsSummed() {
		// Blocks of 4 KiB: 1 MiB with 256 KiB free, and 2 MiB with 1 MiB free.
		ShadowStatFs.registerStats("/storage/one", 256, 64, 64);
		ShadowStatFs.registerStats("/storage/two", 512, 256, 256);

		assertEquals(3L << 20, StorageUtils.totalStorageBytes("/storage/one:/storage/two"));
		assertEquals(1792L << 10, StorageUtils.usedBytes("/storage/one:/storage/two"));
		// No configured path reads no volume.
		assertEquals(0L, StorageUtils.totalStorageBytes(""));
		assertEquals(0L, StorageUtils.usedBytes(""));
	}
}
