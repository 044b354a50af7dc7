/*
 * Lists the fixed set of folder names as themed grid cells for one design, for previewing on the
 * design-selection screen. The design style is set once in the constructor and drives the layout,
 * the row background and the icons. getView inflates a fresh cell for each position, fills in the
 * name from string resources and the icon for that position, and falls back to the given
 * convertView if inflation throws.
 */
package com.drareren.data_folder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.data_folder.DesignSelectActivity;
import com.drareren.data_folder.R;
import com.drareren.data_folder.theme.ThemeResources;

public class FolderNameAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Design number, fixed for the life of the adapter.
     */
    private int layoutStyle;
    private DesignSelectActivity activity;
    /**
     * The order matters. The position indexes this array and also picks the icon through
     * getFolderIcon(layoutStyle, position), so reordering changes which icon each name gets.
     */
    private static final int[] folderNames = {
        R.string.STR_FOLDER_NAME_ALL,
        R.string.STR_FOLDER_NAME_PHOTO,
        R.string.STR_FOLDER_NAME_MOVIE,
        R.string.STR_FOLDER_NAME_MUSIC,
        R.string.STR_FOLDER_NAME_IMAGE,
        R.string.STR_FOLDER_NAME_DOC,
        R.string.STR_FOLDER_NAME_OFFICE,
        R.string.STR_FOLDER_NAME_OTHER
    };

    public FolderNameAdapter(DesignSelectActivity act, int style) {
        activity = act;
        layoutStyle = style;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Inflates the style's layout, applies the row background through bindView, then sets the name
     * and icon for this position.
     */
    public View newView(ViewGroup parent, int position) {
        View newView = inflater.inflate(ThemeResources.getDataLayout(layoutStyle), parent, false);
        RelativeLayout layout = (RelativeLayout) newView.findViewById(R.id.data_layout);
        bindView(layout, position);
        TextView nameView = (TextView) newView.findViewById(R.id.data_title);
        ImageView iconView = (ImageView) newView.findViewById(R.id.data_view);
        nameView.setText((String) getItem(position));
        iconView.setImageResource(ThemeResources.getFolderIcon(layoutStyle, position));
        return newView;
    }
        
    public void bindView(View view, int position) {
        // The background depends on both the style and the position.
        ThemeResources.applyRowBackground(view, layoutStyle, position);
    }

    @Override
    public int getCount() {
        // Always the length of folderNames, which is 8.
        int count = folderNames.length;
        Log.v("DataFolder", String.format("DataFolderAdapter-getCount=%s", count));
        return count;    
    }

    @Override
    public Object getItem(int position) {
        // Resolves the string resource through the activity, so names follow its current locale.
        return activity.getString(folderNames[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; it is only returned unchanged when newView throws.
        View retView = convertView;
        try {
            retView = newView(parent, position);            
        } catch (OutOfMemoryError ex) {
            System.gc();
            ex.printStackTrace();
        } catch (Exception e) {
            System.gc();
            e.printStackTrace();
        }
        return retView;
    }
}
