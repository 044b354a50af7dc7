/*
 * Runs a file browser screen over either a local FileAdapter or a label FileAdapter fed by
 * database2. reloadContent reads the folder's stored view and sort kinds, rebuilds the
 * ViewController, and starts either a local walk through onKindChanged or a label page through
 * prepareReload and onPageChanged before calling refresh. refresh picks the adapter with the same
 * database2.isLoading() test, rebuilds label tabs and subtitle, and lets each setup method act
 * only for its own view mode and only after the adapter stops loading. The listener classes send
 * taps, long presses and scroll states back to this activity.
 */
package com.drareren.lib.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drareren.lib.adapter.BaseListAdapter;
import com.drareren.lib.adapter.FileAdapter;
import com.drareren.lib.adapter2.ThumbHolder;
import com.drareren.lib.adapter2.ViewController;
import com.drareren.lib.dialog.DialogHelper;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.preferences.BrowserSettings;
import com.drareren.lib.view.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the browser in list, grid or thumbnail-column form. View mode 0 or 2 is a list, 1 is a
 * grid, 3 is thumbnail columns. It switches between a local adapter and a label adapter.
 */
public class BrowserActivity extends BaseActivity
{
	/**
	 * Action bar item with id 1 and title Select; onItemSelect moves selection mode along when a
	 * title containing Select is chosen.
	 */
	protected MenuItem selectItem;
	/**
	 * Overflow submenu titled SubMenu; onItemSelect ignores picks whose title contains that word,
	 * so only its children act.
	 */
	protected SubMenu subMenu;
	/**
	 * Thumbnail views whose tags are ThumbHolder objects. Null makes setupThumbnailGrid create the
	 * list and start a GridLoadThread; a non-null list with a finished thread makes it lay the
	 * views out in columns.
	 */
	public List thumbnails = null;
	/**
	 * Created on the calling thread just before the GridLoadThread is started.
	 */
	Handler handler;
	LinearLayout bottomBar;
	/**
	 * Adapter now on screen; selectAdapter points it at localAdapter or labelAdapter, and the
	 * click, selection and title code all read it.
	 */
	public BaseListAdapter adapter;
	/**
	 * First visible row, taken when scrolling comes to rest, saved per folder in onPause and read
	 * back in reloadContent when the display-previous-position setting is on.
	 */
	protected int scrollPosition = 0;
	/**
	 * Menu received by onCreateOptionsMenu, kept so the setup methods can clear and rebuild its
	 * items after each load.
	 */
	protected Menu optionsMenu;
	protected int savedPosition = -1;
	protected ViewController layoutHelper;
	/**
	 * Adapter for the local walk; getFilePath and getFileCount read this one even while the label
	 * adapter is on screen.
	 */
	protected FileAdapter localAdapter;
	/**
	 * Adapter for the current label page, built in onPageChanged and set to null by prepareReload.
	 */
	protected FileAdapter labelAdapter;
	int tabLabelId = 0;
	boolean dirty = false;
	/**
	 * Null until thumbnail mode first sets up; its finished flag gates the column layout, and
	 * onDestroy interrupts it.
	 */
	GridLoadThread thumbnailThread = null;

	/**
	 * Shows the selected count over the item count in the action mode title, for example 3/20 with
	 * three of twenty items checked; does nothing outside action mode.
	 */
	public void updateActionModeTitle()
	{
		if (actionMode != null && isActionModeActive())
		{
			actionMode.setTitle(Html.fromHtml(String.format("<font color=black>%d/%d</font>", adapter.getSelectionCount(), adapter.getCount())));
		}
	}

