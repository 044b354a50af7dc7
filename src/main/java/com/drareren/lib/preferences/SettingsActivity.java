/*
 * Settings screen built from a preference resource, where each interactive setting is wired to a
 * small listener class that calls back into this activity. onCreate creates BrowserSettings and
 * the folder database before any setup method runs, because the summary methods read from them.
 * Taps open single- or multi-choice dialogs whose listeners save through the shared settings field
 * and then call the matching update summary method, so each summary is rebuilt from the stored
 * value. The SD path dialog shares the sdPaths and sdSelected fields with its listeners, and the
 * folder database is closed in onDestroy.
 */
package com.drareren.lib.preferences;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.util.LruCache;

import com.drareren.lib.cache.ThumbnailCache;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.PrefIds;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;

import java.util.ArrayList;

/**
 * 設定画面
 */
public class SettingsActivity extends PreferenceActivity {
	/** Browser設定クラス */
	BrowserSettings settings;
	/** フォルダ管理クラス */
	DataFolderDatabase folderManager;
	/** チェックボックスの選択確認用 */
	boolean[] sdSelected;
	/** SDカードの選択候補パス */
	String sdPaths[];

	/**
	 * onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before any findPreference call, because every setup and update method below
		// looks up keys defined in this resource.
		addPreferencesFromResource(PrefIds.pref);
		
		// Both objects are created before the setup calls because the summary methods read them
		// right away.
		this.settings = new BrowserSettings(getApplicationContext());
		this.folderManager = new DataFolderDatabase(this);
		// Folder data is loaded here so that updateFolderSummaries, called last, reads each
		// folder's display and sort kinds.
		this.folderManager.reloadFolder(0);
		this.folderManager.reloadAll();
		
		// 画像表示種別
		this.setupImagePref();
		// 画像位置指定
		this.setupPositionPref();
		// 画像サイズ変更
		this.setupSizePref();
		// 縮小画像サイズ
		this.setupThumbnailPref();
		// 交互表示列数
		this.setupStaggeredPref();
		// SDカードパス設定
		this.setupSdPathPref();
		// キャッシュ容量
		this.setupCacheCapacityPref();
		// キャッシュ削除
		this.setupCacheOnSdPref();
		// 収集フォルダ設定
		this.setupCollectFolderPref();
		// デザイン
		this.setupDesignPref();
		// フォルダ設定
		this.updateFolderSummaries();
	}

	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy() {
		// データベースを閉じる
		if (null != this.folderManager) {
			// The null check covers the case where onCreate never reached creating the database.
			this.folderManager.close();
		}
		super.onDestroy();
	}

	/**
	 * デザインのサマリ更新
	 */
	public void setupDesignPref() {
		Preference prefDesign = findPreference("key_info_design");
		String title;
		// Design values 2 and 3 get their own titles; 1 and any unknown value fall back to the
		// standard title.
		switch(this.settings.getDisplayDesign()) {
			case 2 : title = this.getString(StringIds2.TAB_DESIGN_TITLE_METALLIC); break;
			case 3 : title = this.getString(StringIds2.TAB_DESIGN_TITLE_POP); break;
			case 1 :
			default :
				title = this.getString(StringIds2.TAB_DESIGN_TITLE_STANDARD); break;
		}
		// prefDesign is not null-checked, so the key_info_design key must exist in the resource.
		prefDesign.setSummary(title);
	}
	
	// PART1. 画像系
	/**
	 * 画像表示指定
	 */
	public void setupImagePref() {
		Preference prefImage = findPreference("key_disp_image");
		if (null != prefImage) {
			prefImage.setOnPreferenceClickListener(new DispImageClickListener(this));
		}
		// The summary is written once here; after that, DispImageChoiceListener redraws it by
		// calling updateImageSummary after each save.
		this.updateImageSummary();
	}
	
