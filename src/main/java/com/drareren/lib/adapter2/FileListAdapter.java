/*
 * Builds the row views of a file browser from a list of file paths and a parallel list of
 * selection flags. It has four forms: plain list rows, detail rows with date and size, grid
 * thumbnail cells and staggered image cells. Each inflated view carries a holder in its tag, which
 * the bind methods fill for the current position. Thumbnails load through background tasks started
 * while binding, or, while the browser is scrolling, later through loadVisibleItems, which picks a
 * prefetch method by listMode. A static memory cache and a static disk cache are shared by all
 * instances and are created by initCaches, which must run before getStaggeredView reads diskCache.
 */
package com.drareren.lib.adapter2;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.cache.ThumbnailCache;
import com.drareren.lib.filehandler.LayoutIds;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.preferences.BrowserSettings;
import com.drareren.lib.view.ScaleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.RejectedExecutionException;

/**
 * Items at one position are described by two lists, paths and selections, that are filled by
 * separate calls; binding any row reads both at the same index.
 */
public class FileListAdapter {

	/**
	 * Shared by every instance; clearImageCache, also reached from finalize, drops it for all
	 * adapters at once.
	 */
	protected static LruCache imageCache = null;
	/**
	 * Only assigned in initCaches and never reset here, so after clearImageCache a new memory
	 * cache is created but the existing diskCache, built with the old one, is kept.
	 */
	public static ThumbnailCache diskCache = null;

	BaseActivity browser;

	/**
	 * Read by loadVisibleItems: 0 and 2 prefetch list rows, 1 prefetches grid cells, any other
	 * value does nothing.
	 */
	private int listMode = 0;

	DataFolderDatabase dataStore;

	/**
	 * Entries are Strings; each path needs a matching flag added through addSelection before its
	 * row is bound, or isSelected throws.
	 */
	public List paths;
	public List selections;

	/**
	 * The three style values are read once in the constructor, so later settings changes need a
	 * new adapter.
	 */
	private int layoutStyle;
	private int displayStyle;
	private int thumbnailSizeIndex;
	/**
	 * Starts at 0, which shows neither date, size nor name on grid cells until setDetailType is
	 * called.
	 */
	private int detailType;

	private LayoutInflater inflater;

	/**
	 * Takes the folder database from the activity's database2 field; both lists start empty.
	 */
	public FileListAdapter(BaseActivity activity, BrowserSettings settings, LayoutInflater inflater) {
		browser = activity;
		dataStore = activity.database2;
		layoutStyle = settings.getDisplayDesign();
		displayStyle = settings.getDisplaySize();
		thumbnailSizeIndex = settings.getDisplayThumbnailSize();

		this.inflater = inflater;

		paths = new ArrayList();
		selections = new ArrayList();
	}

	/**
	 * For example, index 1 gives the 40x40 layout, 3 gives 100x100, and 0, 2 or any other value
	 * falls to the 60x60 layout.
	 */
	public static int getThumbnailLayout(int sizeIndex) {
		int res = LayoutIds.thumbnail_view_060x060;
		switch (sizeIndex) {
			case 1: {
				res = LayoutIds.thumbnail_view_040x040;
				break;
			}
			case 2:
			default: {
				res = LayoutIds.thumbnail_view_060x060;
				break;
			}
			case 3: {
				res = LayoutIds.thumbnail_view_100x100;
				break;
			}
			case 4: {
				res = LayoutIds.thumbnail_view_150x150;
				break;
			}
		}
		return res;
	}

	/**
	 * Only drops the static reference; the next initCaches call then builds a fresh MemoryCache.
	 */
	public static void clearImageCache() {
		imageCache = null;
	}

	/**
	 * Repeated calls do nothing while imageCache is set.
	 */
	public static void initCaches(BaseActivity main) {
		BrowserSettings bs = new BrowserSettings(main);
		if (null == imageCache) {
			// Memory budget is 10 * 1024 * 1024 = 10485760. diskCache is only created here, inside
			// this null check, and is built around this memory cache and the cache capacity set
			// in the settings (in MB).
			imageCache = new MemoryCache(10 * 1024 * 1024);
			if (null == diskCache) {
				// The capacity setting is in megabytes and is turned into bytes for the cache
				// size.
				long dataSize = StorageUtils.megabytesToBytes(bs.getCacheCapacity());
				diskCache = new ThumbnailCache(main, imageCache, dataSize);
			}
		}
	}

