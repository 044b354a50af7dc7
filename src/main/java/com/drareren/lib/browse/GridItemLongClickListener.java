/*
 * Forwards grid long presses to the activity's onItemLongClicked and returns true, marking each
 * press as consumed, unlike the list's listener.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final BrowserActivity activity;

	GridItemLongClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.onItemLongClicked(position);
		return true;
	}
}