	/**
	 * 画像表示ダイアログ表示
	 * 
	 * @param selected
	 *            選択項目
	 */
	public void showImageDisplayDialog(int selected) {
		// Item order matters: DispImageChoiceListener saves position i as value i + 1 and clamps
		// the value to this array's length.
		final CharSequence[] itemList = { 
				this.getString(StringIds2.DLG_DISP_IMAGE_1),
				this.getString(StringIds2.DLG_DISP_IMAGE_2),
		};
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// No button is added, so the choice listener saves the choice and dismisses the dialog
		// itself on the first tap.
		alertDialogBuilder.setSingleChoiceItems(itemList, selected,
				new DispImageChoiceListener(this, itemList));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * 画像表示状態のサマリ一更新
	 */
	public void updateImageSummary() {
		// 表示モードを表示
		String text = this.getString(StringIds2.PREF_SUMMARY_DISP_IMAGE);
		text += "\n" + this.getString(StringIds2.DLG_DISP_SET);
		// Only values 1 and 2 add a label; any other stored value leaves the text ending after the
		// DLG_DISP_SET part.
		int index = this.settings.getDisplayImage();
		if (1 == index) {
			text += this.getString(StringIds2.DLG_DISP_IMAGE_1);
		}
		if (2 == index) {
			text += this.getString(StringIds2.DLG_DISP_IMAGE_2);
		}
		// Unlike setupImagePref, this lookup is not null-checked, so the key must exist.
		this.findPreference("key_disp_image").setSummary(text);
	}

	/**
	 * 画像表示位置設定
	 */
	public void setupPositionPref() {
		// The cast needs a CheckBoxPreference under this key, which matches the Boolean cast in
		// DispPositionChangeListener.
		final CheckBoxPreference prefDispPosition = (CheckBoxPreference) findPreference("key_disp_position");
		if (null != prefDispPosition) {
			prefDispPosition.setOnPreferenceChangeListener(new DispPositionChangeListener(this));
		}
	}
	
	/**
	 * 画像サイズ指定
	 */
	public void setupSizePref() {
		Preference prefSize = findPreference("key_disp_size");
		if (null != prefSize) {
			prefSize.setOnPreferenceClickListener(new DispSizeClickListener(this));
		}
		// Same pattern as the image setting: the listener is attached if the preference exists,
		// then the current size is shown.
		this.updateSizeSummary();
	}

	/**
	 * 画像表示サイズダイアログの表示
	 * 
	 * @param selected
	 *            サイズ
	 */
	public void showDispSizeDialog(int selected) {
		// Item 0 is saved as size 1 and item 1 as size 2 by DispSizeChoiceListener.
		final CharSequence[] itemList = { 
				this.getString(StringIds2.DLG_DISP_SIZE_1),
				this.getString(StringIds2.DLG_DISP_SIZE_2),
		};
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setSingleChoiceItems(itemList, selected,
				new DispSizeChoiceListener(this, itemList));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * 画像サイズのサマリ一更新
	 */
	public void updateSizeSummary() {
		// 表示モードを表示
		String text = this.getString(StringIds2.PREF_SUMMARY_DISP_SIZE);
		text += "\n" + this.getString(StringIds2.DLG_DISP_SET);
		// Mirrors updateImageSummary: values other than 1 and 2 get no label.
		int index = this.settings.getDisplaySize();
		if (1 == index) {
			text += this.getString(StringIds2.DLG_DISP_SIZE_1);
		}
		if (2 == index) {
			text += this.getString(StringIds2.DLG_DISP_SIZE_2);
		}
		this.findPreference("key_disp_size").setSummary(text);
	}
	
	// PART2. 縮小画像系
	/**
	 * 画像表示状態設定
	 */
	public void setupThumbnailPref() {
		final Preference prefThumbnailSize = findPreference("key_disp_thumbnail_size");
		if (null != prefThumbnailSize) {
			prefThumbnailSize.setOnPreferenceClickListener(new ThumbnailSizeClickListener(this));
		}
		this.updateThumbnailSummary();
	}
	
	/**
	 * 画像表示サイズダイアログの表示
	 * 
	 * @param selected
	 *            サイズインデックス
	 */
	public void showThumbnailSizeDialog(int selected) {
		// The four items map to thumbnail sizes 1 to 4. ThumbnailSizeChoiceListener clamps to this
		// array's length, and updateThumbnailSummary has one case per size, so adding a size means
		// changing both places.
		final CharSequence[] itemList = { 
				this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_S),
				this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_M),
				this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_L),
				this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_XL),
		};
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setSingleChoiceItems(itemList, selected,
				new ThumbnailSizeChoiceListener(this, itemList));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * 画像サイズのサマリ一更新
	 */
	public void updateThumbnailSummary() {
		// 表示モードを表示
		String text = this.getString(StringIds2.PREF_SUMMARY_DISP_THUMBNAIL_SIZE);
		text += "\n" + this.getString(StringIds2.DLG_DISP_SET);
		// Example: stored 3 appends the L label; a value outside 1 to 4 appends nothing.
		int index = this.settings.getDisplayThumbnailSize();
		if (1 == index) {
			text += this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_S);
		}
		if (2 == index) {
			text += this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_M);
		}
		if (3 == index) {
			text += this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_L);
		}
		if (4 == index) {
			text += this.getString(StringIds2.DLG_DISP_THUMBNAIL_SIZE_XL);
		}
		this.findPreference("key_disp_thumbnail_size").setSummary(text);
	}
	
	// PART3. 交互表示系
	/**
	 * 交互表示列数設定
	 */
	public void setupStaggeredPref() {
		final Preference prefStaggeredColumn = findPreference("key_disp_staggered_column_num");
		if (null != prefStaggeredColumn) {
			prefStaggeredColumn.setOnPreferenceClickListener(new StaggeredColumnClickListener(this));
		}
		this.updateColumnSummary();
	}
	
	/**
	 * 表示列数ダイアログの表示
	 * 
	 * @param selected
	 *            サイズインデックス
	 */
	public void showColumnDialog(int selected) {
		// Labels are the column counts themselves, so item i means i + 2 columns.
		// StaggeredColumnChoiceListener saves id + 2 and StaggeredColumnClickListener subtracts 2
		// to preselect, so changing the first label would put both out of step.
		final CharSequence[] itemList = { "2", "3", "4", "5" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setSingleChoiceItems(itemList, selected,
				new StaggeredColumnChoiceListener(this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * 表示列数のサマリ一更新
	 */
	public void updateColumnSummary() {
		// 表示モードを表示
		String text = this.getString(StringIds2.PREF_SUMMARY_DISP_STAGGERED_COLUMN_NUM);
		text += "\n" + this.getString(StringIds2.DLG_DISP_SET);
		int size = this.settings.getStaggeredColumnNum();
		// The resource string is used as a format string, with the stored column count as its only
		// argument.
		text += String.format(this.getString(StringIds2.DLG_DISP_STAGGERED_COLUMN_NUM_TEXT), size);
		this.findPreference("key_disp_staggered_column_num").setSummary(text);
	}

	
	// PART4. SdCard設定系
	/**
	 * SdCardキャッシュ有効化
	 */
	public void setupCacheOnSdPref() {
		// The cast needs a CheckBoxPreference here, matching the Boolean cast in
		// CacheOnSdChangeListener.
		final CheckBoxPreference prefEnableCacheSd = (CheckBoxPreference) findPreference("key_data_save_cache_on_sd");
		if (null != prefEnableCacheSd) {
			prefEnableCacheSd.setOnPreferenceChangeListener(new CacheOnSdChangeListener(this));
		}
	}

	/**
	 * SDカードのパス設定
	 */
	public void setupSdPathPref() {
		Preference sdcard = findPreference("key_sd_path");
		if (null != sdcard) {
			sdcard.setOnPreferenceClickListener(new SdPathClickListener(this));
		}
		this.updateSdPathSummary();
	}

	/**
	 * SdPathダイアログの表示
	 * 
	 * @param paths
	 *            SDカードパス
	 */
	public void showSdPathDialog(String paths[]) {
		// The candidates and their checked states are kept in fields because SdPathConfirmListener
		// reads both when OK is pressed.
		this.sdPaths = paths;
		boolean selected = false;
		// This array is handed to setMultiChoiceItems, which updates it in place as boxes are
		// toggled, so sdSelected always holds the on-screen choice.
		this.sdSelected = new boolean[this.sdPaths.length];
		String sdcard = this.settings.getSdPath();
		// The stored setting is a colon-separated path list. Example: stored "/a:/b" with
		// candidates {"/b", "/c"} gives checks {true, false}.
		String arrays[] = sdcard.split(":");
		for (int i = 0; i < this.sdPaths.length; i++) {
			selected = false;
			// The scan keeps going after a match; a single match is enough to check the path.
			for (int j = 0; j < arrays.length; j++) {
				if (this.sdPaths[i].equals(arrays[j])) {
					selected = true; 
				}
			}
			this.sdSelected[i] = selected;
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(this.getString(StringIds2.DLG_TITLE_SELECT_SD_PATH))
				.setIcon(DrawableIds.sd)
				.setMultiChoiceItems(this.sdPaths, this.sdSelected,
						new SdPathMultiChoiceListener(this))
				.setPositiveButton("OK",
						new SdPathConfirmListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * SDカードのサマリ更新
	 */
	public void updateSdPathSummary() {
		// The summary shows the stored colon-separated path string as it is, below the summary
		// title.
		String text = this.getString(StringIds2.PREF_SUMMARY_SD_PATH) 
				+ "\n" + this.settings.getSdPath();
		// サマリー表示
		final Preference sdcard = this.findPreference("key_sd_path");
		sdcard.setSummary(text);
	}

	/**
	 * SDカードのパス設定
	 */
	public boolean scanSdPaths() {
		// Candidate paths come from a colon-separated string resource, and each one is kept only
		// if it exists, is a directory and can be written.
		String paths = this.getString(StringIds2.PREF_SD_PATHS);
		String list[] = paths.split(":");
		ArrayList<String> foundPaths = new ArrayList<String>();
		ViewableFile itemFile;
		// Failed candidates are dropped without notice. If none pass, the dialog still opens, with
		// an empty list.
		for (int i = 0; i < list.length; i++) {
			itemFile = new ViewableFile(list[i], this.folderManager);
			if (itemFile.exists() && itemFile.isDirectory() && itemFile.canWrite()) {
				foundPaths.add(list[i]);
			}
		}
		// 確認ダイアログ送信
		this.showSdPathDialog(foundPaths.toArray(new String[0]));
		// Returns true in every case; SdPathClickListener ignores the result.
		return true;
	}

	/**
	 * forward CacheCapacity
	 */
	public void setupCacheCapacityPref() {
		Preference prefCache = findPreference("key_cache_capacity");
		if (null != prefCache) {
			prefCache.setOnPreferenceClickListener(new CacheCapacityClickListener(this));
		}
		// The capacity summary is drawn at setup; after a new choice, CacheCapacityChoiceListener
		// redraws it.
		this.updateCacheSummary();
	}

	/**
	 * キャッシュ確認
	 */
	public void updateCacheSummary() {
		// キャッシュ確認
		int value = this.settings.getCacheCapacity();
		// This ThumbnailCache is built only to measure disk usage, using an LruCache with max size
		// 1024 and the stored capacity. A new one is made on every summary refresh.
		ThumbnailCache cache = new ThumbnailCache(this.getApplicationContext(), new LruCache(1024), value);
		// ファイル容量
		long current = cache.getDiskUsage(this);
		// Example: capacity 50 gives the summary title, a newline, then "50MB(Cache:" followed by
		// the formatSize text for the current usage and ")".
		String text = String.format(
				"%s\n%dMB(Cache:%s)", 
				this.getString(StringIds2.PREF_SUMMARY_CACHE_CAPACITY),
				this.settings.getCacheCapacity(),
				StorageUtils.formatSize(current)); 
		// サマリー表示
		final Preference prefCache = this.findPreference("key_cache_capacity");
		prefCache.setSummary(text);
	}

	/**
	 * キャッシュ量の選択
	 */
	public void showCacheCapacityDialog() {
		// The two arrays are parallel: CacheCapacityChoiceListener saves capacities[id], so labels
		// and values must keep the same order and length.
		final CharSequence[] capacityList = { "5MB", "10MB", "50MB", "100MB" };
		final int[] capacities = { 5, 10, 50, 100 };
		int selected = 0;
		int current = this.settings.getCacheCapacity();
		// If the stored capacity matches none of the four values, selected stays 0 and the 5MB
		// item is preselected.
		for (int i = 0 ; i < capacities.length; i++) {
			if (current == capacities[i]) {
				selected = i;
			}
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
		.setSingleChoiceItems(capacityList, selected,
				new CacheCapacityChoiceListener(this, capacities));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * 特定フォルダの設定画面へのだと
	 */
	public void setupCollectFolderPref() {
		final Preference prefCollectFolder = findPreference("key_set_collect_folder");
		if (null != prefCollectFolder) {
			// This preference has no summary; a tap hands off to CollectFolderClickListener.
			prefCollectFolder.setOnPreferenceClickListener(new CollectFolderClickListener(this));
		}
	}
	
	/**
	 * フォルダの設定を更新する
	 */
	public void updateFolderSummaries() {
		// Keys are indexed by folder id. The loop runs up to DataFolderDatabase.folderRowCount,
		// which must not exceed these eight keys or prefKey[i] throws.
		String prefKey[] = {
				"key_info_folder_all",
				"key_info_folder_photo",
				"key_info_folder_video",
				"key_info_folder_music",
				"key_info_folder_image",
				"key_info_folder_text",
				"key_info_folder_office",
				"key_info_folder_other",
		};
		
		// フォルダ表示のカスタマイズ状態を取得
		for (int i = 0; i < DataFolderDatabase.folderRowCount; i++) {
			// サマリ更新
			this.updateFolderSummary(prefKey[i], i);
		}
	}

	/**
	 * updateFolderSummary
	 * 
	 * @param prefKey
	 * @param buttonId
	 */
	public void updateFolderSummary(String prefKey, int buttonId) {
		// The array order must match the kind codes from getFolderKind, since each code is used
		// directly as an index; a code of 4 or more would throw.
		final CharSequence[] displayList = { 
				this.getString(StringIds2.DLG_IMG_DISP_LIST),
				this.getString(StringIds2.DLG_IMG_DISP_THUMBNAIL),
				this.getString(StringIds2.DLG_IMG_DISP_LIST_DETAIL),
				this.getString(StringIds2.DLG_IMG_DISP_STAGGERED),
		};
		
		// Indexed directly by getFolderOrderKind, so order codes must stay within 0 to 5 and
		// follow this order.
		final CharSequence[] sortList = { 
				this.getString(StringIds2.DLG_IMG_ORDER_DATE_NEW),
				this.getString(StringIds2.DLG_IMG_ORDER_DATE_OLD),
				this.getString(StringIds2.DLG_IMG_ORDER_NAME_ASC),
				this.getString(StringIds2.DLG_IMG_ORDER_NAME_DESC),
				this.getString(StringIds2.DLG_IMG_ORDER_SIZE_DESC),
				this.getString(StringIds2.DLG_IMG_ORDER_SIZE_ASC),
		};
		String text = this.getString(StringIds2.PREF_SUMMARY_SETTING_INFO_FOLDER_1);
		text += "\n　" + this.getString(StringIds2.PREF_SUMMARY_SETTING_INFO_FOLDER_2);
		// The two joined resource strings form one format string, filled with the display label
		// and then the sort label.
		text = String.format(text, 
				displayList[this.folderManager.getFolderKind(buttonId)],
				sortList[this.folderManager.getFolderOrderKind(buttonId)]);
		final Preference prefInfoFolder = this.findPreference(prefKey);
		prefInfoFolder.setSummary(text);
	}
}
