/*
 * Builds and manages the browser activity's views according to viewMode. It sets the content
 * layout, finds and clears the list, grid or staggered container, enables fast scrolling and fills
 * button bars whose listeners act on the selection. applyLayout and setUserLayout replace the
 * content view, and the lookups in the other methods search whatever content view is current.
 * Modes 1 and 3 share the thumbnail container in findListLayout but are handled separately
 * elsewhere.
 */
package com.drareren.lib.adapter2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.browse.BrowseActivity;
import com.drareren.lib.browse.BrowserActivity;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.preferences.BrowserSettings;
import com.drareren.lib.view.DisplayUtils;

/**
 * アクティビティ上とのやり取り担当の専属class。
 */
public class ViewController {

	// 表示モード（1: サムネイル, 3: スタッガード, その他: リスト）
	public int viewMode = 0;

	/**
	 * Each add...Buttons method replaces the fields it creates; releaseButton is set only by
	 * addLabelButtons and releaseFolderButton only by addFolderButtons.
	 */
	ImageButton labelSetButton;
	ImageButton releaseButton;
	ImageButton folderButton;
	ImageButton releaseFolderButton;
	ImageButton deleteButton;

	// 設定全般
	public BrowserSettings settings;

	/**
	 * コンストラクタ
	 */
	public ViewController(int viewMode, BrowserSettings settings) {

		// Every layout, lookup and clear method switches on viewMode, so changing it later changes
		// which views they address.
		this.viewMode = viewMode;
		this.settings = settings;
	}

