/*
 * Lists the files of the activity's folder kind found on the storage paths, sorted and sectioned
 * for fast scrolling. startLoading runs loadFiles on a new thread, which walks the folders breadth
 * first and adds matching paths to the controller. LoadFilesRunnable then posts RefreshRunnable
 * through handler, and its applyController call sorts, builds sections, refreshes and sets up the
 * view for the list mode. stopLoading clears the loading flag to end the walk early. The
 * constructor taking a database instead fills the list at once from its label file paths.
 */
package com.drareren.lib.adapter;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.Toast;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.adapter2.ItemViewHolder;
import com.drareren.lib.adapter2.ThumbHolder;
import com.drareren.lib.adapter2.ViewController;
import com.drareren.lib.browse.BrowserActivity;
import com.drareren.lib.cache.DiskLruCache;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileAdapter extends BaseListAdapter implements SectionIndexer {
	protected BrowserActivity activity2;
	/**
	 * Shared between the loader thread, whose loop reads it, and the callers of startLoading,
	 * stopLoading and applyController.
	 */
	volatile boolean loading = false;
	private LayoutInflater inflater;
	protected boolean hideAppFolder;
	public Thread loaderThread;

	BrowserSettings prefs;
	public ViewController layoutHelper;
	/**
	 * Bound to the looper of the thread that builds the adapter, which is where RefreshRunnable
	 * runs; that thread must have a looper.
	 */
	protected Handler handler = new Handler();
	String cacheDirPath;
	private List pendingDirs;
	private String storagePaths;

	public FileAdapter(final BrowserActivity contextRef, final int sortOption, final int listMode) {
		super(contextRef);
		initialize(contextRef, sortOption, listMode);
	}

	/**
	 * Fills the list from the label file paths in dataStore instead of walking storage, then sorts
	 * and sections it.
	 */
	public FileAdapter(final BrowserActivity contextRef, final DataFolderDatabase db, final int sortOption,
			final int listMode) {
		super(contextRef);
		initialize(contextRef, sortOption, listMode);
		// super already took activity.database2; db is used only if that was null.
		if (dataStore == null) {
			dataStore = db;
		}
		final String[] paths = dataStore.getLabelFilePaths();
		for (int index = 0; index < paths.length; index++) {
			addPath(paths[index]);
		}
		onDataChanged();
		buildSections(sortOption, controller.paths);
	}

	@Override
	public void onBindItemView(final View convertView, final int actual) {
		switch (controller.getListMode()) {
		case 0:
		case 2:
			final ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
			setCheckIcon(viewHolder.checkView, actual);
			break;
		case 1:
		case 3:
			final ThumbHolder thumbHolder = (ThumbHolder) convertView.getTag();
			setCheckIcon(thumbHolder.checkView, actual);
			break;
		}
	}

	public void applyController(final FileListAdapter controller) {
		// Does nothing once the activity is gone or finishing, so the results of a walk that
		// outlived the screen are dropped.
		if (activity2 == null || activity2.isFinishing()) {
			return;
		}
		this.controller = controller;
		// Sorting comes before buildSections, whose labels assume the final order.
		onDataChanged();
		if (controller != null) {
			buildSections(controller.getDetailType(), controller.paths);
		}
		refreshView();
		if (null != activity2) {
			activity2.onTitleUpdated();
		}
		loading = false;
		// Thumbnails are cleared and dropped before the view is set up again for the list mode.
		if (null != activity2) {
			activity2.clearThumbnails();
		}
		if (null != activity2) {
			activity2.thumbnails = null;
		}
		notifyActivity();
	}

	/**
	 * Each added path is paired with an unselected entry in the controller.
	 */
	public void addPath(final String filePath) {
		if (controller != null) {
			controller.addPath(filePath);
			controller.addSelection(false);
		}
	}

	// Adds the matching files of folder and queues its subdirectories
	public boolean scanFolder(final ViewableFile folder) {
		File[] serchLists;
		boolean result = false;
		if (folder == null) {
			return result;
		}
		try {
			serchLists = folder.listFiles();
			if (serchLists == null) {
				return result;
			}
		} catch (final OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		try {
			final int fileCount = serchLists.length;
			for (int i = 0; i < fileCount; i++) {
				// Checked for each entry, so the walk stops early when the database is gone or
				// reports stopped.
				if (dataStore == null || dataStore.isStopped()) {
					break;
				}
				if (serchLists[i] == null) {
					continue;
				}
				if (serchLists[i].isDirectory()) {
					final String name = serchLists[i].getName();
					final String path = serchLists[i].getPath();
					if (name == null || path == null) {
						continue;
					}
					if (name.startsWith(".") || serchLists[i].isHidden() || path.contains("/cache")) {
						continue;
					}
					// An empty cacheDirPath turns this check off.
					if (cacheDirPath.length() > 0 && path.equalsIgnoreCase(cacheDirPath)) {
						continue;
					}
					if (hideAppFolder) {
						if (StorageUtils.shouldSkip(storagePaths, serchLists[i])) {
							continue;
						}
					}
					pendingDirs.add(path);
					continue;
				} else if (serchLists[i].isFile()) {
					final String name = serchLists[i].getName();
					String[] segments;
					segments = new String[] {};
					if (name != null) {
						segments = name.split("\\.");
					}
					if (name == null || segments == null) {
						continue;
					}
					// Empty, hidden, dot-less files and those not of the activity's folder kind are
					// left out.
					if (0 == serchLists[i].length()) {
						continue;
					}
					if (serchLists[i].isHidden()) {
						continue;
					}
					if (1 == segments.length) {
						continue;
					}
					if (!FolderIntents.checkFileKind(activity2.folder, serchLists[i].getPath(), dataStore)) {
						continue;
					}
					addPath(serchLists[i].getPath());
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		result = true;
		return result;
	}

	@Override
	public String getItemPath(final int position) {
		return controller.getFilePath(position);
	}

	@Override
	public String[] getItemNames() {
		return controller.getPaths();
	}

	@Override
	public void setSortType(final int sortType) {
		controller.setDetailType(sortType);
	}

	@Override
	public int getCount() {
		return controller.getCount();
	}

	@Override
	public Object getItem(final int position) {
		String result = "";
		try {
			result = controller.getFileName(position);
		} catch (final Exception e) {
		}
		return result;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * The section is clamped into range before the lookup: with 3 sections, -1 becomes 0 and 5
	 * becomes 2. Without sections the result is 0.
	 */
	@Override
	public int getPositionForSection(int section) {
		int position = 0;

		if (sectionIndex == null || sections == null) {
			position = 0;
		} else if (sections.length == 0) {
			position = 0;
		} else {
			if (section < 0) {
				section = 0;
			} else {
				if (sections.length <= section) {
					section = sections.length - 1;
				}
			}
			position = (Integer) sectionIndex.get(sections[section]);
		}
		return position;
	}

	@Override
	public int getSectionForPosition(final int position) {
		// Every position maps to section 1.
		return 1;
	}

	@Override
	public Object[] getSections() {
		// Returns an empty array, kept in sections, until buildSections has run.
		if (sections == null) {
			sections = new String[] {};
		}
		return sections;
	}

	@Override
	public View getView(final int actual, View convertView, final ViewGroup parent) {
		// List modes are 0 plain list, 1 thumbnails, 2 details and 3 staggered; any other mode
		// returns convertView unchanged.
		switch (controller.getListMode()) {
		case 0:
			convertView = controller.getListView(actual, convertView, parent);
			break;
		case 1:
			convertView = controller.getThumbnailView(actual, convertView, parent);
			break;
		case 2:
			convertView = controller.getDetailView(actual, convertView, parent);
			break;
		case 3:
			convertView = controller.getStaggeredView(actual, convertView, parent);
			break;
		}
		return convertView;
	}

	@Override
	public void onDataChanged() {
		if (controller != null) {
			try {
				// Collections.sort throws IllegalArgumentException when it finds the comparator
				// inconsistent; that is caught here and a toast is shown instead.
				Collections.sort(controller.paths, new FileComparator(this, controller.getDetailType()));
			} catch (final IllegalArgumentException e) {
				e.printStackTrace();
				if (null != activity2) {
					Toast.makeText(activity2, "Sort Error...\nThis Folder has any Illegal File Name.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public boolean isLoading() {
		return loading;
	}

	public void releaseAndClose() {
		// Calls release, then closes the database and drops the remaining references; loadFiles
		// returns at once afterwards because activity2 and prefs are null.
		release();
		if (dataStore != null) {
			dataStore.close();
		}
		dataStore = null;
		prefs = null;
		inflater = null;
		activity2 = null;
	}

	public void stopLoading() {
		loading = false;
	}

	public void clearCache() {
		controller.clearPaths();
	}

	public void notifyActivity() {
		// List mode 1 sets up the grid, 0 and 2 the list, and 3 the thumbnail grid; other modes do
		// nothing.
		switch (controller.getListMode()) {
		case 1:
			activity2.setupGridView();
			break;
		case 0:
		case 2:
			activity2.setupListView();
			break;
		case 3:
			activity2.setupThumbnailGrid();
			break;
		}
	}

	public void startLoading() {
		layoutHelper.clearAdapter(activity2);
		// loading is set before the thread starts, so the loop in loadFiles sees it on its first
		// check.
		loading = true;
		final LoadFilesRunnable loader = new LoadFilesRunnable(this);
		loaderThread = new Thread(loader);
		loaderThread.start();
	}

	public void loadFiles() {
		if (activity2 == null || prefs == null) {
			return;
		}
		// Read here, on the loader thread, for scanFolder's cache-folder exclusion.
		cacheDirPath = DiskLruCache.getDefaultDir(activity2.getApplicationContext()).getPath();
		pendingDirs = new ArrayList();
		storagePaths = prefs.getSdPaths();
		// Each colon-separated path gets a trailing slash, so "/a:/b" queues "/a/" and "/b/".
		final String[] paths = storagePaths.split(":");
		for (int index = 0; index < paths.length; index++) {
			final String path = paths[index] + '/';
			pendingDirs.add(path);
		}

		// Breadth first: the head is scanned and then removed, while subfolders go to the tail.
		// Because this is a do-while, the first folder is scanned even when loading is already
		// false; after that the walk ends after the current folder once stopLoading is called.
		do {
			if (pendingDirs.isEmpty()) {
				break;
			}
			final String currentPath = (String) pendingDirs.get(0);
			final ViewableFile folder = new ViewableFile(currentPath, dataStore);
			try {
				scanFolder(folder);
			} catch (final OutOfMemoryError e) {
				e.printStackTrace();
			}
			if (pendingDirs.size() > 0) {
				pendingDirs.remove(0);
			}
		} while (isLoading());
	}

	public void refreshView() {
		notifyDataSetChanged();
	}

	/**
	 * prefs must exist before controller and layoutHelper, which take it; setSortType comes
	 * last because it uses controller.
	 */
	private void initialize(final BrowserActivity contextRef, final int sortOption, final int detailMode) {
		activity2 = contextRef;
		inflater = (LayoutInflater) activity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// App folders are skipped unless the shared preference turns this off.
		hideAppFolder = PreferenceManager.getDefaultSharedPreferences(contextRef).getBoolean("key_not_read_app_folder", true);
		prefs = new BrowserSettings(contextRef);
		controller = new FileListAdapter(contextRef, prefs, inflater);
		controller.setListMode(detailMode);
		layoutHelper = new ViewController(detailMode, prefs);
		setSortType(sortOption);
	}
}