	/**
	 * A null item is inflated with an ItemViewHolder tag; a recycled item must already carry one.
	 * Any error is caught and logged, so the returned row may be half bound, and if inflation
	 * itself fails the result is null.
	 */
	public View getListView(int position, View item, ViewGroup parent) {
		ItemViewHolder vh = null;
		try {
			if (null == item) {
				item = inflateListItem(parent);
			}
			vh = (ItemViewHolder) item.getTag();
			vh.path = getFilePath(position);
			// Clearing the bitmap keeps a recycled row from showing the previous file's image
			// while its new thumbnail loads.
			vh.thumbnailView.setImageBitmap(null);

			vh.titleView.setText(getFileName(position));

			styleListTitle(vh);

			setCheckIcon(vh.checkView, position);

			// INVISIBLE keeps the check icon's space, so the row layout does not shift when action
			// mode starts or ends.
			if (!browser.isActionModeActive()) {
				vh.checkView.setVisibility(View.INVISIBLE);
			} else {
				vh.checkView.setVisibility(View.VISIBLE);
			}

			try {
				// A recycled holder may still hold a task for its previous path; it is cancelled
				// before the task for the new path is started.
				if (null != vh.loader) {
					vh.loader.cancel(true);
				}
				vh.path = getFilePath(position);
				if (browser.isScrolling()) {
					// While scrolling, no load starts. The null loader lets prefetchListThumbnails
					// start it later.
					vh.loader = null;
				} else {
					startListThumbnailTask(vh);
				}
			} catch (RejectedExecutionException ree) {
				// Thrown when the task executor refuses new work; the thumbnail is then decoded at
				// 40x40 on the calling thread instead.
				vh.thumbnailView.setImageBitmap(ImageUtils.loadBitmap(getFilePath(position), 40, 40));
			}

			browser.applyTheme(vh.rootLayout, position);

		} catch (OutOfMemoryError oe) {
			System.gc();
			oe.printStackTrace();
		} catch (Exception e) {
			System.gc();
			e.printStackTrace();
		}

		return item;
	}

	/**
	 * Binds like getListView, but the title comes from bindListName, which uses the file's name
	 * rather than the last path segment, and the date and size lines are filled as well.
	 */
	public View getDetailView(int position, View item, ViewGroup parent) {
		ItemViewHolder vh = null;
		try {
			if (null == item) {
				item = inflateDetailItem(parent);
			}
			vh = (ItemViewHolder) item.getTag();
			vh.path = getFilePath(position);

			vh.thumbnailView.setImageBitmap(null);

			styleListTitle(vh);

			setCheckIcon(vh.checkView, position);

			if (!browser.isActionModeActive()) {
				vh.checkView.setVisibility(View.INVISIBLE);
			} else {
				vh.checkView.setVisibility(View.VISIBLE);
			}

			// bindListName runs after styleListTitle, so the styled view receives the name text.
			bindListName(vh);
			bindListDate(vh);
			bindListSize(vh);

			try {
				if (null != vh.loader) {
					vh.loader.cancel(true);
				}
				vh.path = getFilePath(position);
				if (browser.isScrolling()) {
					vh.loader = null;
				} else {
					startListThumbnailTask(vh);
				}

			} catch (RejectedExecutionException ree) {
				vh.thumbnailView.setImageBitmap(ImageUtils.loadBitmap(getFilePath(position), 40, 40));
			}

			browser.applyTheme(vh.rootLayout, position);
		} catch (OutOfMemoryError oe) {
			System.gc();
			oe.printStackTrace();
		} catch (Exception e) {
			System.gc();
			e.printStackTrace();
		}

		return item;
	}

