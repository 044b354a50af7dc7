/*
 * Runs loadFiles on the loader thread, then posts RefreshRunnable to the adapter's handler to show
 * the results.
 */
package com.drareren.lib.adapter;

class LoadFilesRunnable implements Runnable {
	final FileAdapter owner;

	LoadFilesRunnable(final FileAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void run() {
		owner.loadFiles();
		final RefreshRunnable refresher = new RefreshRunnable(this);
		owner.handler.post(refresher);
	}
}
