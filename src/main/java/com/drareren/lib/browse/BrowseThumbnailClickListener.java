/*
 * Handles taps on thumbnail views by reading each view's ThumbHolder tag for its item position and
 * passing the view and position to the loader owner's onItemClicked.
 */
package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class BrowseThumbnailClickListener implements android.view.View.OnClickListener
{
	final ThumbnailLoader thumbnailLoader;

	BrowseThumbnailClickListener(ThumbnailLoader loader)
	{
		thumbnailLoader = loader;
	}

	@Override
	public void onClick(View v)
	{
		ThumbHolder holder = (ThumbHolder) v.getTag();
		thumbnailLoader.owner.onItemClicked(v, holder.position);
	}
}
