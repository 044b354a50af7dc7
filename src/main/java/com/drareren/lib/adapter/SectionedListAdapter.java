/*
 * Presents the file paths stored in a DataFolderDatabase as a sortable, selectable list with
 * section indexing. The constructor loads every stored path into a FileListAdapter controller and
 * adds one unselected flag per path. It then sets the sort type, sorts, builds the sections and
 * clears the selection. Item data, selection flags and view building are all delegated to the
 * controller, and its list mode (0 to 3) picks the row layout and view holder type.
 */
package com.drareren.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.Toast;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.adapter2.ItemViewHolder;
import com.drareren.lib.adapter2.ThumbHolder;
import com.drareren.lib.browse.BrowseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.util.Collections;

public class SectionedListAdapter extends BaseListAdapter implements SectionIndexer {

	private BrowseActivity context;

	private LayoutInflater inflater;

	private DataFolderDatabase folderDb;

	BrowserSettings prefs;

	public SectionedListAdapter(BrowseActivity context, DataFolderDatabase fileDb, int sortType, int listMode) {

		super(context);
		this.context = context;

		prefs = new BrowserSettings(context);
		// The same inflater is handed to the controller, which builds the row views.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		folderDb = fileDb;
		controller = new FileListAdapter(context, prefs, inflater);
		controller.setListMode(listMode);

		// Paths are added in stored order; onDataChanged reorders them below.
		String[] paths = folderDb.getUserFolderFilePaths();
		// Load buffer with all files
		for (int i = 0; i < paths.length; i++) {
			controller.addExistingFile(paths[i], folderDb);
			controller.addSelection(false);
		}
		// Select the current sort by option
		setSortType(sortType);
		// Sort the list
		onDataChanged();
		// Sections are built from the already sorted paths, so section start positions match the
		// displayed order.
		buildSections(sortType, controller.paths);
		controller.deselectAll();
	}

	/**
	 * @see BaseListAdapter
	 */
	@Override
	public void deselectAll() {

		controller.deselectAll();
	}

	/**
	 * Sets the selection flag of the item at position; onItemClicked toggles it this way in action
	 * mode.
	 */
	@Override
	public void setItemSelected(int position, boolean selected) {

		controller.setSelection(position, selected);
	}

	/*
	 * @see BaseListAdapter
	 */
	@Override
	public void onBindItemView(View v, int viewtype) {

		// Modes 0 and 2 tag their views with an ItemViewHolder, and modes 1 and 3 with a
		// ThumbHolder. Any other mode leaves the check icon untouched.
		switch (controller.getListMode()) {
		case 0:
		case 2:
			ItemViewHolder listHolder = (ItemViewHolder) v.getTag();

			setCheckIcon(listHolder.checkView, viewtype);

			break;
		case 1:
		case 3:
			ThumbHolder thumbHolder = (ThumbHolder) v.getTag();

			setCheckIcon(thumbHolder.checkView, viewtype);

			break;
		}
	}

	/**
	 * Marks every item selected, for the activity's selectAll; sorting is onDataChanged.
	 */
	@Override
	public void selectAll() {

		controller.selectAll();
	}

	@Override
	public String getItemPath(int position) {

		return controller.getFilePath(position);
	}

	@Override
	public String[] getItemNames() {

		return controller.getPaths();
	}

	@Override
	public Boolean isItemSelected(int position) {

		return controller.isSelected(position);
	}

	@Override
	public Boolean[] getSelections() {

		return controller.getSelectedItems();
	}

	@Override
	public void setSortType(int sortChoice) {

		controller.setDetailType(sortChoice);
	}

	/**
	 * Returns the number of items loaded into the list.
	 */
	@Override
	public int getCount() {

		return controller.getCount();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {

		// If the controller throws, for example for a position past the end, an empty name is
		// returned instead of the exception.
		String name = "";
		try {
			name = controller.getFileName(position);
		} catch (Exception e) {
		}
		return name;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public int getPositionForSection(int section) {

		int position;
		// Clamp the section index to the available sections
		if ((sectionIndex == null) || (sections == null) || (sections.length == 0)) {
			position = 0;
		} else {
			if (section < 0) {
				section = 0;
			} else if (sections.length <= section) {
				section = sections.length - 1;
			}
			position = (Integer) sectionIndex.get(sections[section]);
		}

		return position;
	}

	@Override
	public int getSectionForPosition(int position) {

		// Unused
		return 1;
	}

	@Override
	public Object[] getSections() {

		// A null array is replaced by an empty one, so callers of getSections never receive null.
		if (sections == null) {
			sections = new String[0];
		}
		return sections;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView = convertView;
		// Mode 0 builds a list row, 1 a thumbnail, 2 a detail row and 3 a staggered cell. An
		// unknown mode returns convertView unchanged, which may be null.
		switch (controller.getListMode()) {
		case 0:
			itemView = controller.getListView(position, convertView, parent);
			break;
		case 1:
			itemView = controller.getThumbnailView(position, convertView, parent);
			break;
		case 2:
			itemView = controller.getDetailView(position, convertView, parent);
			break;
		case 3:
			itemView = controller.getStaggeredView(position, convertView, parent);
			break;
		}
		return itemView;
	}

	@Override
	public void onDataChanged() {
		try {
			// Collections.sort throws IllegalArgumentException when the comparator breaks its
			// contract. Here that is caught and reported with a toast, and the paths keep whatever
			// order the failed sort left.
			Collections.sort(controller.paths, new FileComparator(this, controller.getDetailType()));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			if (context != null) {
				Toast.makeText(context, "Sort Error...\nThis Folder has any Illegal File Name.", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

}
