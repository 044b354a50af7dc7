/*
 * Gives one name a fixed int value as a compile-time constant.
 */
package com.drareren.lib.filehandler;

@SuppressWarnings("unused")
public final class SubmenuResources {
    public static final int submenu_set_collect_folder = 0x7f0e0000;
}