	/**
	 * Rebuilds the screen for the current folder from stored settings; it runs on create, after
	 * any activity result, and when the folder's view or sort kind changes.
	 */
	public void reloadContent()
	{
		// View mode used when database2 is null; otherwise it is read per folder.
		int viewMode = 1;
		if (database2 != null)
		{
			database2.reload();
			// pageKind is the stored order kind plus one, so a stored 2 gives pageKind 3, which
			// enableFastScroll treats as a large-font kind.
			pageKind = database2.getFolderOrderKind(folderIndex) + 1;
			viewMode = database2.getFolderKind(folderIndex);
		}
		if (prefs.getDisplayPrePos())
		{
			scrollPosition = prefs.getDisplayPositionDf(folderIndex);
		}
		// The helper must exist before onKindChanged or onPageChanged, since both read its view
		// mode when building an adapter.
		createLayoutHelper(viewMode);
		setSupportProgressBarIndeterminateVisibility(false);
		setSupportProgressBarVisibility(false);
		scrolling = false;
		actionMode = null;
		// Old thumbnail views are released and the list left null, so setupThumbnailGrid starts a
		// fresh load for this folder.
		clearThumbnails();
		thumbnails = null;
		// Locally, onKindChanged builds the adapter and starts loading. In a label, the old label
		// data is dropped and a page adapter is built for the current label.
		if (database2 == null || !database2.isLoading())
		{
			onKindChanged(pageKind);
			// The spinner stays on until a setup method finds the adapter finished loading and
			// turns it off.
			setSupportProgressBarIndeterminateVisibility(true);
		}
		else
		{
			prepareReload();
			onPageChanged(folder, mode);
		}
		refresh();
		onSetup();
	}

	/**
	 * Loads the files of folder md and label dk into database2 and builds a label adapter over
	 * them with the current view mode; selectAdapter shows it while database2.isLoading() is true.
	 */
	@Override
	public void onPageChanged(int md, int dk)
	{
		database2.loadLabelFiles(md, dk);
		labelAdapter = new FileAdapter(this, database2, pageKind, layoutHelper.getViewMode());
	}

	/**
	 * リストアイテムクリック時の処理
	 *
	 * @param view
	 *            クリックされたビュー
	 * @param position
	 *            選択されたアイテム
	 */
	public void onItemClicked(View view, int position)
	{
		if (!isActionModeActive())
		{
			boolean pickMode = prefs.getPickMode();
			ViewableFile fileItem = new ViewableFile(adapter.getItemPath(position), database2);
			// A path that no longer exists is ignored.
			if (fileItem.exists())
			{
				if (pickMode)
				{
					// In pick mode the tapped item is returned to the caller and the browser
					// closes.
					adapter.returnResult(position);
					finish();
				}
				else
				{
					// Files that are neither supported nor images go to fileItem.open; the rest go
					// to the viewer chosen by the display-image setting, 1 for the photo view and
					// 2 for the confirm screen, with any other value doing nothing.
					if (!ViewableFile.isSupported(adapter.getItemPath(position), database2) && !ImageUtils.isImageFile(adapter.getItemPath(position)))
					{
						fileItem.open((Activity) this);
					}
					else
					{
						int mode = prefs.getDisplayImage();
						if (1 == mode)
						{
							FolderIntents.showPhotoView(this, (String) adapter.getItem(position), adapter.getItemPath(position), position, adapter
								.getItemNames());
						}
						else if (2 == mode)
						{
							FolderIntents.showConfirmImage(this, (String) adapter.getItem(position), adapter.getItemPath(position), position, adapter
								.getItemNames());
						}
					}
				}
			}
		}
		else
		{
			try
			{
				// In selection mode a tap flips that item's checked state and rebinds only the
				// tapped view, so its mark redraws without a full refresh.
				boolean selected = adapter.isItemSelected(position);
				adapter.setItemSelected(position, !selected);
				updateActionModeTitle();
				adapter.onBindItemView(view, position);
				onSelectionChanged();
			}
			catch (NullPointerException e)
			{
				// On a NullPointerException here the selection is cleared, action mode is ended
				// and the views are rebuilt.
				e.printStackTrace();
				clearSelection();
				actionMode.finish();
				refresh();
			}
		}
	}

	/**
	 * 高速スクロールの設定を行います。
	 *
	 * @param listview
	 */
	public void enableFastScroll(final AbsListView listview)
	{
		// 高速スクロールを有効にする
		try
		{
			listview.setFastScrollEnabled(true);
			// Pages of kind 3 or 4 get a font size of 64; all others get 30.
			int fontSize = 30;
			if (3 == pageKind || 4 == pageKind)
			{
				fontSize = 64;
			}
			else
			{
				fontSize = 30;
			}
			layoutHelper.setupFastScroll(this, fontSize);
		}
		catch (Exception e)
		{
			// A failure here is only printed; the view keeps working without fast scroll.
			e.printStackTrace();
		}
	}

