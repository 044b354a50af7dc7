package com.drareren.lib.browse;

import android.view.View;

import com.drareren.lib.adapter2.ThumbHolder;

class ItemLongClickListener implements android.view.View.OnLongClickListener
{
	final ThumbnailLoader thumbnailLoader;

	ItemLongClickListener(ThumbnailLoader loader)
	{
		thumbnailLoader = loader;
	}

	@Override
	public boolean onLongClick(View v)
	{
		ThumbHolder holder = (ThumbHolder) v.getTag();
		// holder.position is passed as the loader mode. Returning false leaves the long press
		// unconsumed.
		thumbnailLoader.owner.createLoader(holder.position);
		return false;
	}
}