	// starts the thumbnail load of the first visible row that has none running
	public void prefetchListThumbnails(AbsListView listView) {
		// Only one task is started per call, so the whole visible range fills only over repeated
		// calls. An exception on one row is logged and the loop moves on to the next child.
		if (null != listView) {
			ItemViewHolder vh = null;
			View item = null;
			int vc = listView.getChildCount();
			for (int i = 0; i < vc; i++) {
				try {
					item = listView.getChildAt(i);
					vh = (ItemViewHolder) item.getTag();
					if (!browser.isScrolling() && null == vh.loader) {
						if (!ViewableFile.isSupported(vh.path, dataStore) && !ImageUtils.isImageFile(vh.path)) {
							startListThumbnailTask(vh);
							return;
						}
						startListThumbnailTask(vh);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	// starts the thumbnail load of the first visible cell that is not loaded yet
	public void prefetchThumbnailItems(AbsListView listView) {
		// A cell is skipped when it already has a task or its loaded flag is set; inflation starts
		// every cell with loaded false.
		if (null != listView) {
			ThumbHolder vh = null;
			View item = null;
			int vc = listView.getChildCount();
			for (int i = 0; i < vc; i++) {
				try {
					item = listView.getChildAt(i);
					vh = (ThumbHolder) item.getTag();
					if (!browser.isScrolling() && null == vh.task && !vh.loaded) {
						startThumbnailTask(vh);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void loadVisibleItems(AbsListView listView) {
		// modes 0 and 2 show list rows, mode 1 shows thumbnail cells
		switch (listMode) {
			case 0:
			case 2: {
				prefetchListThumbnails(listView);
				break;
			}
			case 1: {
				prefetchThumbnailItems(listView);
				break;
			}
			default: {
				break;
			}
		}
	}

	/**
	 * A null view is ignored; a position past the end of selections throws from isSelected.
	 */
	public void setCheckIcon(ImageView checkImage, int position) {
		if (null == checkImage) {
			return;
		}
		if (isSelected(position)) {
			checkImage.setImageDrawable(browser.getResources().getDrawable(android.R.drawable.checkbox_on_background));
		} else {
			checkImage.setImageDrawable(browser.getResources().getDrawable(android.R.drawable.checkbox_off_background));
		}
	}

	/**
	 * Any earlier task on the holder is cancelled, and the new one gets the image view and path.
	 * execute can throw RejectedExecutionException, which the callers catch.
	 */
	public void startListThumbnailTask(ItemViewHolder vh) {
		if (null != vh.thumbnailView) {
			vh.thumbnailView.setImageBitmap(null);
		}
		if (null != vh.loader) {
			vh.loader.cancel(true);
		}
		vh.loader = new ListImageTask(this, vh.thumbnailView, vh.path);
		vh.loader.execute(vh.path);
	}

	/**
	 * Same steps as startListThumbnailTask, but GridImageTask receives the whole holder rather
	 * than just its image view.
	 */
	public void startThumbnailTask(ThumbHolder vh) {
		if (null != vh.thumbView) {
			vh.thumbView.setImageBitmap(null);
		}
		if (null != vh.task) {
			vh.task.cancel(true);
		}
		vh.task = new GridImageTask(this, vh, vh.path);
		vh.task.execute(vh.path);
	}

	/**
	 * Returns the flag that was replaced, since List.set returns the old element; the position
	 * must already exist. After release, selections is null and the result is false.
	 */
	public boolean setSelection(int position, boolean val) {
		if (null != selections) {
			Object res = selections.set(position, val);
			return ((Boolean) res).booleanValue();
		}
		return false;
	}

	/**
	 * Duplicates are found by a linear contains scan, so adding n paths costs on the order of n
	 * squared comparisons. Returns true only when the path was added; no selection flag is added
	 * with it.
	 */
	public boolean addPath(String val) {
		if (null != paths) {
			if (!paths.contains(val)) {
				paths.add(val);
				return true;
			}
		}
		return false;
	}

	/**
	 * The existence and length checks use this adapter's dataStore, while the deletion goes to the
	 * db argument; a null path does nothing.
	 */
	public boolean addExistingFile(String path, DataFolderDatabase db) {
		if (null != path) {
			ViewableFile vf = new ViewableFile(path, dataStore);
			if (null != paths && !paths.contains(path) && vf.exists() && (0 < vf.length())) {
				paths.add(path);
			} else {
				// A null-free path that is already listed, missing or zero-length takes this
				// branch and has its record removed from db for the current folder. The
				// method returns false either way.
				db.deleteUserFolderFileByName(browser.folder, path);
			}
		}
		return false;
	}

	public boolean addSelection(boolean val) {
		if (null != selections) {
			return selections.add(val);
		}
		return false;
	}

	/**
	 * After release, paths is null and this throws a NullPointerException.
	 */
	public int getCount() {
		return paths.size();
	}

	/**
	 * Splits on the slash and keeps the last piece. For example, "/sdcard/a/b.jpg" gives "b.jpg",
	 * and "/a/b/" gives "b" because split drops trailing empty strings. A path made only of
	 * slashes yields an empty array, and the index -1 then throws.
	 */
	public String getFileName(int p) {
		ViewableFile vf = new ViewableFile(((String) paths.get(p)), dataStore);
		String size = vf.getPath();
		String[] sarry = size.split("\\" + "/");

		return sarry[sarry.length - 1];
	}

	/**
	 * Returns ViewableFile's getPath for the stored entry rather than the entry itself;
	 * getStaggeredView compares this value with the holder's path.
	 */
	public String getFilePath(int p) {
		ViewableFile vf = new ViewableFile(((String) paths.get(p)), dataStore);
		return vf.getPath();
	}

	/**
	 * Inflating with a null root means the inflater does not apply the layout parameters of the
	 * XML root element.
	 */
	public View inflateThumbnailItem(ViewGroup parent, int position) {
		int layoutId = getThumbnailLayout(thumbnailSizeIndex);

		View item = inflater.inflate(layoutId, null);
		ImageView imageView = null;

		ThumbHolder vh = new ThumbHolder();

		vh.loaded = false;
		imageView = (ImageView) item.findViewById(ViewIds.checkBoxImageView);
		vh.checkView = imageView;

		imageView = (ImageView) item.findViewById(ViewIds.thumbnail_view);
		vh.thumbView = imageView;
		TextView tv = (TextView) item.findViewById(ViewIds.thumbnail_title);
		vh.nameView = tv;
		tv = (TextView) item.findViewById(ViewIds.thumbnail_size);
		vh.sizeView = tv;
		tv = (TextView) item.findViewById(ViewIds.thumbnail_date);
		vh.dateView = tv;
		item.setTag(vh);

		return item;
	}

	/**
	 * The data_date view is stored in sizeView and data_size in dateView. bindListDate writes the
	 * date through sizeView and bindListSize the size through dateView, so each text lands in its
	 * matching view.
	 */
	public View inflateDetailItem(ViewGroup parent) {
		int layoutId = ThemeResources.getDataDetailLayout(layoutStyle);
		View item = inflater.inflate(layoutId, parent, false);

		RelativeLayout ll;
		TextView titleViewer;
		ImageView iView;
		ItemViewHolder vh;
		TextView tv;

		ll = (RelativeLayout) item.findViewById(ViewIds.data_layout);

		iView = (ImageView) item.findViewById(ViewIds.checkBoxImageView);

		titleViewer = (TextView) item.findViewById(ViewIds.data_title);
		vh = new ItemViewHolder();
		vh.rootLayout = ll;
		vh.checkView = iView;
		vh.thumbnailView = (ImageView) item.findViewById(ViewIds.data_view);
		vh.titleView = titleViewer;
		item.setTag(vh);

		tv = (TextView) item.findViewById(ViewIds.data_date);
		vh.sizeView = tv;
		tv = (TextView) item.findViewById(ViewIds.data_size);
		vh.dateView = tv;

		return item;
	}

	/**
	 * Plain list rows get no date or size views, so bindListDate and bindListSize must not be
	 * called with their holders.
	 */
	public View inflateListItem(ViewGroup parent) {
		int layoutId = ThemeResources.getDataLayout(layoutStyle);

		View item = inflater.inflate(layoutId, parent, false);

		RelativeLayout ll;
		TextView titleViewer;
		ImageView iView;
		ItemViewHolder vh;

		ll = (RelativeLayout) item.findViewById(ViewIds.data_layout);

		iView = (ImageView) item.findViewById(ViewIds.checkBoxImageView);

		titleViewer = (TextView) item.findViewById(ViewIds.data_title);
		vh = new ItemViewHolder();
		vh.rootLayout = ll;
		vh.checkView = iView;
		vh.thumbnailView = (ImageView) item.findViewById(ViewIds.data_view);
		vh.titleView = titleViewer;
		item.setTag(vh);

		return item;
	}

	/**
	 * Only the check and scaled image views are set; the holder's name, size, date and thumbnail
	 * views stay null.
	 */
	public View inflateStaggeredItem(ViewGroup parent, int position) {
		View item = inflater.inflate(LayoutIds.row_staggered_view, null);
		ImageView imageView;
		ThumbHolder vh;

		vh = new ThumbHolder();

		vh.loaded = false;

		imageView = (ImageView) item.findViewById(ViewIds.checkBoxImageView);
		vh.checkView = imageView;

		vh.scaleView = (ScaleImageView) item.findViewById(ViewIds.staggered_view);
		item.setTag(vh);
		return item;

	}

	/**
	 * Unlike the other getters, this loads its bitmap synchronously. The result can be null when
	 * the load hits an OutOfMemoryError, a RejectedExecutionException or another exception,
	 * because those inner catches leave result unset. Errors outside the load return the item
	 * instead.
	 */
	public View getStaggeredView(int position, View item, ViewGroup parent) {
		View result = null;

		try {
			boolean newItem = false;
			if (null == item) {
				item = inflateStaggeredItem(parent, position);
				newItem = true;
			}

			ThumbHolder vh = (ThumbHolder) item.getTag();

			vh.position = position;
			// For example, a view last bound to file X and now asked for file Y counts as new,
			// while the same file again keeps its image.
			newItem = newItem || !getFilePath(position).equals(vh.path);
			vh.path = getFilePath(position);

			// Only a freshly inflated view or one recycled from another file loads its bitmap, and
			// it does so on the calling thread. A view recycled for the same file is returned with
			// the bitmap it already shows.
			if (newItem) {
				try {
					// Width and height are reset so a failed load does not leave the sizes of the
					// previous image.
					vh.width = 0;
					vh.height = 0;
					vh.task = null;

					// load the image, from the thumbnail cache when it holds one
					String filePath = vh.path;
					ViewableFile vf = new ViewableFile(filePath, dataStore);

					Bitmap res = null;

					try {
						// The lookup is keyed by path, last-modified time and length, so a changed
						// file misses. Any exception from the lookup is ignored and the file is
						// decoded instead.
						res = diskCache.getThumbnail(filePath, vf.lastModified(), vf.length());
					} catch (Exception e) {
					}

					if (null == res) {
						res = vf.loadBitmap(browser);
					}
					if (null != res) {
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(browser);

						// Read from the default shared preferences, defaulting to true when unset.
						// The bitmap is written back even when it came from the cache.
						boolean useSdCache = pref.getBoolean("key_data_save_cache_on_sd", true);
						diskCache.put(filePath, vf.lastModified(), vf.length(), res, useSdCache);

						vh.scaleView.setImageBitmap(res);
						vh.width = res.getWidth();
						vh.height = res.getHeight();
						result = item;
					} else {
						// When no bitmap can be decoded, an icon for the file is shown, and the
						// cell size is taken from that icon.
						ViewableFile f = new ViewableFile(filePath, dataStore);
						Bitmap b = f.createIconBitmap(browser);
						vh.scaleView.setImageBitmap(b);
						vh.width = b.getWidth();
						vh.height = b.getHeight();
						result = item;
					}
				} catch (RejectedExecutionException ree) {
				} catch (OutOfMemoryError oe) {
					System.gc();
					result = null;
				} catch (Exception e) {
				}
			} else {
				result = item;
			}
			// Row colour is applied only to a bound result; a null result is returned without it.
			if (null != result) {
				ThemeResources.applyRowColor(result, layoutStyle, position);
			}
		} catch (OutOfMemoryError oe) {
			System.gc();
			oe.printStackTrace();
			return item;
		} catch (Exception e) {
			System.gc();
			e.printStackTrace();
			return item;
		}
		return result;
	}

	/**
	 * Writes into sizeView, which inflateDetailItem filled with the date view. The pattern gives
	 * zero-padded year/month/day and a 24-hour clock; Locale.US keeps the digits fixed whatever
	 * the device language.
	 */
	public void bindListDate(ItemViewHolder vh) {
		TextView tv = vh.sizeView;
		tv.setVisibility(View.VISIBLE);

		ViewableFile vf = new ViewableFile(vh.path, dataStore);
		SimpleDateFormat f = new SimpleDateFormat("yyyy'/'MM'/'dd HH:mm:ss", Locale.US);
		Date d = new Date(vf.lastModified());

		tv.setText(f.format(d));
	}

	/**
	 * Writes into dateView, which inflateDetailItem filled with the size view; the text comes from
	 * StorageUtils.formatSize.
	 */
	public void bindListSize(ItemViewHolder vh) {
		TextView tv = vh.dateView;
		tv.setVisibility(View.VISIBLE);

		ViewableFile vf = new ViewableFile(vh.path, dataStore);
		String size = StorageUtils.formatSize(vf.length());

		tv.setText(size);
	}

	public void bindListName(ItemViewHolder vh) {

		ViewableFile vf = new ViewableFile(vh.path, dataStore);
		vh.titleView.setText(vf.getName());
	}

	/**
	 * Other detail types hide the date with INVISIBLE, keeping its space in the cell.
	 */
	public void bindThumbnailDate(ThumbHolder vh) {
		// detail types 1 and 2 show the date
		boolean show = (detailType == 1) || (detailType == 2);

		if (show) {

			TextView tv = vh.dateView;
			tv.setVisibility(View.VISIBLE);

			ViewableFile vf = new ViewableFile(vh.path, dataStore);
			SimpleDateFormat f = new SimpleDateFormat("yyyy'/'MM'/'dd", Locale.US);
			Date d = new Date(vf.lastModified());

			tv.setText(f.format(d));

		} else {
			TextView tv = vh.dateView;
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Must run before bindThumbnailName, which may reuse sizeView for the name; run afterward it
	 * would hide that name again.
	 */
	public void bindThumbnailSize(ThumbHolder vh) {
		// detail types 5 and 6 show the size
		boolean show = (detailType == 5) || (detailType == 6);

		if (show) {

			TextView tv = vh.sizeView;
			tv.setVisibility(View.VISIBLE);

			ViewableFile vf = new ViewableFile(vh.path, dataStore);
			String size = StorageUtils.formatSize(vf.length());
			tv.setText(size);
		} else {
			TextView tv = vh.sizeView;
			tv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * When the name is hidden and the file is not viewable, the name still appears somewhere. For
	 * example, with detailType 0 it goes into sizeView, which is otherwise unused; with detailType
	 * 5, sizeView holds the size, so nameView is shown instead.
	 */
	public void bindThumbnailName(ThumbHolder vh) {
		// detail types 3 and 4 show the name
		boolean showName = (detailType == 3) || (detailType == 4);

		ViewableFile vf = new ViewableFile(vh.path, dataStore);

		if (showName) {
			vh.nameView.setVisibility(View.VISIBLE);
			vh.nameView.setText(vf.getName());
		} else {
			vh.nameView.setVisibility(View.INVISIBLE);
			if (!vf.isViewable()) {
				boolean invisibleName = (detailType != 5) && (detailType != 6);
				if (invisibleName) {
					vh.sizeView.setVisibility(View.VISIBLE);
					vh.sizeView.setText(vf.getName());
				} else {
					vh.nameView.setVisibility(View.VISIBLE);
					vh.nameView.setText(vf.getName());
				}
			}
		}
	}

	/**
	 * A recycled view bound to a different position is discarded and a fresh one is inflated, so
	 * reuse only happens for the same position. Such a reused cell keeps its image and task, and
	 * only its text and check icon are rebound.
	 */
	public View getThumbnailView(int position, View item, ViewGroup parent) {

		try {
			boolean newItem = false;
			if (null == item) {
				item = inflateThumbnailItem(parent, position);
				newItem = true;
			} else {
				ThumbHolder tagHolder = (ThumbHolder) item.getTag();
				if (tagHolder.position != position) {
					newItem = true;
					item = inflateThumbnailItem(parent, position);
				}
			}

			ThumbHolder vh = (ThumbHolder) item.getTag();

			vh.position = position;
			vh.path = getFilePath(position);

			setCheckIcon(vh.checkView, position);

			if (!browser.isActionModeActive()) {
				vh.checkView.setVisibility(View.INVISIBLE);
			} else {
				vh.checkView.setVisibility(View.VISIBLE);
			}

			bindThumbnailDate(vh);
			bindThumbnailSize(vh);

			bindThumbnailName(vh);

			if (newItem) {
				try {
					vh.task = null;
					// While scrolling, the task stays null so prefetchThumbnailItems can start it
					// later.
					if (!browser.isScrolling()) {
						startThumbnailTask(vh);
					}
				} catch (RejectedExecutionException ree) {
					try {
						// The executor refused the task, so a 40x40 bitmap is decoded on the
						// calling thread; an OutOfMemoryError here is only logged.
						vh.thumbView.setImageBitmap(ImageUtils.loadBitmap(getFilePath(position), 40, 40));
					} catch (OutOfMemoryError oe) {
						oe.printStackTrace();
					}
				}
			}
			ThemeResources.applyRowColor(item, layoutStyle, position);
		} catch (OutOfMemoryError oe) {
			System.gc();
			oe.printStackTrace();
		} catch (Exception e) {
			System.gc();
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Copies the first getCount entries in position order into a new array.
	 */
	public String[] getPaths() {
		int count = getCount();
		String[] results = new String[count];
		for (int i = 0; i < count; i++) {
			results[i] = (String) paths.get(i);
		}
		return results;
	}

	public void clearPaths() {
		paths.clear();
	}

	/**
	 * Unboxes the stored flag, so a null entry or a missing position throws.
	 */
	public boolean isSelected(int p) {
		return ((Boolean) selections.get(p)).booleanValue();
	}

	public void setDetailType(int type) {
		detailType = type;
	}

	public int getDetailType() {
		return detailType;
	}

	public int getListMode() {
		return listMode;
	}

	public void styleListTitle(ItemViewHolder vh) {

		TextView tv = vh.titleView;
		// Title text size is at least 28 sp; getTextSize gives pixels, so it is turned into the sp
		// that setTextSize takes. Style 1 uses one line at that size; any other style uses two
		// lines at half size, e.g. 28 becomes 14.
		int basePx = 28;
		// A throwaway TextView is created on each call only to read the platform's default text
		// size.
		int textSize = (int) (new TextView(browser).getTextSize() / browser.getResources().getDisplayMetrics().scaledDensity);
		// For example, a default of 42 px at scaledDensity 3.0 gives 14, which is raised to 28;
		// only defaults above 28 sp pass through unchanged.
		if (basePx > textSize) {
			textSize = basePx;
		}

		if (1 == displayStyle) {
			tv.setMaxLines(1);
			tv.setLines(1);
			tv.setTextSize(textSize);
			tv.setSingleLine();
		} else {
			tv.setMaxLines(2);
			tv.setLines(2);
			tv.setTextSize(textSize / 2);
			tv.setSingleLine(false);
		}
	}

	/**
	 * Stops at the first true flag; an empty list gives false.
	 */
	public boolean hasSelection() {
		boolean result = false;
		int size = selections.size();
		for (int i = 0; i < size; i++) {
			if ((Boolean) selections.get(i)) {
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Unlike hasSelection, this scans every flag.
	 */
	public int getSelectedCount() {
		int result = 0;
		int size = selections.size();
		for (int i = 0; i < size; i++) {
			if ((Boolean) selections.get(i)) {
				result++;
			}
		}
		return result;
	}

	public void setListMode(int lm) {
		listMode = lm;
	}

	/**
	 * Runs when the collector reclaims this adapter. Besides releasing this instance, it clears
	 * the static memory cache shared by all adapters.
	 */
	@Override
	protected void finalize() {
		try {
			clearImageCache();
			release();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * One flag per position, in the same order as paths.
	 */
	public Boolean[] getSelectedItems() {
		return (Boolean[]) selections.toArray(new Boolean[selections.size()]);
	}

	/**
	 * Only existing entries change, so the list length stays the same.
	 */
	public void deselectAll() {
		int size = selections.size();
		for (int i = 0; i < size; i++) {
			selections.set(i, false);
		}
	}

	/**
	 * As in deselectAll, the number of flags is unchanged.
	 */
	public void selectAll() {
		int size = selections.size();
		for (int i = 0; i < size; i++) {
			selections.set(i, true);
		}
	}

	/**
	 * After this, getCount, isSelected and the bind methods throw, while addPath, addSelection and
	 * setSelection return false through their null checks.
	 */
	public void release() {
		browser = null;
		inflater = null;
		if (null != paths) {
			paths.clear();
		}
		paths = null;
		if (null != selections) {
			selections.clear();
		}
		selections = null;
	}
}
