/*
 * Binds extension rows, each a ContentValues, to list item views, and draws rows whose "sepFlag"
 * is true as separator headers instead. Normal rows reuse a recycled view through a holder tag
 * that keeps the title and chosen-folder text views plus the extension and folder ids.
 * FolderPickClickListener later reads that holder from the tapped view. isEnabled decides which
 * kind a row is, so separator rows are also not clickable.
 */
package com.drareren.lib.preferences;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.ViewIds;

import java.util.HashMap;
import java.util.List;

public class ExtensionListAdapter extends ArrayAdapter implements SectionIndexer 
{
	private String[] sections;
	private HashMap sectionPositions;
	private final String separatorKey;
	private int separatorLayout = LayoutIds.listview_sep;

	final ExtensionListActivity activity;
	private LayoutInflater inflater;

	public ExtensionListAdapter(ExtensionListActivity activity, Context context, int textViewResourceId, List items) 
	{
		super(context, textViewResourceId, items);
		this.activity = activity;
		this.separatorKey 		= "sepFlag";
		this.sectionPositions	= new HashMap();
		this.inflater			= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getPositionForSection( int index ) 
	{
		return (Integer) sectionPositions.get(sections[index]);
	}

	@Override
	public int getSectionForPosition(int position) 
	{
		return 1;
	}

	@Override
	public Object[] getSections() 
	{
		return sections;
	}
	
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) 
	{
		ExtensionViewHolder holder = null;
		ContentValues item = (ContentValues) this.getItem(position);

		// A recycled view's holder is reused only when the view's id matches; otherwise a new row
		// view is inflated and given a new holder as its tag.
		if( convertView != null && convertView.getId() == LayoutIds.vw_ext_data ) 
		{
			holder = (ExtensionViewHolder) convertView.getTag();
		}
		else 
		{
			convertView = this.inflater.inflate(LayoutIds.vw_ext_data, null);
			holder = new ExtensionViewHolder( this );
			holder.titleView 		= (TextView) convertView.findViewById(ViewIds.data_title);
			holder.choiceView 		= (TextView) convertView.findViewById(ViewIds.data_choice);
			convertView.setTag(holder);
		}	
		
        // A separator row discards the view built above and inflates the separator layout, showing
        // the row's "text" value. That view carries no holder tag.
        if (!this.isEnabled( position )) 
        {
        	convertView = this.inflater.inflate(this.separatorLayout, null);

            TextView textView = (TextView) convertView.findViewById(ViewIds.listView_initial);
            textView.setText(item.getAsString("text"));
        }
        else
        {
    		//何番目か保持
			holder.extensionId		= item.getAsInteger("EXTENSION_ID");

			holder.folderId=item.getAsInteger("EXTENSION_FOLDER_ID");

			//表示するラベルのセット
			holder.titleView.setText(item.getAsString("EXTENSION_NAME"));
			holder.choiceView.setText(item.getAsString("EXTENSION_FOLDER_NAME"));
			
        }
		return convertView;
	}

	/**
	 * A row without the flag key counts as a normal, clickable row. A row with the flag is
	 * disabled exactly when the flag is true: {sepFlag=true} gives false, and {sepFlag=false}
	 * gives true.
	 */
	@Override
    public boolean isEnabled( int position ) 
	{
		ContentValues values = (ContentValues) getItem(position);
		
		return values.containsKey(this.separatorKey ) 
				? !values.getAsBoolean(this.separatorKey)
				: true;
    }
}
