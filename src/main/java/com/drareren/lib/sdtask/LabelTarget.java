/*
 * Path and type of one item that SelectionTask removes in mode 3.
 */
package com.drareren.lib.sdtask;

public class LabelTarget {
	public String path;
	public int type;
}
