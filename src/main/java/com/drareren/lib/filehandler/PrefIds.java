/*
 * Holds one public integer constant, pref, as a compile-time value other classes can read.
 */
package com.drareren.lib.filehandler;

public final class PrefIds {
    public static final int pref = 0x7f050000;
}
