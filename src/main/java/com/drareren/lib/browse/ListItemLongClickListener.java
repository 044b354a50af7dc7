/*
 * Forwards list long presses to the activity's onItemLongClicked and returns false, leaving each
 * press unconsumed, unlike the grid's listener.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

class ListItemLongClickListener implements AdapterView.OnItemLongClickListener
{
	final BrowserActivity activity;

	ListItemLongClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.onItemLongClicked(position);
		return false;
	}
}
