/*
 * Builds a sectioned list of SD-card information from two parallel string arrays, where each title
 * becomes a disabled separator row followed by a row with its description, both stored as
 * ContentValues. As SectionIndexer, it maps each distinct first letter of a title to the list
 * position of that title's separator. getView draws separators with the separator layout showing
 * the full title, and other rows with the contents layout showing the description.
 */
package com.drareren.data_folder.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.drareren.data_folder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SdInfoAdapter extends ArrayAdapter implements SectionIndexer {

    /**
     * Only separator rows carry this key, set to true; rows without it are content rows.
     */
    private static final String sepFlagKey = "sepFlag";
    private static String separatorKey = "SDINFO_SEP";
    private static String titleKey = "SDINFO_TITLE";
    private static String descriptionKey = "SDINFO_DESCRIPTION";
    private Context context;
    private int separatorLayout = R.layout.listview_sep;
    private LayoutInflater inflater;
    /**
     * A LinkedHashMap keeps the initials in insertion order, which becomes the section order.
     */
    private HashMap sectionPositions = new LinkedHashMap();
    private String[] sections;

    public SdInfoAdapter(Context context, int resource) {
	super(context, resource);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        // Description i belongs to title i, so the description array must be at least as long as
        // the title array.
        String[] titles = getTitles();
        String[] descriptions = getDescriptions();
        int count = titles.length;
        // counter always equals i, so i+counter = 2i is the separator's list index; the third
        // title (i=2) puts its separator at 4 and its row at 5.
        int counter = 0; // delta position
        for (int i=0; i<count; i++, counter++) {
            String title = titles[i];
            // An empty title would make substring throw.
            String initial = titles[i].substring(0, 1);
            String description = descriptions[i];
            ContentValues row = new ContentValues();
            row.put(titleKey, title);
            row.put(descriptionKey, description);
            ContentValues separator = new ContentValues();
            separator.put(sepFlagKey, true);
            separator.put(separatorKey, initial);
            separator.put(titleKey, title);
            // When several titles share an initial, the section points at the first of them.
            if (!sectionPositions.containsKey(initial)) {
                sectionPositions.put(initial, i+counter);
            }
            // The separator must be added before its row to keep the 2i layout used for section
            // positions.
            super.add(separator);
            super.add(row);
        }
        // The sections keep the order in which their initials first appear in the list.
        ArrayList sectionList = new ArrayList(sectionPositions.keySet());
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    public void bindSection(TextView textView, int position) {
    }

    public String[] getTitles() {
        return context.getResources().getStringArray(R.array.SDINFO_TITLES);
    }
    public String[] getDescriptions() {
        return context.getResources().getStringArray(R.array.SDINFO_DESCRIPTIONS);
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped; with 3 sections, a request for section 7 uses section
        // 2.
        if (section < 0) {
            section = 0;
        } else {
            if (sections.length <= section) {
                section = sections.length - 1;
            }
        }
        return (Integer) sectionPositions.get(sections[section]);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 1;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item is the ContentValues of either a separator or a content row.
        ContentValues row = (ContentValues) getItem(position);
        ViewHolder holder;
        if (convertView == null || convertView.getId() != R.layout.listview_contents) {
            convertView = inflater.inflate(R.layout.listview_contents, null);
            holder = new ViewHolder();
            holder.dataView = (TextView)convertView.findViewById(R.id.listView_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Separator rows always inflate a new separator view, discarding the holder view prepared
        // above.
        if (isEnabled(position) == false) {
            convertView = inflater.inflate(separatorLayout, null);
            TextView initialView = (TextView)convertView.findViewById(R.id.listView_initial);
            // The separator shows the full title, not only its initial.
            initialView.setText(row.getAsString(titleKey));
        } else {
            holder.dataView.setText(row.getAsString(descriptionKey));
            // bindSection is a hook for content rows and does nothing here.
            bindSection(holder.dataView, position);
        }
	return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        ContentValues row = (ContentValues) getItem(position);
        if (row.containsKey(sepFlagKey)) {
          // A separator stores true, so it reports disabled and cannot be clicked.
          return !row.getAsBoolean(sepFlagKey);
        } else {
          return true;
        }
    }
}
