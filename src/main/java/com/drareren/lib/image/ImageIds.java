/*
 * Holds a flat table of named int constants with distinct values that all share the same upper
 * half, 0x7f06. The class has no methods or state, so other code only reads these names. Because
 * javac inlines static final primitive constants into the code that uses them, a changed value
 * reaches that code only after it is recompiled.
 */
package com.drareren.lib.image;

/**
 * Being final with only static fields, the class is never subclassed; its implicit constructor is
 * public, so instances can be made but carry nothing.
 */
public final class ImageIds {

	/**
	 * The first six names take the highest values in the table, 0x73 to 0x78 in the low half, yet
	 * are declared out of numeric order, so nothing should assume that declaration order matches
	 * value order.
	 */
	public static final int CloseImageView = 0x7f060075;

	public static final int UnderLayout = 0x7f060074;

	public static final int ConfirmLayout = 0x7f060073;

	public static final int minusImageView = 0x7f060077;

	public static final int plusImageView = 0x7f060078;

	public static final int rotateImageView = 0x7f060076;

	public static final int action_menu_divider = 0x7f060016;

	public static final int action_menu_presenter = 0x7f060017;

	public static final int action_bar_activity_content = 0x7f060015;

	/**
	 * From here the entries run roughly upward from 0x7f060000, but tabMode (0x02) and
	 * split_action_bar (0x20) are declared away from their numeric neighbours; check a new value
	 * against the whole list for collisions before adding it.
	 */
	public static final int normal = 0x7f060000;

	public static final int listMode = 0x7f060001;

	public static final int useLogo = 0x7f060003;

	public static final int homeAsUp = 0x7f060005;

	public static final int showHome = 0x7f060004;

	public static final int showTitle = 0x7f060006;

	public static final int showCustom = 0x7f060007;

	public static final int disableHome = 0x7f060008;

	public static final int never = 0x7f060009;

	public static final int ifRoom = 0x7f06000a;

	public static final int always = 0x7f06000b;

	public static final int withText = 0x7f06000c;

	public static final int collapseActionView = 0x7f06000d;

	public static final int dialog = 0x7f06000e;

	public static final int dropdown = 0x7f06000f;

	public static final int none = 0x7f060010;

	public static final int tabMode = 0x7f060002;

	public static final int beginning = 0x7f060011;

	public static final int middle = 0x7f060012;

	public static final int end = 0x7f060013;

	public static final int home = 0x7f060014;

	public static final int action_bar_container = 0x7f06001d;

	public static final int action_bar = 0x7f06001e;

	public static final int action_context_bar = 0x7f06001f;

	public static final int action_bar_root = 0x7f06001c;

	public static final int action_bar_overlay_layout = 0x7f060021;

	public static final int top_action_bar = 0x7f060022;

	public static final int up = 0x7f060023;

	public static final int action_bar_title = 0x7f060024;

	public static final int action_bar_subtitle = 0x7f060025;

	public static final int action_mode_close_button = 0x7f060026;

	public static final int activity_chooser_view_content = 0x7f060027;

	public static final int expand_activities_button = 0x7f060028;

	public static final int image = 0x7f060029;

	public static final int default_activity_button = 0x7f06002a;

	public static final int expanded_menu = 0x7f06002e;

	public static final int list_item = 0x7f06002b;

	public static final int title = 0x7f06002d;

	public static final int icon = 0x7f06002c;

	public static final int checkbox = 0x7f06002f;

	public static final int radio = 0x7f060031;

	public static final int shortcut = 0x7f060030;

	public static final int action_mode_bar_stub = 0x7f060032;

	public static final int action_mode_bar = 0x7f060033;

	public static final int title_container = 0x7f060034;

	public static final int left_icon = 0x7f060035;

	public static final int right_container = 0x7f060036;

	public static final int right_icon = 0x7f060037;

	public static final int progress_circular = 0x7f060038;

	public static final int progress_horizontal = 0x7f060039;

	public static final int edit_query = 0x7f06003a;

	public static final int search_bar = 0x7f06003b;

	public static final int search_badge = 0x7f06003c;

	public static final int search_button = 0x7f06003d;

	public static final int search_edit_frame = 0x7f06003e;

	public static final int search_mag_icon = 0x7f06003f;

	public static final int search_plate = 0x7f060040;

	public static final int search_src_text = 0x7f060041;

	public static final int search_close_btn = 0x7f060042;

	public static final int submit_area = 0x7f060043;

	public static final int search_go_btn = 0x7f060044;

	public static final int search_voice_btn = 0x7f060045;

	/**
	 * Declared last, split_action_bar fills 0x20, between action_context_bar (0x1f) and
	 * action_bar_overlay_layout (0x21).
	 */
	public static final int split_action_bar = 0x7f060020;

}
