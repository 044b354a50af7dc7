/*
 * Shows the user-created folders as grid cells, reading each name, icon and id from
 * folder.database2 and counting that folder's files when the cell is inflated. countViews keeps
 * each cell's count label by position; it is sized once, in the constructor, from the user-folder
 * count at that moment. The selection methods inherited from BaseListAdapter are stubs, as is the
 * check-icon hook.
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

public class UserFolderGridAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    private DataFolder folder;
    /**
     * Count labels by position, sized at construction and not grown here.
     */
    private TextView[] countViews;

    public UserFolderGridAdapter(DataFolder df, DataFolderDatabase db) {
        super(df);
        folder = df;
        // getCount reads folder.database2, so it must already be loaded when the adapter is built.
        countViews = new TextView[getCount()];
        inflater = (LayoutInflater) folder.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public long getFolderKind(int position) {
        return folder.database2.getUserFolderKind(position);		
    }
    
    public int getFileCount(int position) {
        // countFiles takes the folder's database id, not its position; position 0 with id 12
        // counts the files of folder 12.
        return folder.database2.countFiles((int)getItemId(position));
    }
    
    public View inflateItemView(ViewGroup parent, int position) {
        int style = folder.prefs.getDisplayDesign();
        View newView = inflater.inflate(ThemeResources.getDataLayout(style), parent, false);
        RelativeLayout layout = (RelativeLayout) newView.findViewById(R.id.data_layout);
        folder.applyTheme(layout, position);
        
        TextView nameView = (TextView) newView.findViewById(R.id.data_title);
        TextView numView = (TextView) newView.findViewById(R.id.data_num);
        numView.setVisibility(View.VISIBLE);
        // The count is queried from the database each time the cell is inflated.
        numView.setText(String.format("%d", getFileCount(position)));
        // Position must be below the user-folder count seen in the constructor.
        countViews[position] = numView;                       
        ImageView iconView = (ImageView) newView.findViewById(R.id.data_view);

        nameView.setText((String) getItem(position));
        // User folders take their images from getFolderDrawable.
        iconView.setImageResource(ThemeResources.getFolderDrawable(style, position));
        return newView;
    }

    @Override
    public void setCheckIcon(ImageView view, int id) {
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

    public int getRowIndex(int position) {
        // Rows map one-to-one to positions.
        return position;
    }

    @Override
    public int getCount() {
        // Counted afresh from database2 on each call.
        int count = folder.database2.getUserFolderCount();
        Log.v("UserFolder", String.format("DataFolderAdapter-getCount=%s", count));
        return count;    
    }

    @Override
    public Object getItem(int position) {
        return folder.database2.getUserFolderName(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the folder's id in database2, which getFileCount passes to countFiles.
        return folder.database2.getUserFolderId(position);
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
