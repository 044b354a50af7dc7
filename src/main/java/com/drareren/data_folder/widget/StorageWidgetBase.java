/*
 * Walks the storage paths breadth first and tallies files by type into counts and sizes for widget
 * subclasses. start opens the folder database that the ViewableFile type checks use, resets the
 * tallies, walks from each colon-separated path, closes the database and then calls updateData
 * through refreshDisplay. context, storageInfo and views must be set before start, as the walk and
 * updateData read them. pendingDirs is the queue shared by collectRoots and scanDirectory.
 */
package com.drareren.data_folder.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.widget.RemoteViews;

import com.drareren.lib.cache.DiskLruCache;
import com.drareren.lib.filehandler.FileOpener;
import com.drareren.lib.filehandler.StorageUtils;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageWidgetBase extends AppWidgetProvider {
	protected RemoteViews views;
	protected DataFolderDatabase folderDatabase;

	protected boolean useCache = true;
	protected boolean skipHidden = false;
	protected boolean excludeDirs = false;

	// counts[0] is the total; counts[1..7] and sizes[0..6] are per file type
	protected int[] counts = new int[8];
	protected long[] sizes = new long[7];

	private List pendingDirs;
	public BrowserSettings storageInfo;
	public Context context;

	public void updateData() {
	}

	// Tallies the files of dir by type and queues its subdirectories
	public boolean scanDirectory(final File dir) {
		// Returns false when the directory cannot be listed (null or out of memory) and true
		// otherwise.
		boolean result = false;
		File[] files;
		try {
			files = dir.listFiles();
			if (files == null) {
				return result;
			}
		} catch (final OutOfMemoryError e) {
			e.printStackTrace();
			return result;
		}
		final int fileCount = files.length;
		for (int i = 0; i < fileCount; i++) {
			if (files[i].isDirectory()) {
				final String name = files[i].getName();
				final String path = files[i].getPath();
				// Skips dot-named and hidden folders, any path containing "/cache" and the disk
				// cache folder; with excludeDirs set, it also skips folders that shouldSkip flags.
				if (name.startsWith(".") || files[i].isHidden() || path.contains("/cache")
						|| path.equalsIgnoreCase(DiskLruCache.getDefaultDir(context).getPath())) {
					continue;
				}
				if (excludeDirs) {
					if (StorageUtils.shouldSkip(storageInfo.getSdPaths(), files[i])) {
						continue;
					}
				}
				pendingDirs.add(path);
				continue;
			}
			if (files[i].isFile()) {
				// Files that are empty, hidden or have no dot are not counted: "notes" and
				// "notes." both split into one segment.
				final String[] segments = files[i].getName().split("\\.");
				if (0L == files[i].length()) {
					continue;
				}
				if (files[i].isHidden()) {
					continue;
				}
				if (1 == segments.length) {
					continue;
				}
				final String path = files[i].getPath();
				final ViewableFile file = new ViewableFile(path, folderDatabase);
				// The first matching type wins, and counts[0] counts every file that passed the
				// filters even if no type matched.
				if (file.isJpegType()) {
					sizes[0] += files[i].length();
					counts[1] += 1;
				} else if (file.isVideo()) {
					sizes[1] += files[i].length();
					counts[2] += 1;
				} else if (file.isAudio()) {
					sizes[2] += files[i].length();
					counts[3] += 1;
				} else if (file.isBitmapType()) {
					sizes[3] += files[i].length();
					counts[4] += 1;
				} else if (file.isMarkup()) {
					sizes[4] += files[i].length();
					counts[5] += 1;
				} else if (file.isOfficeDocument()) {
					sizes[5] += files[i].length();
					counts[6] += 1;
				} else if (file.isUnknownType()) {
					sizes[6] += files[i].length();
					counts[7] += 1;
				}
				counts[0] += 1;
			}
		}
		return true;
	}

	public void start() {
		folderDatabase = new DataFolderDatabase(context);
		folderDatabase.reloadFolder(0);
		folderDatabase.reloadAll();
		resetCounters();
		collectRoots();
		folderDatabase.close();
		refreshDisplay();
	}

	public void collectRoots() {
		final String[] paths;
		pendingDirs = new ArrayList();
		paths = storageInfo.getSdPaths().split(":");
		for (int index = 0; index < paths.length; index++) {
			final String path = paths[index] + '/';
			pendingDirs.add(path);
		}
		// The head is scanned and then removed; scanDirectory appends subfolders at the tail, so
		// folders are visited level by level. "/a:/b" starts the queue with "/a/" and "/b/".
		while (!pendingDirs.isEmpty()) {
			final String currentPath = (String) pendingDirs.get(0);
			final File dir;
			if (currentPath != null) {
				dir = new FileOpener(currentPath);
				scanDirectory(dir);
			}
			if (pendingDirs.size() > 0) {
				pendingDirs.remove(0);
			}
		}
	}

	public void resetCounters() {
		counts = new int[8];
		sizes = new long[7];
	}

	protected void refreshDisplay() {
		updateData();
	}
}
