/*
 * Shows the items of one data folder through a SectionedListAdapter in one of four view modes
 * taken from the ViewController: 0 and 2 as a list, 1 as a grid, 3 as staggered thumbnail columns.
 * loadData opens the database and reads the folder's stored order and layout kinds. It then builds
 * the ViewController and, through onKindChanged, the adapter, and refresh configures whichever
 * view matches the current mode. Each of those setup methods also rebuilds the options menu.
 * Clicks open or pick an item, long clicks open item dialogs, and the Select action starts an
 * action mode in which clicks toggle selection and a bottom bar is shown. In mode 3 a
 * ThumbnailLoader thread fills the thumbnails list, and a later setupThumbnails pass, once the
 * loader reports loaded, distributes those views over the columns.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.drareren.lib.adapter.SectionedListAdapter;
import com.drareren.lib.adapter2.ThumbHolder;
import com.drareren.lib.adapter2.ViewController;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.sdtask.ResetTask;
import com.drareren.lib.view.DisplayUtils;

public class BrowseActivity extends BaseActivity {

	/**
	 * Replaced on every onKindChanged; the list listeners and the ThumbnailLoader thread read it
	 * through this field.
	 */
	public SectionedListAdapter adapter;

	/**
	 * Null means the staggered views have not been built; setupThumbnails then starts a loader,
	 * which appends one view per item here.
	 */
	protected List thumbnails = null;

	/**
	 * Position handed to setSelection when the list or grid is set up, so the view reopens at the
	 * same row.
	 */
	protected int firstVisible = 0;

	LinearLayout bottomBar;

	/**
	 * Created anew in each loadData from the folder's stored layout kind; its getViewMode picks
	 * list, grid or thumbnails.
	 */
	protected ViewController layoutHelper;

	/**
	 * Created on the UI thread just before the loader starts, so the loader can post its result
	 * back to that thread.
	 */
	Handler handler;

	protected int savedPosition = -1;

	// サムネイル読み込みスレッド
	ThumbnailLoader loader = null;

	protected MenuItem selectItem;

	protected SubMenu subMenu;
	/**
	 * Stays null until onCreateOptionsMenu runs, and the menu helpers do nothing while it is null.
	 */
	protected Menu optionsMenu;

	/**
	 * Adds the Select action (id 1) in every view mode except 3, where it removes id 1 instead;
	 * returns true only when the item was added.
	 */
	private boolean updateSelectItem() {

		boolean updated = false;

		if (optionsMenu != null) {
			// 　アイテムを追加
			updated = 3 != layoutHelper.getViewMode();

			if (updated) {
				selectItem = optionsMenu.add(0, 1,
						Menu.NONE, "Select");
				selectItem
						.setIcon(DrawableIds.abc_ic_cab_done_holo_light);
				MenuItemCompat.setShowAsAction(selectItem,
						MenuItem.SHOW_AS_ACTION_IF_ROOM);
			} else {
				optionsMenu.removeItem(1);
			}
		}

		return updated;
	}

	/**
	 * Item ids 2 to 5 here are the ids that onItemSelect dispatches on; the submenu's own title is
	 * the string onItemSelect skips.
	 */
	private void buildOverflowMenu() {

		if (optionsMenu != null) {
			subMenu = optionsMenu.addSubMenu("SubMenu");
			subMenu.add(Menu.NONE, 2, Menu.NONE,
					getString(StringIds2.MENU_ORDER)).setIcon(
					android.R.drawable.ic_menu_sort_by_size);
			// Displayの設定メニュー
			subMenu.add(Menu.NONE, 3, Menu.NONE,
					getString(StringIds2.MENU_DISP_SETTING)).setIcon(
					android.R.drawable.ic_menu_gallery);
			subMenu.add(Menu.NONE, 4, Menu.NONE,
					getString(StringIds2.MENU_SETTING)).setIcon(
					android.R.drawable.ic_menu_preferences);

			subMenu.add(Menu.NONE, 5, Menu.NONE,
					getString(StringIds2.MENU_HELP)).setIcon(
					android.R.drawable.ic_menu_help);

			subMenu.getItem()
					.setIcon(
							DrawableIds.abc_ic_menu_moreoverflow_normal_holo_light);
			MenuItemCompat.setShowAsAction(subMenu.getItem(),
					MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

	}

	/**
	 * Run before the items are added again, so repeated setup passes do not stack duplicate menu
	 * entries.
	 */
	private void clearMenu() {
		if (optionsMenu != null) {
			optionsMenu.clear();
		}
		subMenu = null;
	}

	/**
	 * Called from changeKind before the adapter is rebuilt, so the old selection and any action
	 * mode are cleared first.
	 */
	@Override
	public void onBeforeLoad() {
		// clean
		clearSelection();

		if (isActionModeActive()) {
			actionMode.finish();
		}
		database2.tryLoadUserFolderFiles(folder);

		onSelectionChanged();
	}

	@Override
	public boolean isScrolling() {
		return this.scrolling;
	}

	// ListViewやGridViewの現在位置からパスを取得する
	public String getPathAt(int position) {
		String path = null;
		if (adapter != null) {
			if (position >= 0 && (getItemCount()) > position) {
				path = adapter.getItemPath(position);
			}
		}
		return path;
	}

	public void onSetup() {

	}

	// クリック処理
	public void onItemClicked(View view, int position) {

		// Outside action mode a click opens or returns the item; inside it, the click toggles that
		// item's selection.
		if (!isActionModeActive()) {

			// In pick mode the clicked item goes back to the calling activity through the adapter,
			// and this activity closes.
			boolean follow = prefs.getPickMode();
			// ファイルオブジェクト生成
			ViewableFile viewableFile = new ViewableFile(
					adapter.getItemPath(position), database2);

			if (viewableFile.exists()) {
				// 他アプリとのインターフェース
				if (follow) {
					adapter.returnResult(position);
					finish();

				} else {
					// サポートされてる圧縮ファイルを判断
					if (ViewableFile.isSupported(
							adapter.getItemPath(position), database2)
							|| ImageUtils.isImageFile(adapter
									.getItemPath(position))) {
						// Display setting 1 opens the photo view and 2 the confirm screen; any
						// other value leaves the click without effect.
						int openMode = prefs.getDisplayImage();
						if (1 == openMode) {
							FolderIntents.showPhotoView(this,
									(String) adapter.getItem(position),
									adapter.getItemPath(position), position,
									adapter.getItemNames());
						} else if (2 == openMode) {
							FolderIntents.showConfirmImage(this,
									(String) adapter.getItem(position),
									adapter.getItemPath(position), position,
									adapter.getItemNames());
						}
					} else {
						// 対応してないファイルはOpenWithする
						viewableFile.open((Activity) this);
					}
				}
			}
		} else {
			try {
				final boolean currentStatus = adapter.isItemSelected(position);

				// The clicked view is rebound in place, so its check state changes without a full
				// refresh; a NullPointerException instead ends action mode and rebuilds the views.
				adapter.setItemSelected(position,
						!currentStatus);
				updateActionModeTitle();
				adapter.onBindItemView(view, position);
				onSelectionChanged();
			} catch (NullPointerException e) {
				e.printStackTrace();
				// クリア
				clearSelection();
				actionMode.finish();

				refresh();

			}

		}
	}

	// スクロール状態の変化を処理する
	public void handleScrollState(AbsListView view, int scrollState) {
		// scrolling is true only while touch-scrolling or flinging. firstVisible is taken only
		// once scrolling stops; onPause stores it and the list or grid setup restores it.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			scrolling = false;
			if (adapter != null) {
				adapter.attachListView(view);
			}
			firstVisible = view.getFirstVisiblePosition();
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			scrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			scrolling = true;
			break;
		default:
			break;
		}
	}

	// メニュー選択の処理
	@Override
	public boolean onItemSelect(String title, int itemId) {
		boolean handled = false;
		// Titles are tested before ids: a "Select" title always toggles action mode and the
		// "SubMenu" entry only opens the overflow, returning false.
		if (title.contains("Select")) {
			onActionModeEnd();
		} else if (!title.contains("SubMenu")) {
			switch (itemId) {
			// Id 1 is the Select item added by updateSelectItem.
			case 1:
				onActionModeEnd();
				break;
			case 2:
				// Removing first makes the managed dialog be created again, so it shows current
				// state instead of a cached instance.
				removeDialog(4);
				showDialog(4);
				handled = true;
				break;
			case 3:
				removeDialog(1);
				showDialog(1);
				handled = true;
				break;
			case 4:
				FolderIntents.showSettings(this);
				handled = true;
				break;
			case 5:
				FolderIntents.openDataFolderHelp((Activity) this);
				handled = true;
				break;
			// Any id not listed above finishes the activity.
			default:
				finish();
				break;
			}
		}
		return handled;
	}

	public void reopenDatabase(int pos){
		// Any open database is closed before the field is replaced with a fresh one.
		if (database2 != null)
			database2.close();

		// DBとアダプタ設定
		database2 = new DataFolderDatabase(this);
		database2.reloadFolder(1);
		
	}

	// ロングクリック処理
	public void onItemLongClicked(int position) {
		// Outside action mode, dialog 1002 is used for supported or image files and 1901 for the
		// rest; inside it, the batch dialog 1011 opens only when something is selected.
		if (!isActionModeActive()) {
			loadFileInfo(adapter.getItemPath(position));

			// 実行
			setFolderContext((String) adapter.getItem(position),
					adapter.getItemPath(position),
					adapter.getItemNames(), position);

			// サポートしたファイルか確認
			if (ViewableFile.isSupported(adapter.getItemPath(position),
					database2)
					|| ImageUtils.isImageFile(adapter.getItemPath(position))) {
				removeDialog(1002);
				showDialog(1002);
			} else {
				removeDialog(1901);
				showDialog(1901);
			}
		} else {
			// アクション中の場合の処理

			// 選択中のアイテムがある場合にメニュー作成
			if (adapter.hasSelection()) {
				// The current selections and item names are handed over before the batch dialog is
				// shown.
				setPendingChecks(adapter.getSelections(),
						adapter.getItemNames());

				removeDialog(1011);
				showDialog(1011);

			}
		}
	}

	// 表示位置のパスを取得
	@Override
	public String getFilePath(int index) {
		return getPathAt(index);
	}

	// 表示データの取得（ディフォルト）
	@SuppressWarnings("deprecation")
	public void loadData() {

		// Order matters. The database must be opened before the stored kinds are read, and
		// layoutHelper must exist before setupFastScroll and onKindChanged, which both use it.
		reopenDatabase(folder);
		database2.tryLoadUserFolderFiles(folder);
		// 最後に表示を読み込む
		pageKind = database2
				.getUserFolderOrderKind(folderIndex) + 1;

		// 表示リスト設定読み込み
		int layoutKind = database2
				.getUserFolderKind(folderIndex);

		// スクロール位置を指定
		if (prefs.getDisplayPrePos()) {
			// Only with the restore setting on; otherwise firstVisible keeps its current value.
			firstVisible = prefs
					.getDisplayPositionUf(folderIndex);
		}
		// スクロール可変なレイアウトKind
		layoutHelper = new ViewController(layoutKind,
				prefs);
		layoutHelper.setUserLayout(this);
		setSupportProgressBarIndeterminateVisibility(false);
		setSupportProgressBarVisibility(false);

		// 初期化
		scrolling = false;
		// A fresh load always starts outside action mode.
		actionMode = null;

		// 高速スクロールを設定
		setupFastScroll();

		onKindChanged(pageKind);

		new ResetTask(this).execute();

		onSetup();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// On press of Back during action mode, closingActionMode is set so the onActionModeEnd
				// that the release brings takes the closing branch. The event still goes to super.
				if (isActionModeActive()) {
					closingActionMode = true;
					clearSelection();
					refresh();
				}
				break;
			default:
				break;
			}

		}
		return super.dispatchKeyEvent(event);
	}

	// リフレッシュ
	@Override
	public void refresh() {
		// Skipped while finishing. Each setup call checks the view mode itself, so only the
		// matching view is configured, and any exception is printed and swallowed.
		if (this.isFinishing() == false) {
			try {
				onTitleUpdated();
				setupListView();

				setupGridView();

				setupThumbnails();

				onSelectionChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	// 表示状態が変わった時の処理
	@Override
	public void onKindChanged(int newKind) {
		// アダプタを作り変え
		adapter = new SectionedListAdapter(this, database2,
				pageKind, layoutHelper.getViewMode());
		// The staggered views belong to the old adapter; dropping them makes setupThumbnails load
		// the new items.
		clearThumbnails();
		// いったん画面クリア
		layoutHelper.clearViews(this);
	}

	// フォルダ状態が変わった時の処理
	@Override
	public void onFolderChanged(int newFolderKind) {
		// The new kind is saved before loadData, because loadData reads the layout kind back from
		// the database.
		database2.setUserFolderKind(folderIndex, newFolderKind);
		dataKind = newFolderKind;
		loadData();
	}

	// 並び順が変わった時の処理
	@Override
	public void onSortChanged(int newSortKind) {
		// Saved first for the same reason: loadData reads the order kind from the database.
		database2.setUserFolderOrderKind(folderIndex, newSortKind);
		loadData();
	}

	/** 表示アイテム数を返す **/
	public int getItemCount() {
		return adapter != null ? adapter.getCount()
				: 0;
	}

	// ボトムバー表示
	protected void showBottomBar() {

		RelativeLayout listLayout = layoutHelper.findListLayout(this);

		// A new 50dp white bar pinned to the bottom of the list layout each time; hideBottomBar
		// removes only the bar this field holds.
		bottomBar = new LinearLayout(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, DisplayUtils.dpToPx(this, 50));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.bottomBar.setLayoutParams(layoutParams);
		bottomBar.setBackgroundColor(Color.WHITE);
		listLayout.addView(bottomBar);

		layoutHelper.addFolderButtons(this, bottomBar);
	}

	@Override
	public void changeKind(int mode) {
		// pageKind is set before onKindChanged, since the new adapter is built from it.
		pageKind = mode;
		onBeforeLoad();

		// タイトル更新しないとね。
		onKindChanged(pageKind);

		refresh();
	}

	// ボトムバー非表示
	protected void hideBottomBar() {
		RelativeLayout listLayout = layoutHelper.findListLayout(this);
		// 非表示にする
		if (listLayout != null) {
			listLayout.removeView(bottomBar);
			bottomBar = null;
		}
	}

	// リストの設定
	@SuppressWarnings("deprecation")
	public void setupListView() {

		int viewMode = layoutHelper.getViewMode();
		// Modes 0 and 2 both use the ListView.
		boolean setup = (0 == viewMode || 2 == viewMode);
		if (setup) {

			setSupportProgressBarIndeterminateVisibility(false);

			clearMenu();
			updateSelectItem();
			buildOverflowMenu();

			ListView list = (ListView) this.findViewById(ViewIds.listView);
			list.setAdapter(adapter);
			// Restores the scroll position saved in firstVisible.
			list.setSelection(firstVisible);

			list.setClickable(true);
			list.setOnItemClickListener(new BrowseListItemClickListener(this));
			list.setLongClickable(true);
			list.setOnItemLongClickListener(new BrowseListItemLongClickListener(
					this));
			list.setOnScrollListener(new BrowseListScrollListener(this));
		}
	}

	// グリッドの設定
	public void setupGridView() {
		int viewMode = layoutHelper.getViewMode();
		boolean setup = (1 == viewMode);
		if (setup) {

			setSupportProgressBarIndeterminateVisibility(false);

			clearMenu();
			updateSelectItem();
			buildOverflowMenu();

			GridView grid = (GridView) this.findViewById(ViewIds.thumbnailview);
			// Columns are as wide as one thumbnail.
			grid.setColumnWidth(getThumbnailSize());
			grid.setAdapter(adapter);
			grid.setSelection(firstVisible);
			grid.setClickable(true);
			grid.setOnItemClickListener(new BrowseGridItemClickListener(this));
			grid.setLongClickable(true);
			grid.setOnItemLongClickListener(new BrowseGridItemLongClickListener(this));
			grid.setOnScrollListener(new BrowseGridScrollListener(this));
		}
	}

	// サムネイルモードをセットアップ
	@SuppressWarnings("deprecation")
	public void setupThumbnails() {

		boolean setup = (3 == layoutHelper.getViewMode());
		if (setup) {

			setSupportProgressBarIndeterminateVisibility(false);

			clearMenu();
			updateSelectItem();
			buildOverflowMenu();

			// Viewが作成されてない場合
			if (thumbnails == null) {
				// ArrayList作り直し
				thumbnails = new ArrayList();
				// スレッドを作成する
				keepScreenOn();
				showProgress(adapter.getCount());
				handler = new Handler();

				loader = new ThumbnailLoader(this);
				loader.start();
			} else {

				// ロードが終わっている場合
				if (loader.loaded) {
					LinearLayout layout = (LinearLayout) this
							.findViewById(ViewIds.GridViewLinearLayout);

					layout.removeAllViews();

					int colSize = prefs.getStaggeredColumnNum();
					// 　カラムぶんLinearLayoutを作成して、layoutに縦方向に追加
					for (int i = 0; i < colSize; i++) {
						LinearLayout layoutChild = new LinearLayout(
								getApplicationContext());

						layoutChild
								.setLayoutParams(new LinearLayout.LayoutParams(
										layout.getWidth() / colSize,
										LinearLayout.LayoutParams.FILL_PARENT));
						layoutChild.setOrientation(LinearLayout.VERTICAL);
						layoutChild.setVerticalScrollBarEnabled(false);
						layoutChild.setId(i);
						layout.addView(layoutChild);
					}

					// カラムの幅を算出する
					int columnWidth = DisplayUtils.getDisplaySize(this).x
							/ colSize;

					try {
						// ビューを追加する
						int size = thumbnails.size();

						// 　各カラムの容積
						float[] heightSum = new float[colSize];
						for (int i = 0; i < colSize; i++) {
							heightSum[i] = 0;
						}
						LinearLayout layoutChild = null;
						// Each view goes to the column with the smallest summed height; minIndex
						// moves only on a strictly smaller sum, so ties go to the lower index.
						for (int cnt = 0; cnt < size; cnt++) {
							View v = (View) thumbnails.get(cnt);
							// 最小のカラムを選定
							int minIndex = 0;
							for (int i = 1; i < colSize; i++) {
								minIndex = (heightSum[minIndex] > heightSum[i]) ? i
										: minIndex;
							}
							ThumbHolder holder = (ThumbHolder) v.getTag();

							// 　最小のカラムにビューを追加する
							// カラム幅に合わせた高さを加算する。
							heightSum[minIndex] = heightSum[minIndex]
									+ ((float) columnWidth / (float) holder.width)
									* (float) holder.height;
							layoutChild = (LinearLayout) layout
									.getChildAt(minIndex);
							layoutChild.addView(v);
						}
					} catch (IllegalStateException e) {
						Toast.makeText(this, "Fail MakeData...",
								Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	// アクションバーのタイトル更新
	public void updateActionModeTitle() {
		// アクション中の場合にタイトルを更新する
		if (actionMode != null && isActionModeActive()) {
			// Shows selected count over total in white, for example "3/20".
			actionMode
					.setTitle(Html
							.fromHtml(String
									.format("<font color=white>%d/%d</font>",
											adapter.getSelectionCount(),
											adapter.getCount())));
		}
	}

	// コンテンツレイアウト数を取得
	@Override
	public int getFileCount() {
		return getItemCount();
	}

	/**
	 * The adapter is rebuilt and the views refreshed after every returning activity, whatever its
	 * request or result code.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// 表示項目数更新
		onKindChanged(pageKind);
		// 設定更新
		refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android only accepts window features before content is added, so these come before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		// アクションバーの見た目を変える
		applyActionBarStyle();

		// データを読み込む
		loadData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean created;
		// Without prefs no menu is built and false is returned.
		if (prefs == null) {
			created = false;
		} else {
			created = super.onCreateOptionsMenu(menu);

			optionsMenu = menu;

			// In pick mode the Select action is left out.
			if (!prefs.getPickMode()) {
				updateSelectItem();
			}

			// Switchの作成
			buildOverflowMenu();

			ActionBar actionBar = getSupportActionBar();

			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}
		}
		return created;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A thumbnail thread still building views stops before the adapter is released.
		if (loader != null) {
			loader.interrupt();
		}
		// データを開放
		clearThumbnails();

		layoutHelper.clearAdapter(this);

		// アダプタの開放
		if (adapter != null) {
			// The adapter's controller is released last, after the thumbnails and the layout's
			// adapter are dropped.
			adapter.controller.release();
		}

	}

	// サムネイルの保存データを解放
	protected void clearThumbnails() {
		// Views are removed from the end of the list backwards, then the list is set to null so
		// the next setupThumbnails builds it again.
		if (thumbnails != null) {
			for (int i = thumbnails.size() - 1; i >= 0; i--) {
				thumbnails.remove(i);
			}

			thumbnails = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// バックグランド処理
	@Override
	public void onPause() {
		// スクロール位置を保存
		prefs.setDisplayPositionUf(firstVisible, folderIndex);
		super.onPause();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		scrolling = false;
		super.onStart();
	}

	@Override
	public void onStop() {
		// onStop resets this to -1.
		savedPosition = -1;
		super.onStop();
	}

	@Override
	public void onTitleUpdated() {
		if (adapter != null) {
			// The subtitle format string is filled with the adapter's item count.
			String s = String.format(
					getString(StringIds2.TITLE_BAR_DATA_NUM),
					adapter.getCount());
			getSupportActionBar().setSubtitle(s);
		}
	}

	public void setupFastScroll() {
		try {
			int fontSize = 0;

			// Page kinds 3 and 4 use font size 64; every other kind uses 30.
			if (3 == this.pageKind
					|| 4 == this.pageKind) {

				fontSize = 64;
			} else {
				fontSize = 30;
			}
			layoutHelper.setupFastScroll(this, fontSize);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * アダプターにデータを渡しUIを更新する Clears the selection.
	 */
	@Override
	public void clearSelection() {
		// Deselect all currently selected items
		if (adapter != null) {
			adapter.deselectAll();
		}
		// タイトルバー更新
		updateActionModeTitle();

		// メニュー非表示
		if (!isActionModeActive()) {
			// The bottom bar is dropped only when action mode is off, so clearing inside action
			// mode keeps it.
			hideBottomBar();
		}

	}

	/**
	 * Marks all items are selected.
	 */
	@Override
	public void selectAll() {

		if (adapter != null) {
			// The adapter marks every item; the title then shows the full count over itself.
			adapter.selectAll();
		}
		updateActionModeTitle();
	}

	@Override
	public void onActionModeEnd() {
		// Three cases. If action mode is off, it is started with the bottom bar shown. If it is on
		// with a selection and closingActionMode unset, the batch dialog opens. Otherwise action mode is
		// dropped and the views are rebuilt.
		if (!isActionModeActive()) {
			// Reset when action mode starts, so a stale Back flag cannot send the next Select
			// straight to the closing branch.
			closingActionMode = false;
			this.actionMode = startSupportActionMode(new SelectionActionCallback(
					this));

			updateActionModeTitle();

			// 選択をクリア
			clearSelection();
			// ボトムバーを表示
			showBottomBar();

			refresh();

		} else// 何か選択してある場合の処理
		if (isActionModeActive() && adapter.hasSelection() && !closingActionMode) {
			try {
				// action modeで一括処理を呼び出す
				setPendingChecks(adapter.getSelections(),
						adapter.getItemNames());

				removeDialog(1011);
				showDialog(1011);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

		} else {
			closingActionMode = false;
			// Dropping the reference makes isActionModeActive false for the clearSelection below,
			// so the bottom bar is hidden.
			actionMode = null;

			// 選択をクリア
			clearSelection();

			refresh();
		}

		onSelectionChanged();
	}

}
