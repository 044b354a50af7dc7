/*
 * Holds drawable resource ids as int literals, so every reader gets these exact numbers at compile
 * time and nothing here follows a change in the generated ids. The class is final, has no methods,
 * and declares 56 public static final int fields. Their values run without a gap from 0x7f020000
 * to 0x7f020037, rising by one in the order the names are listed, which is plain ASCII order of
 * the names.
 */
package com.drareren.lib.filehandler;

/**
 * Drawable resource ids, pinned to these values in res/values/public.xml.
 */
@SuppressWarnings("unused")
public final class DrawableIds {
    /**
     * The run starts here at the lowest value; an entry added in the middle of the list would take
     * a value already in use unless every later one is renumbered.
     */
    public static final int ab_bg_black = 0x7f020000;
    public static final int abc_ic_cab_done_holo_light = 0x7f020001;
    public static final int abc_ic_menu_moreoverflow_normal_holo_light = 0x7f020002;
    public static final int bar01a = 0x7f020003;
    public static final int bar05 = 0x7f020004;
    public static final int bg_black = 0x7f020005;
    public static final int bnr_metal003 = 0x7f020006;
    public static final int bnr_metal005 = 0x7f020007;
    public static final int bnr_metal_blackb = 0x7f020008;
    public static final int bnr_metal_whiteb = 0x7f020009;
    public static final int bnr_top_pop = 0x7f02000a;
    public static final int btn_bar004b = 0x7f02000b;
    public static final int btn_bar005b = 0x7f02000c;
    public static final int btn_bar008 = 0x7f02000d;
    public static final int btn_bar_yellow = 0x7f02000e;
    public static final int btn_green = 0x7f02000f;
    public static final int btn_yellow = 0x7f020010;
    /**
     * The file group spans 0x7f020011 to 0x7f020019, nine values in all.
     */
    public static final int file = 0x7f020011;
    public static final int file_doc = 0x7f020012;
    public static final int file_html = 0x7f020013;
    public static final int file_music = 0x7f020014;
    public static final int file_pdf = 0x7f020015;
    public static final int file_txt = 0x7f020016;
    public static final int file_video = 0x7f020017;
    public static final int file_xml = 0x7f020018;
    public static final int file_zip = 0x7f020019;
    /**
     * The six folder entries end at 0x7f02001f, so the next value, 0x7f020020, is the first whose
     * last two hexadecimal digits are 20.
     */
    public static final int folder_black64n = 0x7f02001a;
    public static final int folder_blue64n = 0x7f02001b;
    public static final int folder_green64n = 0x7f02001c;
    public static final int folder_red64n = 0x7f02001d;
    public static final int folder_white64n = 0x7f02001e;
    public static final int folder_yellow64n = 0x7f02001f;
    public static final int frame010b = 0x7f020020;
    public static final int frame011b = 0x7f020021;
    public static final int frame07 = 0x7f020022;
    public static final int ic_collections_folder = 0x7f020023;
    public static final int ic_collections_folder_release = 0x7f020024;
    public static final int ic_collections_label_release = 0x7f020025;
    public static final int ic_collections_labels = 0x7f020026;
    public static final int ic_content_discard = 0x7f020027;
    public static final int ic_drawer = 0x7f020028;
    public static final int icon_all = 0x7f020029;
    public static final int icon_doc = 0x7f02002a;
    public static final int icon_image = 0x7f02002b;
    public static final int icon_music = 0x7f02002c;
    public static final int icon_other = 0x7f02002d;
    public static final int icon_photo = 0x7f02002e;
    public static final int icon_text = 0x7f02002f;
    public static final int icon_video = 0x7f020030;
    public static final int metal_black_s = 0x7f020031;
    public static final int metal_white_s = 0x7f020032;
    public static final int r_str_btn_color01 = 0x7f020033;
    public static final int r_str_data_folder_list_color01 = 0x7f020034;
    public static final int r_str_data_folder_list_color02 = 0x7f020035;
    public static final int r_str_data_folder_list_color03 = 0x7f020036;
    /**
     * Highest value in the run; an entry placed after it would take 0x7f020038 to keep the run
     * without gaps.
     */
    public static final int sd = 0x7f020037;
}
