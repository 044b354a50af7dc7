/*
 * Path and integer type of one file that FileListTask inserts.
 */
package com.drareren.lib.sdtask;

public class FileEntry {
	public String path;
	public int type;
}
