/*
 * Long-press handler for thumbnail views that reaches the activity through the ThumbnailLoader's
 * owner and picks the item by the position in the view's ThumbHolder tag.
 */
package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class BrowseThumbnailLongClickListener implements android.view.View.OnLongClickListener
{
	final ThumbnailLoader thumbnailLoader;

	BrowseThumbnailLongClickListener(ThumbnailLoader loader)
	{
		thumbnailLoader = loader;
	}

	@Override
	public boolean onLongClick(View v)
	{
		// A view without a ThumbHolder tag fails this cast.
		ThumbHolder holder = (ThumbHolder) v.getTag();
		// Returning false leaves the long press unconsumed.
		thumbnailLoader.owner.onItemLongClicked(holder.position);
		return false;
	}
}
