/*
 * Holds one extension row's text views and ids, attached as the row view's tag for reuse and click
 * handling.
 */
package com.drareren.lib.preferences;

import android.widget.TextView;

public class ExtensionViewHolder 
{
	final ExtensionListAdapter adapter;

	TextView titleView;
	TextView choiceView;
	int folderId;
	int extensionId;

	public ExtensionViewHolder( final ExtensionListAdapter adapter ) 
	{
		this.adapter = adapter;
	}
}