	/**
	 * スクロールの状態によって、キャッシュの処理を行います。
	 *
	 * @param view
	 *            対象のAbsListView
	 * @param scrollState
	 *            スクロールの状態（TOUCH 接触、FLING 接触リリース後、IDLE 停止など）
	 * @see AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)
	 * @see AbsListView.OnScrollListener#SCROLL_STATE_IDLE
	 * @see AbsListView.OnScrollListener#SCROLL_STATE_TOUCH_SCROLL
	 * @see AbsListView.OnScrollListener#SCROLL_STATE_FLING
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// Scrolling stays true while touching or flinging and false at rest. The first
				// visible row at rest is what onPause saves.
				scrolling = false;
				if (adapter != null)
				{
					// The adapter is given the view again only once scrolling has stopped.
					adapter.attachListView(view);
				}
				scrollPosition = view.getFirstVisiblePosition();
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
				scrolling = true;
				break;
			case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				scrolling = true;
				break;
		}
	}

	/**
	 * アイテムが選択された場合の処理を記述します。
	 *
	 *
	 * @param menuName
	 *            アイテムの名前
	 * @param menuId
	 *            アイテムのID
	 * @return true 選択された場合、または false
	 */
	@Override
	public boolean onItemSelect(String menuName, int menuId)
	{
		// True only for ids 2 to 6, which open a dialog or screen; Select, id 1, unknown ids and
		// SubMenu titles return false.
		boolean ret = false;
		if (menuName.contains("Select"))
		{
			onActionModeEnd();
		}
		else if (!menuName.contains("SubMenu"))
		{
			switch (menuId)
			{
				case 1:
					onActionModeEnd();
					break;
				case 2:
					DialogHelper.showInputDialog(this, database2);
					ret = true;
					break;
				case 3:
					// Each dialog is removed before it is shown, so the activity's managed dialog
					// is built again instead of reusing the one cached from an earlier show.
					removeDialog(3); // クリア
					showDialog(3);
					ret = true;
					break;
				case 4:
					removeDialog(1);
					showDialog(1);
					ret = true;
					break;
				case 5:
					FolderIntents.showSettings(this);
					ret = true;
					break;
				case 6:
					FolderIntents.openDataFolderHelp((Activity) this);
					ret = true;
					break;
				default:
					// Any other id closes the activity.
					finish();
					break;
			}
		}
		return ret;
	}

	/**
	 * Hook called at the end of reloadContent; empty here.
	 */
	public void onSetup()
	{
	}

	/**
	 * レイアウトヘルパーの作成を行います。
	 *
	 * @param mode
	 */
	protected void createLayoutHelper(int mode)
	{
		// A new helper is made on each reload, so getViewMode reports the mode of the folder last
		// loaded.
		layoutHelper = new ViewController(mode, prefs);
		layoutHelper.applyLayout(this);
	}

	@Override
	public String getFilePath(int index)
	{
		String ret = null;
		// Returns null unless index is in the range 0 up to the local item count; with 5 items,
		// index 5 gives null.
		if (localAdapter != null && 0 <= index && getFileCount() > index)
		{
			ret = localAdapter.getItemPath(index);
		}
		return ret;
	}

