/*
 * Runs on the handler's thread and hands the filled controller to applyController for display.
 */
package com.drareren.lib.adapter;

class RefreshRunnable implements Runnable {
	final LoadFilesRunnable owner;

	RefreshRunnable(final LoadFilesRunnable loadRunnable) {
		owner = loadRunnable;
	}

	@Override
	public void run() {
		owner.owner.applyController(owner.owner.controller);
	}
}
