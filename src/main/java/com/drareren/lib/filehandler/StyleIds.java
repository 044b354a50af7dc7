/*
 * Holds a flat table of public integer constants with no behaviour, each name bound to one fixed
 * value.
 */
package com.drareren.lib.filehandler;

/**
 * Declared final so it cannot be subclassed. Every member is static, so callers read values as
 * StyleIds.Name without an instance.
 */
public final class StyleIds {

    /**
     * Each field is static final and set from a constant expression, which makes it a compile-time
     * constant. The value is copied into every class that reads it, so changing it here does not
     * reach such a class until that class is rebuilt too.
     */
    public static final int AppBaseTheme = 0x7f0c0084;

    /**
     * Because these are constant expressions, they may serve as case labels in a switch statement.
     */
    public static final int AppTheme = 0x7f0c0085;

    /**
     * Values do not follow declaration order: this field is 0x7f0c0061 and the next is 0x7f0c0069.
     * Code must not derive one value from another by adding offsets or assume the list is sorted.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 0x7f0c0061;

    public static final int TextAppearance_AppCompat_Base_SearchResult = 0x7f0c0069;

    /**
     * This Subtitle is declared first yet holds a higher value, 0x7f0c006b, than the Title below
     * it at 0x7f0c006a.
     */
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 0x7f0c006b;

    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 0x7f0c006a;

    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 0x7f0c0065;

    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 0x7f0c0066;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 0x7f0c006c;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 0x7f0c006e;

    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 0x7f0c006d;

    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 0x7f0c0067;

    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 0x7f0c0068;

    /**
     * A name without Base has a value separate from its Base counterpart. This field's 0x7f0c0033
     * differs from the 0x7f0c006e of the Light Base subtitle above, so swapping one name for the
     * other passes a different number.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0c0033;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0c0032;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0c002e;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0c002f;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0c0031;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0c0030;

    /**
     * Values span 0x7f0c0000 to 0x7f0c0085, which is 134 slots, but the class declares fewer
     * constants than that. Walking the range would therefore hit values with no name here.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0c001a;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0c0006;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0c0008;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0c0005;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0c0007;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0c001e;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0c0020;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0c001d;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0c001f;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 0x7f0c0052;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 0x7f0c0054;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 0x7f0c0056;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 0x7f0c0053;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 0x7f0c0055;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 0x7f0c004f;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 0x7f0c0051;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 0x7f0c004e;

    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 0x7f0c0050;

    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 0x7f0c005f;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0c0021;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0c002c;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0c002d;

    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 0x7f0c0060;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0c0028;

    /**
     * Every Theme_ constant lies between 0x7f0c0073 and 0x7f0c007e. The two constants at the top
     * of the class sit above that range.
     */
    public static final int Theme_AppCompat = 0x7f0c0073;

    public static final int Theme_AppCompat_Base_CompactMenu = 0x7f0c007d;

    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 0x7f0c007e;

    public static final int Theme_AppCompat_CompactMenu = 0x7f0c0076;

    public static final int Theme_AppCompat_CompactMenu_Dialog = 0x7f0c0077;

    public static final int Theme_AppCompat_Light = 0x7f0c0074;

    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0c0075;

    public static final int Theme_Base = 0x7f0c0078;

    public static final int Theme_Base_AppCompat = 0x7f0c007a;

    public static final int Theme_Base_AppCompat_Light = 0x7f0c007b;

    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 0x7f0c007c;

    public static final int Theme_Base_Light = 0x7f0c0079;

    /**
     * Holds the lowest value in the class, 0x7f0c0000. Each constant is an exact literal and none
     * is computed from another.
     */
    public static final int Widget_AppCompat_ActionBar = 0x7f0c0000;

    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0c0002;

    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0c0011;

    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0c0017;

    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0c0014;

    public static final int Widget_AppCompat_ActionButton = 0x7f0c000b;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0c000d;

    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0c000f;

    public static final int Widget_AppCompat_ActionMode = 0x7f0c001b;

    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0c0036;

    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0c0034;

    /**
     * 0x7f0c0038 here against 0x7f0c0000 for the plain Widget_AppCompat_ActionBar shows that Base
     * and non-Base names cannot be used interchangeably.
     */
    public static final int Widget_AppCompat_Base_ActionBar = 0x7f0c0038;

    public static final int Widget_AppCompat_Base_ActionBar_Solid = 0x7f0c003a;

    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 0x7f0c0043;

    public static final int Widget_AppCompat_Base_ActionBar_TabText = 0x7f0c0049;

    public static final int Widget_AppCompat_Base_ActionBar_TabView = 0x7f0c0046;

    public static final int Widget_AppCompat_Base_ActionButton = 0x7f0c003d;

    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 0x7f0c003f;

    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 0x7f0c0041;

    public static final int Widget_AppCompat_Base_ActionMode = 0x7f0c004c;

    public static final int Widget_AppCompat_Base_ActivityChooserView = 0x7f0c0071;

    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 0x7f0c006f;

    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 0x7f0c005b;

    public static final int Widget_AppCompat_Base_ListView_DropDown = 0x7f0c005d;

    public static final int Widget_AppCompat_Base_ListView_Menu = 0x7f0c0062;

    public static final int Widget_AppCompat_Base_PopupMenu = 0x7f0c0063;

    public static final int Widget_AppCompat_Base_ProgressBar = 0x7f0c0058;

    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 0x7f0c0057;

    public static final int Widget_AppCompat_Base_Spinner = 0x7f0c0059;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0c0024;

    /**
     * This Light variant's value, 0x7f0c0001, sits next to the plain form's 0x7f0c0000, although
     * the two are declared far apart.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0c0001;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0c0003;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0c0004;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0c0012;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0c0013;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0c0018;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0c0019;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0c0015;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0c0016;

    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0c000c;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0c000e;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0c0010;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0c001c;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0c0037;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0c0035;

    public static final int Widget_AppCompat_Light_Base_ActionBar = 0x7f0c0039;

    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 0x7f0c003b;

    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 0x7f0c003c;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 0x7f0c0044;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 0x7f0c0045;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 0x7f0c004a;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 0x7f0c004b;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 0x7f0c0047;

    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 0x7f0c0048;

    public static final int Widget_AppCompat_Light_Base_ActionButton = 0x7f0c003e;

    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 0x7f0c0040;

    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 0x7f0c0042;

    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 0x7f0c004d;

    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 0x7f0c0072;

    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 0x7f0c0070;

    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 0x7f0c005c;

    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 0x7f0c005e;

    public static final int Widget_AppCompat_Light_Base_PopupMenu = 0x7f0c0064;

    public static final int Widget_AppCompat_Light_Base_Spinner = 0x7f0c005a;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0c0025;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0c0027;

    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0c002a;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0c0023;

    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0c0026;

    public static final int Widget_AppCompat_ListView_Menu = 0x7f0c002b;

    public static final int Widget_AppCompat_PopupMenu = 0x7f0c0029;

    public static final int Widget_AppCompat_ProgressBar = 0x7f0c000a;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0c0009;

    /**
     * The last declared constant holds 0x7f0c0022, mid-range, so declaration order gives no bound
     * on the values.
     */
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0c0022;
}
