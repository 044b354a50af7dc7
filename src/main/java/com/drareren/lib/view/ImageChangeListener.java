/*
 * Callback that ScaleImageView fires after each bitmap or drawable is set, passing whether the new
 * image is null.
 */
package com.drareren.lib.view;

public interface ImageChangeListener {
	public void onEmptyStateChanged(boolean empty);
}
