/*
 * Shows the data folders as grid cells, reading each cell's name, file count and icon from the
 * DataFolder and its database2, with the look picked by the display-design preference. Each
 * inflated cell's count label is stored by position in countViews, so updateCount can later change
 * that number in place without rebuilding the grid. getCount and getItem read database2 on every
 * call, so it must be loaded before the grid asks for cells. The selection methods inherited from
 * BaseListAdapter are stubs that return null or do nothing.
 */
package com.drareren.data_folder.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.data_folder.DataFolder;
import com.drareren.data_folder.R;
import com.drareren.data_folder.theme.ThemeResources;
import com.drareren.lib.adapter.BaseListAdapter;
import com.drareren.lib.folderdb.DataFolderDatabase;

import java.util.Arrays;

public class DataFolderGridAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private DataFolder folder;
    /**
     * Count labels indexed by cell position; a slot stays null until that cell has been inflated.
     */
    private TextView[] countViews = null;

    public DataFolderGridAdapter(DataFolder df, DataFolderDatabase db) {
        super(df);
        folder = df;
        // The inflater comes from the DataFolder itself; database2 is not read here.
        inflater = (LayoutInflater) folder.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Looks the kind up in database2 by grid position.
     */
    public long getFolderKind(int position) {
        return folder.database2.getFolderKind(position);		
    }
    
    public long getDefaultFolderKind(int position) {
        return folder.database2.getDefaultFolderKind(position);		        
    }
    
    /**
     * Sets the count label of one cell. The label array is created on first use and sized from
     * getCount() at that moment; inflateItemView grows it when the count has grown since.
     * getCount() reads database2, so database2 is created and loaded first when it is still null.
     */
    public void updateCount(int position, int count) {
        if (countViews == null) {
            if (folder.database2 == null) {
                folder.database2 = new DataFolderDatabase(folder);
                folder.database2.reloadFolder(0);
                folder.database2.reloadAll();            
            }
            countViews = new TextView[getCount()];            
        }
        // Out-of-range positions and cells not inflated yet are skipped, so with 8 labels a call
        // for position 8 does nothing.
        if (position >= 0 && position < countViews.length && countViews[position] != null) {
            countViews[position].setText(String.format("%d", count));
            // Forces the label to redraw with the new number.
            countViews[position].invalidate();    
        }
    }
    
    public View inflateItemView(ViewGroup parent, int position) {
        // The display-design number selects the layout, the banner background and the folder icon
        // for this cell.
        int style = folder.prefs.getDisplayDesign();
        View newView = inflater.inflate(ThemeResources.getDataLayout(style), parent, false);
        RelativeLayout layout = (RelativeLayout) newView.findViewById(R.id.data_layout);
        folder.applyTheme(layout, position);
        
        TextView nameView = (TextView) newView.findViewById(R.id.data_title);
        TextView numView = (TextView) newView.findViewById(R.id.data_num);
        numView.setVisibility(View.VISIBLE);
        // The first number comes from folder.fileCounts; updateCount replaces it later.
        numView.setText(String.format("%d", folder.fileCounts[position]));
        
        if (countViews == null) {
            countViews = new TextView[getCount()];
        } else if (countViews.length < getCount()) {
            countViews = Arrays.copyOf(countViews, getCount());
        }
        // A newer cell for the same position replaces the older label, so updateCount always
        // targets the latest one.
        countViews[position] = numView;                       
        numView.setBackgroundResource(ThemeResources.getBannerResource(style));
        ImageView iconView = (ImageView) newView.findViewById(R.id.data_view);
        
        // getItem returns the folder name as a String from database2.
        nameView.setText((String) getItem(position));
        iconView.setImageResource(ThemeResources.getFolderIcon(style, position));
        return newView;
    }

    @Override
    public String[] getItemNames() {
        // Selection and path queries are not used for this grid and return null.
        return null;
    }

    @Override
    public String getItemPath(int position) {
        return null;
    }

    @Override
    public Boolean[] getSelections() {
        return null;
    }

    @Override
    public Boolean isItemSelected(int position) {
        return null;
    }

    @Override
    public void setItemSelected(int position, boolean selected) {       
    }
    
    @Override
    public void deselectAll() {        
    }
    
    @Override
    public void selectAll() {
    }    

    @Override
    public int getCount() {
        // Requires database2 to be non-null; updateCount is the only place here that creates it.
        int count = folder.database2.getFolderCount();
        Log.v("DataFolder", String.format("DataFolderAdapter-getCount=%s", count));
        return count;    
    }

    @Override
    public Object getItem(int position) {
        return folder.database2.getFolderName(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call. When inflation throws, an empty view stands in
        // for the cell.
        View retView = null;
        try {
            retView = inflateItemView(parent, position);            
        } catch (OutOfMemoryError ex) {
            System.gc();
            ex.printStackTrace();
        } catch (Exception e) {
            System.gc();
            e.printStackTrace();
        }
        return retView != null ? retView : new View(parent.getContext());
    }
}
