/*
 * Action-mode callback for selection. It adds select-all and clear-all items, and when one is
 * tapped it changes the selection, notifies the activity and refreshes the list. Items are matched
 * by their title text against the labels array.
 */
package com.drareren.lib.browse;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.drareren.lib.filehandler.StringIds2;

public final class SelectionActionCallback implements ActionMode.Callback {
	final BaseActivity activity;
	final CharSequence[] labels;
	protected SelectionActionCallback(BaseActivity activity) {
		super();
		this.activity  = activity;
		// Six labels are loaded, but only indexes 3 and 4 become menu items, and the click handler
		// compares titles with those two.
		labels = new CharSequence[]{activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_SET),
				activity.getString(StringIds2.DLG_IMG_CLICK_LABEL_RELEASE),
				activity.getString(StringIds2.DLG_IMG_CLICK_USER_FOLDER),
				activity.getString(StringIds2.DLG_IMG_CLICK_SELECT_ALL),
				activity.getString(StringIds2.DLG_IMG_CLICK_SELECT_CLEAR_ALL),
				activity.getString(StringIds2.DLG_IMG_CLICK_DELETE)
		};
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		String title = item.getTitle().toString();
		if(title.equals(labels[3])){
			activity.selectAll();
			activity.onSelectionChanged();
			activity.refresh();
		} else if(title.equals(labels[4])){
			activity.clearSelection();
			activity.onSelectionChanged();
			activity.refresh();
		}
		//				actionModeのfinishは行わない
		return true;
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuItemCompat.setShowAsAction(menu.add("ALL").setTitle(labels[3]),MenuItem.SHOW_AS_ACTION_IF_ROOM);
		MenuItemCompat.setShowAsAction(menu.add("NONE").setTitle(labels[4]),MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {


		// The end hook runs only while the activity is not finishing and still holds an action
		// mode.
		if (!activity.isFinishing() && activity.isActionModeActive())
		{
			activity.onActionModeEnd();
		}
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}

}
