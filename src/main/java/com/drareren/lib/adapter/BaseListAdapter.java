/*
 * Base for list adapters that keep a FileListAdapter controller for selection, check icons,
 * visible-item loading and release, plus the fast-scroll section labels. The constructor takes the
 * database from the activity and sets up the controller's caches; subclasses supply the item paths
 * and names and set controller. buildSections needs getCount and a path list already in display
 * order. release clears and nulls the section map, controller and activity, so nothing that uses
 * them may be called after it.
 */
package com.drareren.lib.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	protected final String separatorFlag = "sepFlag";
	protected String[] sections;
	/**
	 * Maps each section label to the position of the first item with that label.
	 */
	protected HashMap sectionIndex = new HashMap();
	public FileListAdapter controller;
	protected DataFolderDatabase dataStore;
	protected BaseActivity activity;

	public BaseListAdapter(final BaseActivity contextRef) {
		activity = contextRef;
		// dataStore has no initializer, so here it always comes from activity.database2.
		if (dataStore == null) {
			dataStore = activity.database2;
		}
		FileListAdapter.initCaches(activity);
	}

	public void deselectAll() {
		controller.deselectAll();
	}

	/**
	 * position is the sort mode: 1 or 2 labels items by the day of last modification, 3 or 4 by
	 * the upper-cased first letter of the name. A label is added only when it differs from the
	 * previous item's, so sorted input gives one label per run: "apple", "Avocado", "beta" give A
	 * at 0 and B at 2. list must have at least getCount entries.
	 */
	public void buildSections(final int position, final List list) {
		sectionIndex.clear();
		final List<String> sectionStrings = new ArrayList<String>();
		String keyStr = "";
		// listLength is 0, so the positions stored are plain list indexes.
		final int listLength = 0;
		final int sectionMode = position;
		final int itemCount = getCount();
		int sectionIndex;
		if (1 == sectionMode || 2 == sectionMode) {
			for (sectionIndex = 0; sectionIndex < itemCount + listLength; ++sectionIndex) {
				final ViewableFile viewFile = new ViewableFile((String) list.get(sectionIndex), dataStore);
				final SimpleDateFormat formatter = new SimpleDateFormat("yy'/'MM'/'dd");
				final String leadName = formatter.format(viewFile.lastModified());
				if (!keyStr.equals(leadName)) {
					this.sectionIndex.put(leadName, sectionIndex + listLength);
					sectionStrings.add(leadName);
					keyStr = leadName;
				}
			}
		} else if (3 == sectionMode || 4 == sectionMode) {
			for (sectionIndex = 0; sectionIndex < itemCount + listLength; ++sectionIndex) {
				final ViewableFile viewFile = new ViewableFile((String) list.get(sectionIndex), dataStore);
				// substring needs a name of at least one character.
				final String leadName = viewFile.getName().substring(0, 1).toUpperCase();
				if (!keyStr.equals(leadName)) {
					this.sectionIndex.put(leadName, sectionIndex + listLength);
					sectionStrings.add(leadName);
					keyStr = leadName;
				}
			}
		}
		// Every mode replaces the labels, as sectionIndex was cleared above; outside modes 1 to 4
		// they become an empty array.
		sections = new String[sectionStrings.size()];
		sectionStrings.toArray(sections);
	}

	public void setItemSelected(final int position, final boolean selected) {
		controller.setSelection(position, selected);
	}

	public void onBindItemView(final View convertView, final int actual) {
	}

	public void attachListView(final AbsListView listView) {
		if (controller != null) {
			controller.loadVisibleItems(listView);
		}
	}

	public void setCheckIcon(final ImageView view, final int actual) {
		if (controller != null) {
			controller.setCheckIcon(view, actual);
		}
	}

	public abstract String getItemPath(int position);

	public abstract String[] getItemNames();

	public void setSortType(final int sortType) {
	}

	/**
	 * The selection methods call controller without a null check, so controller must be set first.
	 */
	public Boolean isItemSelected(final int position) {
		return controller.isSelected(position);
	}

	public Boolean[] getSelections() {
		return controller.getSelectedItems();
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0L;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		return convertView;
	}

	public void selectAll() {
		controller.selectAll();
	}

	public void onDataChanged() {
	}

	public void release() {
		if (sectionIndex != null) {
			sectionIndex.clear();
		}
		if (controller != null) {
			controller.release();
		}
		sectionIndex = null;
		controller = null;
		activity = null;
	}

	/**
	 * The result carries the item's path as its data URI with the MIME type FolderIntents gives
	 * for it, and the path also as its action; the caller gets it when the activity finishes.
	 */
	public void returnResult(final int position) {
		final String targetPath = getItemPath(position);
		final Intent resultData = new Intent();
		resultData.setType(FolderIntents.getMimeType(targetPath, dataStore));
		resultData.setAction(targetPath);
		resultData.setDataAndType(Uri.parse(targetPath), FolderIntents.getMimeType(targetPath, dataStore));
		activity.setResult(Activity.RESULT_OK, resultData);
	}

	public boolean isLoading() {
		return false;
	}

	public boolean hasSelection() {
		return controller.hasSelection();
	}

	public int getSelectionCount() {
		return controller.getSelectedCount();
	}
}