	/**
	 * Frees thumbnail bitmaps and empties the thumbnail column frame; both the list and the frame
	 * are null-checked, so it also runs when nothing was loaded.
	 */
	public void clearThumbnails()
	{
		// サムネイルを削除
		if (thumbnails != null)
		{
			// Walking from the end means removing index i never shifts an entry still to be
			// visited; each ImageView drops its bitmap before its view leaves the list.
			for (int i = thumbnails.size() - 1; 0 <= i; i--)
			{
				View v = (View) thumbnails.get(i);
				ThumbHolder holder = (ThumbHolder) v.getTag();
				holder.scaleView.setImageBitmap(null);
				thumbnails.remove(i);
			}
			thumbnails = null;
		}
		// すべての子を除去
		LinearLayout frameLayout = (LinearLayout) findViewById(ViewIds.GridViewLinearLayout);
		// The frame is absent when the current layout has none.
		if (frameLayout != null)
		{
			frameLayout.removeAllViews();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getAction() == KeyEvent.ACTION_DOWN)
		{
			switch (event.getKeyCode())
			{
				case KeyEvent.KEYCODE_BACK:
					if (isActionModeActive())
					{
						// closingActionMode set to true sends the next onActionModeEnd to its closing
						// branch, not to the selection dialog. It is set on the press, because
						// the release ends the action mode before it reaches this method. The
						// event is still passed to super.
						closingActionMode = true;
						clearSelection();
						refresh();
					}
					break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void refresh()
	{
		if (isFinishing())
			return;
		scrolling = false;
		try
		{
			// The adapter is chosen first because the label bar, subtitle and setup methods all
			// read it; an exception in any step is printed and the later steps are skipped.
			selectAdapter();
			buildLabels();
			onTitleUpdated();
			setupListView();
			setupGridView();
			setupThumbnailGrid();
			onSelectionChanged();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onKindChanged(int kind)
	{
		// The old walk is stopped and its cache cleared before the adapter is replaced; adapter and
		// localAdapter then point to the same object.
		if (localAdapter != null)
		{
			localAdapter.stopLoading();
			localAdapter.clearCache();
		}
		localAdapter = null; // NULL参照
		adapter = this.localAdapter = new FileAdapter(this, kind, layoutHelper.getViewMode());
		// Old list, grid or thumbnail views are cleared before the new walk starts.
		layoutHelper.clearViews(this);
		localAdapter.startLoading();
	}

	@Override
	public void onFolderChanged(int dk)
	{
		// The view kind is stored per folder, and reloadContent reads it back to build the new
		// layout helper.
		database2.setFolderKind(folderIndex, dk);
		dataKind = dk;
		reloadContent();
	}

	@Override
	public void onSortChanged(int dk)
	{
		// reloadContent then sets pageKind again from the stored value plus one.
		database2.setFolderOrderKind(folderIndex, dk);
		pageKind = dk;
		reloadContent();
	}

	/**
	 * 選択モードのメニューを追加します
	 *
	 * @return
	 */
	protected boolean addSelectMenuItem()
	{
		// Returns true when Select is added; view mode 3 removes id 1 instead, and a menu or
		// helper not yet made leaves the menu as it is and returns false.
		boolean ret = false;
		if (optionsMenu != null && layoutHelper != null)
		{
			ret = true;
			if (3 == layoutHelper.getViewMode())
			{
				ret = false;
			}
			if (ret)
			{
				selectItem = optionsMenu.add(0, 1, 0, "Select");
				selectItem.setIcon(DrawableIds.abc_ic_cab_done_holo_light);
				MenuItemCompat.setShowAsAction(selectItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			else
			{
				optionsMenu.removeItem(1);
			}
		}
		return ret;
	}

	/**
	 * 選択されたアイテムのコンテキストメニュー
	 *
	 * @param mPosition
	 */
	public void onItemLongClicked(int mPosition)
	{
		if (!isActionModeActive())
		{
			// File info and folder context are stored before the dialog is shown, so the dialog
			// can read them.
			loadFileInfo(adapter.getItemPath(mPosition));
			setFolderContext((String) adapter.getItem(mPosition), adapter.getItemPath(mPosition), adapter.getItemNames(), mPosition);
			if (!ViewableFile.isSupported(adapter.getItemPath(mPosition), database2) && !ImageUtils.isImageFile(adapter.getItemPath(mPosition)))
			{
				// Dialog 1900 is for files that are neither supported nor images, 1001 for the
				// rest.
				removeDialog(1900);
				showDialog(1900);
			}
			else
			{
				removeDialog(1001);
				showDialog(1001);
			}
		}
		else if (adapter.hasSelection() && adapter.isItemSelected(mPosition))
		{
			showSelectDialog();
		}
	}

	/**
	 * オプションメニューに検索、ソート、設定、ヘルプを追加します。
	 */
	protected void addMainMenu()
	{
		if (optionsMenu != null)
		{
			// Ids 2 to 6 here match the cases in onItemSelect; the parent is titled SubMenu so
			// picking it is ignored there.
			subMenu = optionsMenu.addSubMenu("SubMenu");
			subMenu.add(0, 2, 0, getString(StringIds2.MENU_SEARCH)).setIcon(android.R.drawable.ic_menu_search);
			subMenu.add(0, 3, 0, getString(StringIds2.MENU_ORDER)).setIcon(android.R.drawable.ic_menu_sort_by_size);
			subMenu.add(0, 4, 0, getString(StringIds2.MENU_DISP_SETTING)).setIcon(android.R.drawable.ic_menu_gallery);
			subMenu.add(0, 5, 0, getString(StringIds2.MENU_SETTING)).setIcon(android.R.drawable.ic_menu_preferences);
			subMenu.add(0, 6, 0, getString(StringIds2.MENU_HELP)).setIcon(android.R.drawable.ic_menu_help);
			subMenu.getItem().setIcon(DrawableIds.abc_ic_menu_moreoverflow_normal_holo_light);
			MenuItemCompat.setShowAsAction(subMenu.getItem(), MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	/**
	 * オプションメニューにソート、設定、ヘルプを追加します。
	 */
	protected void addSortMenu()
	{
		if (optionsMenu != null)
		{
			// Same overflow without the search item, id 2; the thumbnail setup uses this one.
			subMenu = optionsMenu.addSubMenu("SubMenu");
			subMenu.add(0, 3, 0, getString(StringIds2.MENU_ORDER)).setIcon(android.R.drawable.ic_menu_sort_by_size);
			subMenu.add(0, 4, 0, getString(StringIds2.MENU_DISP_SETTING)).setIcon(android.R.drawable.ic_menu_gallery);
			subMenu.add(0, 5, 0, getString(StringIds2.MENU_SETTING)).setIcon(android.R.drawable.ic_menu_preferences);
			subMenu.add(0, 6, 0, getString(StringIds2.MENU_HELP)).setIcon(android.R.drawable.ic_menu_help);
			subMenu.getItem().setIcon(DrawableIds.abc_ic_menu_moreoverflow_normal_holo_light);
			MenuItemCompat.setShowAsAction(subMenu.getItem(), MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
	}

	/**
	 * メニューの削除
	 */
	protected void clearMenu()
	{
		if (optionsMenu != null)
			optionsMenu.clear();
		subMenu = null;
	}

	/**
	 * 下部のボタンを表示します。
	 */
	protected void showBottomBar()
	{
		RelativeLayout container = layoutHelper.findListLayout(this);
		bottomBar = new LinearLayout(this);
		// The bar is 50 dp tall and pinned to the bottom of the list layout; local mode gets
		// collection buttons and label mode gets label buttons.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 50));
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBar.setLayoutParams(params);
		bottomBar.setBackgroundColor(Color.WHITE);
		container.addView(bottomBar);
		// ボタンのの追加
		if (isLocalMode())
		{
			layoutHelper.addCollectionButtons(this, bottomBar);
		}
		else
		{
			layoutHelper.addLabelButtons(this, bottomBar);
		}
	}

	/**
	 * 下部のボタンを非表示にします。
	 */
	protected void hideBottomBar()
	{
		RelativeLayout container = layoutHelper.findListLayout(this);
		if (container != null)
		{
			container.removeView(bottomBar);
			// Cleared so a later showBottomBar builds a new bar.
			bottomBar = null;
		}
	}

	/**
	 * アダプタの設定
	 */
	public void selectAdapter()
	{
		// Uses the same database2 test as reloadContent, so the adapter shown is the one that
		// branch built.
		if (database2 == null || !database2.isLoading())
		{
			adapter = localAdapter;
		}
		else
		{
			adapter = labelAdapter;
		}
	}

	@Override
	public int getFileCount()
	{
		// This is the local item count, used as the upper bound in getFilePath.
		return this.localAdapter.getCount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result, whatever the request or result code, reloads the folder and refreshes.
		reloadContent();
		refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is set, so these come before
		// super.onCreate; the loading progress bars depend on them.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		updateTitle();
		reloadContent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		boolean ret = super.onCreateOptionsMenu(menu);
		// The menu is kept even on the early return, so later setup passes can fill it.
		optionsMenu = menu;
		if (prefs == null || isFinishing())
		{
			return ret;
		}
		// Settings are read again from the application context so pick mode reflects the current
		// stored value.
		prefs = new BrowserSettings(getApplicationContext());
		// In pick mode there is no Select item, so selection mode cannot be started from the
		// action bar.
		if (!prefs.getPickMode())
		{
			addSelectMenuItem();
		}
		addMainMenu();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		return ret;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// A thumbnail thread still building views stops before the adapters are released.
		if (thumbnailThread != null)
		{
			thumbnailThread.interrupt();
		}
		clearThumbnails();
		// Views are detached from the adapters before the adapters are stopped and closed.
		layoutHelper.clearAdapter(this);
		layoutHelper = null;
		if (localAdapter != null)
		{
			localAdapter.stopLoading();
			// The local loader thread is interrupted only while alive; its paths are then cleared
			// and the adapter closed.
			if ((localAdapter.loaderThread != null) && (localAdapter.loaderThread.isAlive()))
			{
				localAdapter.loaderThread.interrupt();
			}
			localAdapter.controller.clearPaths();
			localAdapter.releaseAndClose();
			localAdapter = null;
		}
		if (labelAdapter != null)
		{
			labelAdapter.releaseAndClose();
		}
		labelAdapter = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause()
	{
		// Saves the row last seen at rest under the folder index, so a reload of this folder can
		// restore it.
		prefs.setDisplayPositionDf(scrollPosition, folderIndex);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStart()
	{
		scrolling = false;
		super.onStart();

	}

	@Override
	public void onStop()
	{
		savedPosition = -1;
		super.onStop();
	}

	@Override
	public void onTitleUpdated()
	{
		if (adapter != null)
		{
			// The subtitle is the item count put into the TITLE_BAR_DATA_NUM format; skipped while
			// no adapter is set.
			String title = String.format(getString(StringIds2.TITLE_BAR_DATA_NUM), adapter.getCount());
			getSupportActionBar().setSubtitle(title);
		}
	}

	/**
	 * 各ボタンのラベルを設定します。
	 *
	 */
	public void buildLabels()
	{
		// No label bar is built in thumbnail mode.
		boolean isThumbnail = 3 == layoutHelper.getViewMode();
		if (!isThumbnail)
		{
			// The folder is selected first so the label count, ids and names come from it.
			database2.selectFolder(folder);
			ImageButton plusButton = (ImageButton) findViewById(ViewIds.plusButton);
			plusButton.setOnClickListener(new PlusButtonListener(this));
			LinearLayout layout = (LinearLayout) findViewById(ViewIds.labelLayout);
			// Old tabs are removed so repeated refreshes do not stack duplicates.
			while (layout.getChildCount() > 0)
			{
				layout.removeViewAt(0);
			}
			// The all tab comes first and is built with id 0.
			TextView view = createTab(getString(StringIds2.LABEL_ALL), 0);
			// すべてのタグの検索
			view.setOnClickListener(new LabelAllClickListener(this));
			layout.addView(view);
			for (int i = 0; i < database2.getLabelCount(); i++)
			{
				// tabLabelId must hold this label's id before the listeners are built, because they
				// copy it in their constructors. Afterwards it holds the last label's id.
				tabLabelId = database2.getLabelId(i);
				view = createTab(database2.getLabelName(i), tabLabelId);
				view.setOnClickListener(new LabelClickListener(this));
				view.setOnLongClickListener(new LabelLongClickListener(this));
				layout.addView(view);
			}
		}
	}

	/**
	 * 選択を解除し、リモートモード時のデータを削除します。
	 *
	 */
	@Override
	public void prepareReload()
	{
		// Selection and action mode end before the label adapter is dropped, so no checks refer to
		// items of the dropped page.
		clearSelection();
		finishActionMode();
		// labelAdapter stays null until onPageChanged runs again.
		labelAdapter = null; // NULL参照
		database2.resetLoading();
		onSelectionChanged();
	}

	/**
	 * 選択したアイテムをクリアします。
	 *
	 */
	@Override
	public void clearSelection()
	{
		if (adapter != null)
		{
			adapter.deselectAll();
		}
		updateActionModeTitle();
		// The bottom bar is hidden only once action mode is over.
		if (!isActionModeActive())
		{
			hideBottomBar();
		}
	}

	/**
	 * 選択モードにある場合、すべてのArrayListを選択済みにします。
	 *
	 */
	@Override
	public void selectAll()
	{
		if (adapter != null)
		{
			adapter.selectAll();
		}
		updateActionModeTitle();
	}

	/**
	 * ListViewの設定を行います。
	 */
	public void setupListView()
	{
		int viewMode = layoutHelper.getViewMode();
		boolean isList = 0 == viewMode || 2 == viewMode;
		if (isList)
		{
			// With no adapter yet, a local one is built and its walk started; the list is filled
			// only after loading ends.
			if (adapter == null)
			{
				onKindChanged(pageKind);
			}
			// Nothing is set up while the adapter is loading.
			if (!adapter.isLoading())
			{
				setSupportProgressBarIndeterminateVisibility(false);
				// The menu is cleared and rebuilt on each pass so Select and the overflow appear
				// once.
				clearMenu();
				addSelectMenuItem();
				addMainMenu();
				final ListView listview = (ListView) findViewById(ViewIds.listView);
				listview.setAdapter(adapter);
				// アイテムを選択（スクロールして表示）
				listview.setSelection(scrollPosition);
				// 高速スクロールを有効にする
				enableFastScroll(listview);
				listview.setClickable(true);
				// Taps, long presses and scroll states come back to this activity through the
				// listener classes.
				listview.setOnItemClickListener(new ListItemClickListener(this));
				listview.setLongClickable(true);
				listview.setOnItemLongClickListener(new ListItemLongClickListener(this));
				listview.setOnScrollListener(new ListScrollListener(this));
			}
		}
	}

	/**
	 * GridViewの初期化
	 */
	public void setupGridView()
	{
		boolean isGrid = 1 == layoutHelper.getViewMode();
		if (isGrid)
		{
			if (adapter == null)
			{
				onKindChanged(pageKind);
			}
			if (!adapter.isLoading())
			{
				setSupportProgressBarIndeterminateVisibility(false);
				clearMenu();
				addSelectMenuItem();
				addMainMenu();
				final GridView gridview = (GridView) findViewById(ViewIds.thumbnailview);
				// Column width comes from getThumbnailSize().
				gridview.setColumnWidth(getThumbnailSize());
				gridview.setAdapter(adapter);
				gridview.setSelection(scrollPosition);
				// 高速スクロールを有効にする
				enableFastScroll(gridview);
				gridview.setClickable(true);
				gridview.setOnItemClickListener(new GridItemClickListener(this));
				gridview.setLongClickable(true);
				gridview.setOnItemLongClickListener(new GridItemLongClickListener(this));
				gridview.setOnScrollListener(new GridScrollListener(this));
			}
		}
	}

	/**
	 * サムネイル表示のビューの作成を行います。
	 */
	public void setupThumbnailGrid()
	{
		boolean isThumbnail = 3 == layoutHelper.getViewMode();
		if (isThumbnail)
		{
			if (adapter == null)
			{
				onKindChanged(pageKind);
			}
			if (!adapter.isLoading())
			{
				setSupportProgressBarIndeterminateVisibility(false);
				clearMenu();
				addSelectMenuItem();
				addSortMenu();
				// The first pass creates the list, keeps the screen on and starts a
				// GridLoadThread; later passes lay out the views only once that thread reports
				// finished.
				if (thumbnails == null)
				{
					thumbnails = new ArrayList();
					keepScreenOn();
					int max = adapter.getCount();
					// The progress maximum is capped at 200, so 350 items give 200 and 120 items
					// give 120.
					showProgress(200 < max ? 200 : max);
					handler = new Handler();
					thumbnailThread = new GridLoadThread(this);
					thumbnailThread.start();
				}
				else
				{
					if (thumbnailThread.finished)
					{
						final LinearLayout frameLayout = (LinearLayout) findViewById(ViewIds.GridViewLinearLayout);
						/* フレームの取得 */
						while (frameLayout.getChildCount() > 0)
						{
							frameLayout.removeViewInLayout((LinearLayout) (frameLayout.getChildAt(0)));
						}
						// すべての子を除去
						frameLayout.removeAllViews();
						// Each column is a vertical LinearLayout whose id is its index and whose
						// width is the frame width divided by the column count; 3 columns in a
						// 1080 px frame are 360 px each.
						final int numOfRow = prefs.getStaggeredColumnNum();
						for (int i = 0; i < numOfRow; i++)
						{
							LinearLayout linearLayout = new LinearLayout(getApplicationContext());
							linearLayout.setLayoutParams(new LinearLayout.LayoutParams(frameLayout.getWidth() / numOfRow, LinearLayout.LayoutParams.MATCH_PARENT));
							linearLayout.setOrientation(LinearLayout.VERTICAL);
							linearLayout.setVerticalScrollBarEnabled(false);
							// setId
							linearLayout.setId(i);
							// removeView's
							linearLayout.removeAllViews();
							frameLayout.addView(linearLayout);
						}
						/* 横幅の取得 */
						final int width = DisplayUtils.getDisplaySize(this).x;
						/* 列数を取得 */
						final int COLUMN = numOfRow;
						// Heights are measured against the display width split into columns, not
						// the frame width given to the column views.
						final int layoutWidth = width / COLUMN;
						/* LinearLayoutの高さの配列をつくっておく(全要素は0になってるはず...) */
						float verticalPosition[] = new float[COLUMN];
						try
						{
							int max = adapter.getCount();
							int top = thumbnails.size();
							if (200 < max)
							{
								// With more than 200 items the subtitle shows views held over
								// total, for example 200/350.
								getSupportActionBar().setSubtitle(String.format("%d/%d", top, max));
							}
							/* 列数分ループ */
							for (int i = 0; i < COLUMN; i++)
							{
								verticalPosition[i] = 0; // 初期化
							}
							int m = 0;
							/* 保持しておいたサムネイル分ループ */
							for (int j = 0; j < top; j++)
							{
								View viewThumb = (View) thumbnails.get(j);
								/* 高さが最小のLinearLayoutを見つける */
								m = 0;
								// Picks the shortest column; the strict comparison keeps the
								// lowest index on ties, so heights 270, 0, 0 choose column 1.
								for (int i = 1; i < COLUMN; i++)
								{
									m = (verticalPosition[m] > verticalPosition[i]) ? i : m;
								}
								// サムネイルのレイアウト調整
								ThumbHolder holder = (ThumbHolder) viewThumb.getTag();
								// 高さ = 横幅 / アスペクト比
								verticalPosition[m] += (float) layoutWidth / (float) holder.width * (float) holder.height;
								// 配置
								LinearLayout lv = (LinearLayout) frameLayout.getChildAt(m);
								lv.addView(viewThumb);
							}
						}
						catch (IllegalStateException ex)
						{
							// An IllegalStateException shows a short toast; any other failure is
							// only printed.
							Toast.makeText(this, "Fail MakeData...", Toast.LENGTH_SHORT).show();
							ex.printStackTrace();
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				// Runs after either pass so the adapter's views redraw.
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 選択アイテム変更時の処理
	 */
	@Override
	public void onSelectionChanged()
	{
		if (adapter == null)
		{
		}
	}

	/**
	 * Called when Select is chosen; with action mode off it starts it with an empty selection and
	 * the bottom bar, with checks and no close pending it shows the selection dialog, and
	 * otherwise it closes action mode and refreshes.
	 */
	@Override
	public void onActionModeEnd()
	{
		if (!isActionModeActive())
		{
			closingActionMode = false;
			// closingActionMode is reset here so a later call can reach the dialog branch.
			actionMode = startSupportActionMode(new SelectionActionCallback(this));
			updateActionModeTitle();
			clearSelection();
			showBottomBar();
			refresh();
		}
		else if (isActionModeActive() && adapter.hasSelection() && !closingActionMode)
		{
			try
			{
				showSelectDialog();
			}
			catch (OutOfMemoryError e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			closingActionMode = false;
			actionMode = null;
			clearSelection();
			refresh();
		}
		onSelectionChanged();
	}

	/**
	 * 選択ダイアログを表示します。
	 */
	protected void showSelectDialog()
	{
		// The checked positions and item names are stored first, so dialog 1010, rebuilt fresh,
		// lists the current selection.
		setPendingChecks(adapter.getSelections(), adapter.getItemNames());
		removeDialog(1010);
		showDialog(1010);
	}
}
