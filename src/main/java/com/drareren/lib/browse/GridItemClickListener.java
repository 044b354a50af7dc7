/*
 * Forwards grid item taps to the activity's onItemClicked with the tapped view and adapter
 * position; the row id is ignored.
 */
package com.drareren.lib.browse;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener
{
	final BrowserActivity activity;

	GridItemClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		activity.onItemClicked(view, position);
	}
}
