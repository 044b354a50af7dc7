/*
 * Holds fixed int identifiers for string-array resources: folder names and kinds, shortcut kinds
 * and data, and tab title sets. The class is final and has only static constants.
 */
package com.drareren.lib.filehandler;

/**
 * 文字列配列リソースのID定数
 */
public final class ArrayIds {

    public static final int STR_USER_FOLDER_NAMES           = 2131558400 ;
    public static final int STR_SHORT_FOLDER_KINDS          = 2131558402 ;

    public static final int STR_SHORTCAT_FOLDER_KINDS       = 2131558401 ;
    public static final int STR_SHORTCAT_FOLDER_DATA        = 2131558403 ;

    public static final int TAB_TITLES                      = 2131558404;
    public static final int TAB_SDCAP_TITLES                = 2131558405 ;
    public static final int TAB_DESIGN_TITLES               = 2131558406 ;

}
