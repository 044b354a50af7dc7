/*
 * Gives each of sixty-three names a fixed int value as a public static final constant, so other
 * code can refer to a value by name instead of by number. The class has no state or behaviour. All
 * values share the same upper sixteen bits, and their lower halves rise strictly in the order they
 * are declared.
 */
package com.drareren.lib.filehandler;

/**
 * The annotation only silences tool warnings about members that nothing uses; it does not change
 * what gets compiled.
 */
@SuppressWarnings("unused")
public final class LayoutIds {
    /**
     * Each value is a constant expression, so javac copies it into every class that reads it. A
     * changed value therefore takes effect there only after those classes are recompiled.
     */
    public static final int abc_action_bar_decor = 0x7f030000;
    public static final int abc_action_bar_decor_include = 0x7f030001;
    public static final int abc_action_bar_decor_overlay = 0x7f030002;
    public static final int abc_action_bar_home = 0x7f030003;
    public static final int abc_action_bar_tab = 0x7f030004;
    public static final int abc_action_bar_tabbar = 0x7f030005;
    public static final int abc_action_bar_title_item = 0x7f030006;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030007;
    public static final int abc_action_menu_item_layout = 0x7f030008;
    public static final int abc_action_menu_layout = 0x7f030009;
    public static final int abc_action_mode_bar = 0x7f03000a;
    public static final int abc_action_mode_close_item = 0x7f03000b;
    public static final int abc_activity_chooser_view = 0x7f03000c;
    public static final int abc_activity_chooser_view_include = 0x7f03000d;
    public static final int abc_activity_chooser_view_list_item = 0x7f03000e;
    public static final int abc_expanded_menu_layout = 0x7f03000f;
    public static final int abc_list_menu_item_checkbox = 0x7f030010;
    public static final int abc_list_menu_item_icon = 0x7f030011;
    public static final int abc_list_menu_item_layout = 0x7f030012;
    public static final int abc_list_menu_item_radio = 0x7f030013;
    public static final int abc_popup_menu_item_layout = 0x7f030014;
    public static final int abc_screen = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    /**
     * The lower halves are not contiguous: 0x7f030017 on the line above is followed by 0x7f030019
     * here. An id cannot be found by adding one to its neighbour.
     */
    public static final int ac_file_list_metal = 0x7f030019;
    public static final int ac_file_list_pop = 0x7f03001a;
    public static final int ac_file_list_standard = 0x7f03001b;
    public static final int ac_file_list_standard_simple = 0x7f03001c;
    public static final int ac_file_list_user = 0x7f03001d;
    public static final int ac_staggered_metal = 0x7f030021;
    public static final int ac_staggered_pop = 0x7f030022;
    public static final int ac_staggered_standard = 0x7f030023;
    public static final int ac_staggered_user = 0x7f030024;
    public static final int ac_thumbnail_metal = 0x7f030025;
    public static final int ac_thumbnail_pop = 0x7f030026;
    public static final int ac_thumbnail_standard = 0x7f030027;
    public static final int ac_thumbnail_standard_simple = 0x7f030028;
    public static final int ac_thumbnail_user = 0x7f030029;
    /**
     * Because the values rise strictly, no two are equal, so any of these names can serve as
     * distinct case labels in one switch.
     */
    public static final int drawer_list = 0x7f03002a;
    public static final int drawer_list_metal = 0x7f03002b;
    public static final int drawer_list_pop = 0x7f03002c;
    public static final int input_and_search_dialog = 0x7f03002e;
    public static final int input_filedialog = 0x7f03002f;
    public static final int input_labeldialog = 0x7f030030;
    public static final int input_searchdialog = 0x7f030031;
    public static final int listview_contents = 0x7f030032;
    public static final int listview_sep = 0x7f030037;
    public static final int look_image = 0x7f030038;
    public static final int look_image_attach = 0x7f030039;
    public static final int pref_file_extension_list = 0x7f03003d;
    public static final int row_staggered_view = 0x7f030040;
    public static final int sd_progress = 0x7f030041;
    public static final int staggered_grid = 0x7f030045;
    public static final int support_simple_spinner_dropdown_item = 0x7f030046;
    /**
     * These four names differ only in a size suffix, while their values run 0x7f030047 to
     * 0x7f03004a; nothing here ties a suffix to a number.
     */
    public static final int thumbnail_view_040x040 = 0x7f030047;
    public static final int thumbnail_view_060x060 = 0x7f030048;
    public static final int thumbnail_view_100x100 = 0x7f030049;
    public static final int thumbnail_view_150x150 = 0x7f03004a;
    public static final int vw_data_black = 0x7f03004c;
    public static final int vw_data_detail_black = 0x7f03004d;
    public static final int vw_data_detail_white = 0x7f03004e;
    public static final int vw_data_white = 0x7f03004f;
    /**
     * This is the last and largest value, and the rising order holds with no repeats from the
     * first constant down to here.
     */
    public static final int vw_ext_data = 0x7f030050;
}
