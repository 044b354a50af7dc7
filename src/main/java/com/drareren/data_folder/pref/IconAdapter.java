/*
 * Feeds the icon-selection grid from the activity's iconResIds array, so the grid shows one square
 * image per drawable and each item is that drawable's resource id.
 */
package com.drareren.data_folder.pref;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drareren.lib.view.DisplayUtils;

public class IconAdapter extends BaseAdapter {

	// View関係
	final WidgetIconSelectActivity activity;
	private Context context;

    public IconAdapter(WidgetIconSelectActivity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}


	@Override
    public int getCount() {
        return activity.iconResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return activity.iconResIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so clicks are resolved by position through getItem and never by
        // id.
        return 0;
    }

    /**
     * 項目情報群からViewを生成するメソッド
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled view keeps its size and scaling and only has its image swapped. A new view is
        // sized once to 60 dp square, converted to pixels for the screen density, and cropped to
        // fill the square.
        if (convertView == null) {  
            imageView = new ImageView(context);

        	imageView.setLayoutParams(new AbsListView.LayoutParams(
        			DisplayUtils.dpToPx(activity, 60),
        			DisplayUtils.dpToPx(activity, 60)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
        	imageView = (ImageView) convertView;
        }
        imageView.setImageResource(activity.iconResIds[position]);
        
        return imageView;
    }
}
