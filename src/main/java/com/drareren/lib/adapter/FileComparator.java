/*
 * Orders path strings for FileAdapter by the sort mode listed at sortMode, reading times, names
 * and sizes through ViewableFile. Nulls sort last. When either file is missing, on an exception,
 * or on a tie, the paths are compared as strings times the direction. Per-call values sit in
 * fields and are cleared in finally, so one instance should not be used by two threads at once.
 */
package com.drareren.lib.adapter;

import com.drareren.lib.filehandler.ViewableFile;

import java.util.Comparator;

class FileComparator implements Comparator {
	final BaseListAdapter owner;
	ViewableFile leftFile, rightFile;
	String leftName, rightName;
	String[] pending;
	private int sortMode = 1; // 1:last modified (desc) 2:last modified (asc)
								// 3:file name (asc) 4:file name (desc)
								// 5:file size (desc) 6:file size (asc)

	public FileComparator(final BaseListAdapter adapter, final int sort) {
		owner = adapter;
		sortMode = sort;
	}

	public int compareFiles(final String arg0, final String arg1) {
		int result = 0;
		int order = 1;
		if (arg0 == null && arg1 == null) {
			return 0;
		} else if (arg0 == null) {
			return 1;
		} else if (arg1 == null) {
			return -1;
		} else if (arg0 instanceof Comparable && arg1 instanceof Comparable) {
			try {
				leftFile = new ViewableFile(arg0, owner.dataStore);
				rightFile = new ViewableFile(arg1, owner.dataStore);
				if (leftFile.exists() && rightFile.exists()) {
					if (1 == sortMode || 2 == sortMode) {
						if (1 == sortMode) {
							order = -1;
						} else if (2 == sortMode) {
							order = 1;
						}
						result = Long.valueOf(leftFile.lastModified()).compareTo(rightFile.lastModified()) * order;
					} else if (3 == sortMode || 4 == sortMode) {
						if (3 == sortMode) {
							order = 1;
						} else if (4 == sortMode) {
							order = -1;
						}
						leftName = leftFile.getName();
						rightName = rightFile.getName();
						result = leftName.compareToIgnoreCase(rightName) * order;
					} else if (5 == sortMode || 6 == sortMode) {
						if (5 == sortMode) {
							order = -1;
						} else if (6 == sortMode) {
							order = 1;
						}
						result = Long.valueOf(leftFile.length()).compareTo(rightFile.length()) * order;
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			} finally {
				leftFile = rightFile = null;
				pending = null;
			}
		} else {
			throw new IllegalArgumentException("arg0 & arg1 must implements interface of java.lang.Comparable.");
		}
		// Tie example: mode 4 with "/a/x.txt" and "/b/x.txt" gives a negative compareTo times -1,
		// so "/b/x.txt" comes first. With an unknown mode, order stays 1 and the paths sort
		// ascending.
		if (0 == result) {
			result = arg0.compareTo(arg1) * order;
			return result;
		}
		return result;
	}

	@Override
	public int compare(final Object object1, final Object object2) {
		return compareFiles((String) object1, (String) object2);
	}

}