	/**
	 * @param params
	 * @param button
	 * @param label
	 * @param icon
	 */
	private void addButton(Activity owner, LinearLayout params, ImageButton button, String label, int icon) {

		LinearLayout.LayoutParams layoutParams;
		// The height is fixed at 50 dp, converted to pixels for the owner's display, and every
		// button added this way gets weight 1.
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DisplayUtils.dpToPx(owner, 50));
		layoutParams.weight = 1;
		button.setLayoutParams(layoutParams);
		button.setBackgroundResource(DrawableIds.r_str_btn_color01);
		Bitmap bitmap2 = BitmapFactory.decodeResource(owner.getResources(), icon);
		// The label is drawn in black onto the decoded icon with bitmap2.getWidth() / 5 as the
		// last argument, which gives 20 for a 100-pixel-wide icon.
		bitmap2 = ImageUtils.drawLabel(bitmap2, label, Color.BLACK, bitmap2.getWidth() / 5);
		button.setImageBitmap(bitmap2);
		params.addView(button);
	}

	/**
	 * @return
	 */
	public int getViewMode() {
		return viewMode;
	}

	/**
	 * @return
	 */
	public RelativeLayout findListLayout(Activity owner) {

		RelativeLayout listLayout;
		// Modes 1 and 3 both use the thumbnail container; every other mode, including the initial
		// 0, uses the list container.
		switch (viewMode)
		{
		case 1:
		case 3:
			listLayout = (RelativeLayout) owner.findViewById(ViewIds.ThumbRelativeLayout);
			break;
		default:
			listLayout = (RelativeLayout) owner.findViewById(ViewIds.ListRelativeLayout);
			break;
		}
		return listLayout;
	}

	/**
	 * The layout that hosts the ad view.
	 */
	public RelativeLayout getAdLayout(Activity owner) {
		return (RelativeLayout) owner.findViewById(ViewIds.adLayout);
	}

	/**
	 *レイアウトにフォルダ選択ボタン群を追加
	 */
	public void addCollectionButtons(BrowserActivity owner, LinearLayout params) {

		// ラベル設定ボタン
		String openCollections = owner.getString(StringIds2.BTN_LABEL_SET);
		// Each button gets its listener before it is added, and the bar shows the buttons in the
		// order they are added: label set, user folder, delete.
		labelSetButton = new ImageButton(owner);
		labelSetButton.setOnClickListener(new CollectionBarLabelSetClickListener(this, owner));
		addButton(owner, params, labelSetButton, openCollections, DrawableIds.ic_collections_labels);

		// ユーザーフォルダボタン
		String setCollections = owner.getString(StringIds2.BTN_USER_FOLDER);
		folderButton = new ImageButton(owner);
		folderButton.setOnClickListener(new CollectionBarUserFolderClickListener(this, owner));
		addButton(owner, params, folderButton, setCollections, DrawableIds.ic_collections_folder);

		// 削除ボタン
		String releaseCollections = owner.getString(StringIds2.BTN_USER_FOLDER_DELETE_FILE);
		deleteButton = new ImageButton(owner);
		deleteButton.setOnClickListener(new CollectionBarDeleteClickListener(this, owner));
		addButton(owner, params, deleteButton, releaseCollections, DrawableIds.ic_content_discard);
	}

	public void setupFastScroll(BaseActivity activity, int fontSize) {

		// Any exception, such as a view missing from the current layout, is printed and ignored.
		try {
			switch (viewMode) {
			case 1:
				GridView thumbnailView = (GridView) activity.findViewById(ViewIds.thumbnailview);
				thumbnailView.setFastScrollEnabled(true);
				activity.attachFastScroller(thumbnailView, null, fontSize);
				break;
			// The staggered mode gets no fast scroller.
			case 3:
				break;
			default:
				ListView listView = (ListView) activity.findViewById(ViewIds.listView);
				// Fast scroll is enabled on the view before the scroller is attached with the
				// given font size.
				listView.setFastScrollEnabled(true);
				activity.attachFastScroller(listView, null, fontSize);
				break;
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * The folder bar has user folder, release and delete buttons; its delete label and icon match
	 * the other bars.
	 */
	public void addFolderButtons(BrowseActivity owner, LinearLayout params) {
		// ユーザーフォルダボタン
		String setCollections = owner.getString(StringIds2.BTN_USER_FOLDER);
		folderButton = new ImageButton(owner);
		folderButton.setOnClickListener(new FolderBarUserFolderClickListener(this, owner));
		addButton(owner, params, folderButton, setCollections, DrawableIds.ic_collections_folder);

		// 解除ボタン
		String releaseCollections = owner.getString(StringIds2.BTN_LABEL_RELEASE);
		releaseFolderButton = new ImageButton(owner);
		releaseFolderButton.setOnClickListener(new FolderBarReleaseClickListener(this, owner));
		addButton(owner, params, releaseFolderButton, releaseCollections, DrawableIds.ic_collections_folder_release);

		// 削除ボタン
		String deleteCollections = owner.getString(StringIds2.BTN_USER_FOLDER_DELETE_FILE);
		deleteButton = new ImageButton(owner);
		deleteButton.setOnClickListener(new FolderBarDeleteClickListener(this, owner));
		addButton(owner, params, deleteButton, deleteCollections, DrawableIds.ic_content_discard);
	}

	// テーマに合わせたレイアウト適用
	public void applyLayout(Activity owner) {

		// テーマ取得
		int theme = settings.getDisplayDesign();

		// The theme from settings picks the themed variant of the layout for the current mode.
		switch (viewMode) {
		case 1:
			owner.setContentView(ThemeResources.getThumbnailLayout(theme));
			break;
		case 3:
			owner.setContentView(ThemeResources.getStaggeredLayout(theme));
			break;
		default:
			owner.setContentView(ThemeResources.getFileListLayout(theme));
			break;
		}
	}

	/**
	 * The label bar holds four buttons, set label, release label, user folder and delete, and each
	 * has its own listener class.
	 */
	public void addLabelButtons(BrowserActivity owner, LinearLayout params) {

		// ラベル設定ボタン
		String setCollections = owner.getString(StringIds2.BTN_LABEL_SET);
		labelSetButton = new ImageButton(owner);
		labelSetButton.setOnClickListener(new LabelBarLabelSetClickListener(this, owner));
		addButton(owner, params, labelSetButton, setCollections, DrawableIds.ic_collections_labels);

		// ラベル解除ボタン
		String releaseCollections = owner.getString(StringIds2.BTN_LABEL_RELEASE);
		releaseButton = new ImageButton(owner);
		releaseButton.setOnClickListener(new LabelBarLabelReleaseClickListener(this, owner));
		addButton(owner, params, releaseButton, releaseCollections, DrawableIds.ic_collections_label_release);

		// ユーザーフォルダボタン
		String openCollections = owner.getString(StringIds2.BTN_USER_FOLDER);
		folderButton = new ImageButton(owner);
		folderButton.setOnClickListener(new LabelBarUserFolderClickListener(this, owner));
		addButton(owner, params, folderButton, openCollections, DrawableIds.ic_collections_folder);

		// 削除ボタン
		String deleteCollections = owner.getString(StringIds2.BTN_USER_FOLDER_DELETE_FILE);
		deleteButton = new ImageButton(owner);
		deleteButton.setOnClickListener(new LabelBarDeleteClickListener(this, owner));
		addButton(owner, params, deleteButton, deleteCollections, DrawableIds.ic_content_discard);
	}

	// ユーザーレイアウト適用
	public void setUserLayout(Activity owner) {

		// Makes the same mode choice as applyLayout, but with fixed user layouts that do not
		// depend on the theme.
		switch (viewMode) {
		case 1:
			owner.setContentView(LayoutIds.ac_thumbnail_user);
			break;
		case 3:
			owner.setContentView(LayoutIds.ac_staggered_user);
			break;
		default:
			owner.setContentView(LayoutIds.ac_file_list_user);
			break;
		}
	}

	public void clearViews(Activity owner) {

		LinearLayout layout3;
		ListView view2;
		GridView view1;
		// Each branch checks for null, so a layout without that container is left as it is; mode 3
		// clears the staggered linear layout rather than a grid.
		switch (viewMode) {
		case 1:
			view1 = (GridView) owner.findViewById(ViewIds.thumbnailview);
			if (view1 != null) {
				view1.removeAllViewsInLayout();
			}
			break;
		case 3:
			layout3 = (LinearLayout) owner.findViewById(ViewIds.GridViewLinearLayout);
			if (layout3 != null) {
				layout3.removeAllViewsInLayout();
			}
			break;
		default:
			view2 = (ListView) owner.findViewById(ViewIds.listView);
			if (view2 != null) {
				view2.removeAllViewsInLayout();
			}
			break;
		}
	}

	public void clearAdapter(Activity get) {

		// Mode 3 does nothing here; mode 1 and every other mode detach the adapter by setting it
		// to null.
		switch (viewMode)
		{
		case 1:
			((GridView) get.findViewById(ViewIds.thumbnailview))
					.setAdapter(null);
			break;
		case 3:
			break;
		default:
			((ListView) get.findViewById(ViewIds.listView))
					.setAdapter(null);
			break;
		}
	}

}
