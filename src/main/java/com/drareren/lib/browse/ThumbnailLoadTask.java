/*
 * Ends a thumbnail load on the loader's owner: clears progress, marks the loader loaded, warns
 * with a long toast if the load was incomplete, hides the bottom bar, lays the thumbnails out and
 * allows screen off. It touches views and shows a toast, so it has to run on the UI thread.
 */
package com.drareren.lib.browse;

import android.widget.Toast;

import com.drareren.lib.filehandler.StringIds2;

class ThumbnailLoadTask implements Runnable
{
	final ThumbnailLoader thumbnailLoader;

	ThumbnailLoadTask(ThumbnailLoader loader)
	{
		thumbnailLoader = loader;
	}

	@Override
	public void run()
	{
		thumbnailLoader.owner.dismissProgress();
		thumbnailLoader.loaded = true;
		try
		{
			if (thumbnailLoader.incomplete)
			{
				Toast.makeText(thumbnailLoader.owner, StringIds2.MSG_ERR_OUT_OF_MEMORY_LOAD_IMAGE, Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		thumbnailLoader.owner.hideBottomBar();
		// Lays the loaded views out into the columns, as LoadCompleteTask does for the browser.
		thumbnailLoader.owner.setupThumbnails();
		thumbnailLoader.owner.allowScreenOff();
	}
}
