/*
 * Defines a fixed table of named int constants in one final class that has no methods. The 223
 * fields take each value from 0x7f0b0000 to 0x7f0b00de exactly once, so no two names share a value
 * and the range has no gaps. Fields with a literal at the declaration are compile-time constants.
 * The rest are blank finals that the static block at the end fills in, so the first read of any of
 * them runs that block. Nothing here changes after class initialization; callers only read the
 * fields.
 */
package com.drareren.lib.filehandler;

/**
 * Holds only static final int fields and one static initializer. With no constructor declared,
 * Java supplies a public no-argument one, so instances can be made but carry no state. Declaration
 * order does not follow value order: abc_searchview_description_search is 0x7f0b0004, _query is
 * 0x7f0b0005 and _clear is 0x7f0b0006. A field's position in the class therefore says nothing
 * about its number.
 */
public final class StringIds2 {
	/**
	 * A field initialized with a literal, like this one, is a constant variable. javac copies its
	 * number into every class that reads it, so a changed value reaches callers only after they
	 * are recompiled as well. Fields of this kind can also serve as switch case labels.
	 */
	public static final int abc_action_mode_done = 0x7f0b0000;
	public static final int abc_action_bar_home_description = 0x7f0b0001;
	public static final int abc_action_bar_up_description = 0x7f0b0002;
	public static final int abc_action_menu_overflow_description = 0x7f0b0003;
	public static final int abc_searchview_description_clear = 0x7f0b0006;
	public static final int abc_searchview_description_query = 0x7f0b0005;
	public static final int abc_searchview_description_search = 0x7f0b0004;
	public static final int abc_searchview_description_submit = 0x7f0b0007;
	public static final int abc_searchview_description_voice = 0x7f0b0008;
	public static final int abc_activitychooserview_choose_application = 0x7f0b0009;
	public static final int abc_activity_chooser_view_see_all = 0x7f0b000a;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0b000b;
	public static final int abc_shareactionprovider_share_with = 0x7f0b000c;
	/**
	 * app_name is 0x7f0b000d. DLG_TITLE_SHARE, declared much further down, takes the next slot,
	 * 0x7f0b000e, just before TITLE_BAR_TEXT at 0x7f0b000f.
	 */
	public static final int app_name = 0x7f0b000d;
	public static final int TITLE_BAR_TEXT = 0x7f0b000f;
	/**
	 * LABEL_ALL and every field declared without a value are blank finals. The static block must
	 * assign each of them exactly once. They are not constant expressions, so they are read at run
	 * time rather than inlined, and they cannot be switch case labels. LABEL_ALL gets 0x7f0b001c
	 * there.
	 */
	public static final int LABEL_ALL;
	public static final int STR_FOLDER_NAME_ALL;
	/**
	 * STR_FOLDER_NAME_ALL through _OTHER are consecutive, 0x7f0b001d to 0x7f0b0024, in the order
	 * they are declared here.
	 */
	public static final int STR_FOLDER_NAME_PHOTO;
	public static final int STR_FOLDER_NAME_MOVIE;
	public static final int STR_FOLDER_NAME_MUSIC;
	public static final int STR_FOLDER_NAME_IMAGE;
	public static final int STR_FOLDER_NAME_DOC;
	public static final int STR_FOLDER_NAME_OFFICE;
	public static final int STR_FOLDER_NAME_OTHER;
	/**
	 * STR_CAP_DATA_PHOTO through _OTHER repeat the folder-name kind order seven places higher. For
	 * example, PHOTO is 0x7f0b0025 against STR_FOLDER_NAME_PHOTO 0x7f0b001e, and OTHER is
	 * 0x7f0b002b against 0x7f0b0024.
	 */
	public static final int STR_CAP_DATA_PHOTO = 0x7f0b0025;
	public static final int STR_CAP_DATA_MOVIE = 0x7f0b0026;
	public static final int STR_CAP_DATA_MUSIC = 0x7f0b0027;
	public static final int STR_CAP_DATA_IMAGE = 0x7f0b0028;
	public static final int STR_CAP_DATA_DOC = 0x7f0b0029;
	public static final int STR_CAP_DATA_OFFICE = 0x7f0b002a;
	public static final int STR_CAP_DATA_OTHER = 0x7f0b002b;
	public static final int STR_CAP_DATA_CACHE = 0x7f0b002c;
	public static final int STR_CAP_DATA_BLANK = 0x7f0b002d;

	public static final int TITLE_BAR_CHANGE_DESIGN_TEXT = 0x7f0b0010;
	/**
	 * The three design tab titles get 0x7f0b0019 to 0x7f0b001b in STANDARD, METALLIC, POP order,
	 * just below LABEL_ALL at 0x7f0b001c.
	 */
	public static final int TAB_DESIGN_TITLE_STANDARD;
	public static final int TAB_DESIGN_TITLE_METALLIC;
	public static final int TAB_DESIGN_TITLE_POP;
	public static final int TAB_TITLE_DATA_FOLDER = 0x7f0b0017;
	public static final int TAB_TITLE_USER_FOLDER = 0x7f0b0018;
	/** データ数表示 */
	public static final int TITLE_BAR_DATA_NUM;
	public static final int TITLE_USE_PAR_PIE_GRAPH = 0x7f0b0012;
	public static final int TITLE_FILE_COUNT_PIE_GRAPH = 0x7f0b0013;
	public static final int TITLE_WIDGET_SD_CAPACITY_4x1 = 0x7f0b0014;
	public static final int TITLE_WIDGET_SD_CAPACITY_2x1 = 0x7f0b0015;
	public static final int TITLE_WIDGET_FOLDER_1x1 = 0x7f0b0016;
	/**
	 * These two are declared total first but numbered the other way: USE_TOTAL_WIDGET is
	 * 0x7f0b0030 and TOTAL_WIDGET is 0x7f0b0031. The same swap holds for STR_CAP_DATA_USE_TOTAL
	 * and STR_CAP_DATA_TOTAL at the end of the list.
	 */
	public static final int STR_CAP_DATA_TOTAL_WIDGET = 0x7f0b0031;
	public static final int STR_CAP_DATA_USE_TOTAL_WIDGET = 0x7f0b0030;
	/**
	 * The MENU_ fields fill 0x7f0b00cc to 0x7f0b00d8 without a gap, mixing literals and
	 * static-block values. MENU_UPDATE_INFO (0x7f0b00d4) is declared before MENU_SETTING but falls
	 * between MENU_DISP_SETTING (0x7f0b00d3) and MENU_SETTING (0x7f0b00d5).
	 */
	public static final int MENU_INIT = 0x7f0b00cc;
	public static final int MENU_HELP;
	public static final int MENU_SEARCH;
	public static final int MENU_UPDATE_ALL = 0x7f0b00cf;
	public static final int MENU_ORDER;
	public static final int MENU_MODE_NORMAL = 0x7f0b00d1;
	public static final int MENU_MODE_SELECT = 0x7f0b00d2;
	public static final int MENU_UPDATE_INFO = 0x7f0b00d4;
	public static final int MENU_SETTING;
	public static final int MENU_DISP_SETTING;
	public static final int MENU_APP_OTHER = 0x7f0b00d6;
	public static final int MENU_CHANGE_DESIGN = 0x7f0b00d7;
	public static final int MENU_RESET = 0x7f0b00d8;
	/**
	 * The four INTENT_ fields run from 0x7f0b00d9 to 0x7f0b00dc. The two DRAWER_ fields after them
	 * end the range at 0x7f0b00de, the highest value in the class.
	 */
	public static final int INTENT_FILE = 0x7f0b00d9;
	public static final int INTENT_FILE_USER_FOLDER = 0x7f0b00da;
	public static final int INTENT_FILE_IMAGE = 0x7f0b00db;
	public static final int INTENT_FILE_IMAGE_USER_FOLDER = 0x7f0b00dc;
	public static final int DRAWER_CONTENT_OPEN;
	public static final int DRAWER_CONTENT_CLOSE;

	/** SDカードパス設定 */
	public static final int DLG_TITLE_SELECT_SD_PATH;
	/** SDカードのデータ容量表示用ダイアログ */
	public static final int DLG_TITLE_CAPACITY = 0x7f0b0068;
	/** ファイル情報表示用ダイアログ */
	public static final int DLG_TITLE_FILE_INFO;
	/** 更新ファイル情報設定ダイアログ */
	public static final int DLG_TITLE_UPDATE_INFO = 0x7f0b0065;
	/** キャッシュ領域、容量設定ダイアログ */
	public static final int DLG_TITLE_SETTING_CACHE_CAPACITY = 0x7f0b0064;
	/** 大量データ表示ダイアログ */
	public static final int DLG_TITLE_DATA_LIST;
	/** SDカードのフォルダパス設定ダイアログ */
	public static final int DLG_TITLE_SELECT_FOLDER;
	/**
	 * Assigned 0x7f0b0071. The DLG_TITLE_ fields in this group span 0x7f0b0063 to 0x7f0b0072, but
	 * their declaration order is unrelated to their numbers, so the blank ones must be looked up
	 * in the static block.
	 */
	public static final int DLG_TITLE_CONFIRM;
	/** 小画像削除ダイアログ */
	public static final int DLG_TITLE_DELETE_SMALLIMAGE = 0x7f0b0069;
	/** データ更新サービスダイアログ */
	public static final int DLG_TITLE_UPDATE_DATA_SERVICE = 0x7f0b006a;
	/** 検索文字列設定ダイアログ */
	public static final int DLG_TITLE_INPUT_SEARCH = 0x7f0b006b;
	/** ラベル文字列設定ダイアログ */
	public static final int DLG_TITLE_INPUT_LABEL = 0x7f0b006c;
	/** ファイル名設定ダイアログ */
	public static final int DLG_TITLE_INPUT_FILE = 0x7f0b006d;
	public static final int DLG_TITLE_INPUT_USER_FOLDER;
	public static final int DLG_TITLE_LABEL_SETTING;
	public static final int DLG_TITLE_USER_FOLDER_SETTING;

	public static final int PREF_TITLE = 0x7f0b009e;
	public static final int PREF_TITLE_DISP = 0x7f0b009f;
	public static final int PREF_TITLE_UPDATE = 0x7f0b00a0;
	/** データ設定用タイトル */
	public static final int PREF_TITLE_DATA = 0x7f0b00a1;
	/** バックアップ設定用タイトル */
	public static final int PREF_TITLE_BACKUP = 0x7f0b00a2;
	/** 表示画像設定用タイトル */
	public static final int PREF_TITLE_DISP_IMAGE = 0x7f0b00a3;
	/** リスト表示位置設定用タイトル */
	public static final int PREF_TITLE_DISP_POSITION = 0x7f0b00a4;
	/** ファイル情報表示設定用タイトル */
	public static final int PREF_TITLE_DISP_SIZE = 0x7f0b00a5;
	/** サムネイル表示設定用タイトル */
	public static final int PREF_TITLE_DISP_THUMBNAIL_SIZE = 0x7f0b00a6;
	/** サムネイル情報表示設定用タイトル */
	public static final int PREF_TITLE_DISP_THUMBNAIL_TEXT = 0x7f0b00a7;
	/** 段積み表示設定用タイトル */
	public static final int PREF_TITLE_DISP_STAGGERED_COLUMN_NUM = 0x7f0b00a8;
	/** 未読フォルダ設定用タイトル */
	public static final int PREF_TITLE_NOT_READ_APP_FOLDER = 0x7f0b00a9;
	/** データ保存先設定用タイトル */
	public static final int PREF_TITLE_DATA_SAVE_CACHE_ON_SD = 0x7f0b00aa;
	/** キャッシュ容量設定用タイトル */
	public static final int PREF_TITLE_CACHE_CAPACITY = 0x7f0b00ac;
	/** SDカード設定用タイトル */
	public static final int PREF_TITLE_SD_PATH = 0x7f0b00ab;
	/** Dropbox設定用タイトル */
	public static final int PREF_TITLE_BACKUP_DROPBOX = 0x7f0b00ad;
	/** ウィジェット設定用タイトル */
	public static final int PREF_TITLE_WIDGET_FOLDER = 0x7f0b00ae;
	/** ウィジェットアイコン設定用タイトル */
	public static final int PREF_TITLE_WIDGET_FOLDER_ICON = 0x7f0b00af;
	/** ウィジェット種類設定用タイトル */
	public static final int PREF_TITLE_WIDGET_FOLDER_KIND = 0x7f0b00b0;
	/** ウィジェットタイトル設定用タイトル */
	public static final int PREF_TITLE_WIDGET_FOLDER_TITLE = 0x7f0b00b1;
	/** ウィジェット表示データ設定用タイトル */
	public static final int PREF_TITLE_WIDGET_FOLDER_DATA = 0x7f0b00b2;
	/** フォルダ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO = 0x7f0b00b3;
	/**
	 * PREF_TITLE_SETTING_INFO_DESIGN (0x7f0b00b5) and PREF_TITLE_SETTING_COLLECT_FOLDER
	 * (0x7f0b00b4) are numbered in the reverse of their declaration order. The same is true of
	 * PREF_TITLE_CACHE_CAPACITY (0x7f0b00ac) and PREF_TITLE_SD_PATH (0x7f0b00ab) above.
	 */
	public static final int PREF_TITLE_SETTING_INFO_DESIGN = 0x7f0b00b5;
	public static final int PREF_TITLE_SETTING_COLLECT_FOLDER = 0x7f0b00b4;
	/** すべてのファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_ALL = 0x7f0b00b6;
	/** 写真データファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_PHOTO = 0x7f0b00b7;
	/** ビデオファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_VIDEO = 0x7f0b00b8;
	/** 音声ファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_MUSIC = 0x7f0b00b9;
	/** 画像ファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_IMAGE = 0x7f0b00ba;
	/** ドキュメントファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_TEXT = 0x7f0b00bb;
	/** オフィスファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_OFFICE = 0x7f0b00bc;
	/** 不明ファイルタイプ設定用タイトル */
	public static final int PREF_TITLE_SETTING_INFO_OTHER = 0x7f0b00bd;
	/**
	 * PREF_SD_PATHS gets 0x7f0b009d, right before PREF_TITLE at 0x7f0b009e. It sits apart from the
	 * PREF_SUMMARY_ values, which run from 0x7f0b00be to 0x7f0b00cb.
	 */
	public static final int PREF_SD_PATHS;
	public static final int PREF_SUMMARY_DISP_IMAGE;
	/** ファイルリストの表示位置サマリー */
	public static final int PREF_SUMMARY_DISP_POSITION = 0x7f0b00bf;
	/** ファイル情報表示設定サマリー */
	public static final int PREF_SUMMARY_DISP_SIZE;
	/** サムネイル・段積み表示サイズサマリー */
	public static final int PREF_SUMMARY_DISP_THUMBNAIL_SIZE;
	/** サムネイル・段積み情報表示設定サマリー */
	public static final int PREF_SUMMARY_DISP_THUMBNAIL_TEXT = 0x7f0b00c2;
	/** 段積み表示のカラム数サマリー */
	public static final int PREF_SUMMARY_DISP_STAGGERED_COLUMN_NUM;
	/** 未読フォルダのサマリー */
	public static final int PREF_SUMMARY_NOT_READ_APP_FOLDER = 0x7f0b00c4;
	/** データ保存先設定サマリー */
	public static final int PREF_SUMMARY_DATA_SAVE_CACHE_ON_SD = 0x7f0b00c5;
	public static final int PREF_SUMMARY_CACHE_CAPACITY;
	public static final int PREF_SUMMARY_SD_PATH;
	public static final int PREF_SUMMARY_BACKUP_DROPBOX = 0x7f0b00c8;
	/** collectフォルダサマリー */
	public static final int PREF_SUMMARY_SETTING_COLLECT_FOLDER = 0x7f0b00c9;
	/**
	 * These two get 0x7f0b00ca and 0x7f0b00cb, the last values before MENU_INIT.
	 */
	public static final int PREF_SUMMARY_SETTING_INFO_FOLDER_1;
	public static final int PREF_SUMMARY_SETTING_INFO_FOLDER_2;
	/**
	 * The five out-of-memory messages are not in value order: INIT is 0x7f0b005e, UPDATE
	 * 0x7f0b005f, COLLECT 0x7f0b005d, DISP_IMAGE 0x7f0b005c, and LOAD_IMAGE 0x7f0b005b (set in the
	 * static block).
	 */
	public static final int MSG_ERR_OUT_OF_MEMORY_INIT = 0x7f0b005e;
	public static final int MSG_ERR_OUT_OF_MEMORY_UPDATE = 0x7f0b005f;
	public static final int MSG_ERR_OUT_OF_MEMORY_COLLECT = 0x7f0b005d;
	public static final int MSG_ERR_OUT_OF_MEMORY_DISP_IMAGE = 0x7f0b005c;
	public static final int MSG_ERR_OUT_OF_MEMORY_LOAD_IMAGE;
	/** 初期化失敗 */
	public static final int MSG_ERR_FAIL_TO_INITIALIZE = 0x7f0b0061;
	/** ファイルデータが読み出されていない */
	public static final int MSG_ERR_MISS_DATA_READING = 0x7f0b0060;
	public static final int MSG_ERR_FAIL_RENAME_FILE;
	public static final int DLG_USER_FOLDER_CLICK_CHANGE;
	/**
	 * DLG_TITLE_SHARE is 0x7f0b000e, far below the other DLG_TITLE_ values (0x7f0b0063 to
	 * 0x7f0b0072), so a numeric range test over that block does not include it.
	 */
	public static final int DLG_TITLE_SHARE = 0x7f0b000e;
	public static final int DLG_LABEL_CHECK_SEARCH = 0x7f0b008c;
	public static final int DLG_LABEL_CHECK_NONE_LABEL = 0x7f0b008d;
	public static final int DLG_MSG_CONFIRM_DESIGN_DESICION = 0x7f0b009c;

	/**
	 * Every field from here through DLG_DISP_STAGGERED_COLUMN_NUM_TEXT is blank except the two
	 * thumbnail-text ones. Together they fill 0x7f0b008f to 0x7f0b009b, with thumbnail sizes S, M,
	 * L and XL at 0x7f0b0095 to 0x7f0b0098 in that order.
	 */
	public static final int DLG_FOLDER_CLICK_EXTENSION;
	public static final int DLG_DISP_SET;
	public static final int DLG_DISP_IMAGE_1;
	public static final int DLG_DISP_IMAGE_2;
	public static final int DLG_DISP_SIZE_1;
	public static final int DLG_DISP_SIZE_2;
	public static final int DLG_DISP_THUMBNAIL_SIZE_S;
	public static final int DLG_DISP_THUMBNAIL_SIZE_M;
	public static final int DLG_DISP_THUMBNAIL_SIZE_L;
	public static final int DLG_DISP_THUMBNAIL_SIZE_XL;
	public static final int DLG_DISP_THUMBNAIL_TEXT_1 = 0x7f0b0099;
	public static final int DLG_DISP_THUMBNAIL_TEXT_2 = 0x7f0b009a;
	public static final int DLG_DISP_STAGGERED_COLUMN_NUM_TEXT;
	/**
	 * The DLG_IMG_ fields span 0x7f0b0073 to 0x7f0b0089. The four display modes come first, then
	 * the click actions from 0x7f0b0077 to 0x7f0b0083, then the six orders from 0x7f0b0084.
	 */
	public static final int DLG_IMG_DISP_LIST;
	public static final int DLG_IMG_DISP_LIST_DETAIL;
	public static final int DLG_IMG_DISP_THUMBNAIL;
	public static final int DLG_IMG_DISP_STAGGERED;
	public static final int DLG_IMG_CLICK_DISP_IMAGE;
	public static final int DLG_IMG_CLICK_DISP_OTHER_APP;
	public static final int DLG_IMG_CLICK_SHARE;
	public static final int DLG_IMG_CLICK_LABEL_SET;
	public static final int DLG_IMG_CLICK_LABEL_RELEASE;
	public static final int DLG_IMG_CLICK_USER_FOLDER;
	public static final int DLG_IMG_CLICK_USER_FOLDER_DELETE;
	public static final int DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE;
	public static final int DLG_IMG_CLICK_CHANGE;
	public static final int DLG_IMG_CLICK_DELETE;
	public static final int DLG_IMG_CLICK_SELECT_ALL;
	public static final int DLG_IMG_CLICK_SELECT_CLEAR_ALL;
	public static final int DLG_IMG_CLICK_FILE_INFO;
	public static final int DLG_IMG_ORDER_DATE_NEW;
	public static final int DLG_IMG_ORDER_DATE_OLD;
	public static final int DLG_IMG_ORDER_NAME_ASC;
	public static final int DLG_IMG_ORDER_NAME_DESC;
	/**
	 * SIZE_DESC is 0x7f0b0088 and SIZE_ASC is 0x7f0b0089, whereas in the NAME pair ASC
	 * (0x7f0b0086) comes before DESC (0x7f0b0087).
	 */
	public static final int DLG_IMG_ORDER_SIZE_DESC;
	public static final int DLG_IMG_ORDER_SIZE_ASC;
	public static final int DLG_LABEL_CLICK_CHANGE;
	public static final int DLG_LABEL_CLICK_DELETE;
	/**
	 * The BTN_ fields take 0x7f0b0032 to 0x7f0b003d. Only BTN_DECISION and BTN_USER_FOLDER_DELETE
	 * are literals; the other ten are set in the static block.
	 */
	public static final int BTN_DECISION = 0x7f0b0032;
	public static final int BTN_CONFIRM;
	public static final int BTN_CHANGE;
	public static final int BTN_DELETE;
	public static final int BTN_CANCEL;
	public static final int BTN_YES;
	public static final int BTN_NO;
	public static final int BTN_LABEL_SET;
	public static final int BTN_LABEL_RELEASE;
	public static final int BTN_USER_FOLDER;
	public static final int BTN_USER_FOLDER_DELETE = 0x7f0b003c;
	public static final int BTN_USER_FOLDER_DELETE_FILE;
	/**
	 * The MSG_SD_DATA_ group runs from 0x7f0b003e to 0x7f0b0051, directly after the buttons, with
	 * the four CAPACITY literals at 0x7f0b0047 to 0x7f0b004a.
	 */
	public static final int MSG_SD_DATA_CONFIRM_DELETE;
	public static final int MSG_SD_DATA_CONFIRM_RELEASE_LABEL;
	public static final int MSG_SD_DATA_CONFIRM_RELEASE_USER_FOLDER;
	public static final int MSG_SD_DATA_CONFIRM_SET_LABEL;
	public static final int MSG_SD_DATA_CONFIRM_SET_USER_FOLDER;
	public static final int MSG_SD_DATA_CONFIRM;
	public static final int MSG_SD_DATA_COLLECT;
	public static final int MSG_SD_DATA_SET;
	public static final int MSG_SD_DATA_PROPATY_DLG;
	public static final int MSG_SD_DATA_CAPACITY1 = 0x7f0b0047;
	public static final int MSG_SD_DATA_CAPACITY2 = 0x7f0b0048;
	public static final int MSG_SD_DATA_CAPACITY3 = 0x7f0b0049;
	public static final int MSG_SD_DATA_CAPACITY4 = 0x7f0b004a;
	public static final int MSG_SD_DATA_NO_DATA = 0x7f0b0051;
	public static final int MSG_UPDATE_DATA_SERVICE = 0x7f0b0053;
	public static final int MSG_NO_FILE_DATA_DELETE = 0x7f0b0054;
	public static final int MSG_LABEL_DELETE;
	public static final int MSG_LABEL_RELEASE;
	public static final int MSG_RENAME_CONFIRM;
	public static final int MSG_DELETE_CONFIRM;
	public static final int MSG_DELETE_USER_FOLDER_CONFIRM;
	public static final int MSG_PROGRESS_IMAGE_STAGGERED;
	public static final int MSG_SD_DATA_DELETE;
	public static final int MSG_SD_DATA_DELETE_USER_FOLDER;
	public static final int MSG_SD_DATA_DELETE_ANY;
	public static final int MSG_SD_DATA_DELETE_USER_FOLDER_ANY;
	public static final int MSG_SD_DATA_NO_DELETE;
	public static final int MSG_SD_DATA_NO_DELETE_USER_FOLDER;
	/**
	 * MSG_DELETE_SMALLIMAGE is 0x7f0b0052, a different value from DLG_TITLE_DELETE_SMALLIMAGE at
	 * 0x7f0b0069.
	 */
	public static final int MSG_DELETE_SMALLIMAGE = 0x7f0b0052;
	/**
	 * These two are declared last but hold 0x7f0b002f and 0x7f0b002e, next to STR_CAP_DATA_BLANK
	 * at 0x7f0b002d.
	 */
	public static final int STR_CAP_DATA_TOTAL = 0x7f0b002f;
	public static final int STR_CAP_DATA_USE_TOTAL = 0x7f0b002e;

	static {
		// Runs once, on the class's first initialization, and gives every blank final above its
		// value. The compiler rejects the class if any blank final is left unassigned or assigned
		// twice, so each new blank field needs a line here. Lines are sorted by name, not by value
		// or declaration: BTN_CANCEL (0x7f0b0036) precedes BTN_CONFIRM (0x7f0b0033).
		BTN_CANCEL = 0x7f0b0036;
		BTN_CHANGE = 0x7f0b0034;
		BTN_CONFIRM = 0x7f0b0033;
		BTN_DELETE = 0x7f0b0035;
		BTN_LABEL_RELEASE = 0x7f0b003a;
		BTN_LABEL_SET = 0x7f0b0039;
		BTN_NO = 0x7f0b0038;
		BTN_USER_FOLDER = 0x7f0b003b;
		BTN_USER_FOLDER_DELETE_FILE = 0x7f0b003d;
		BTN_YES = 0x7f0b0037;
		DLG_DISP_IMAGE_1 = 0x7f0b0091;
		DLG_DISP_IMAGE_2 = 0x7f0b0092;
		DLG_DISP_SET = 0x7f0b0090;
		DLG_DISP_SIZE_1 = 0x7f0b0093;
		DLG_DISP_SIZE_2 = 0x7f0b0094;
		DLG_DISP_STAGGERED_COLUMN_NUM_TEXT = 0x7f0b009b;
		DLG_DISP_THUMBNAIL_SIZE_L = 0x7f0b0097;
		DLG_DISP_THUMBNAIL_SIZE_M = 0x7f0b0096;
		DLG_DISP_THUMBNAIL_SIZE_S = 0x7f0b0095;
		DLG_DISP_THUMBNAIL_SIZE_XL = 0x7f0b0098;
		DLG_FOLDER_CLICK_EXTENSION = 0x7f0b008f;
		DLG_IMG_CLICK_CHANGE = 0x7f0b007f;
		DLG_IMG_CLICK_DELETE = 0x7f0b0080;
		DLG_IMG_CLICK_DISP_IMAGE = 0x7f0b0077;
		DLG_IMG_CLICK_DISP_OTHER_APP = 0x7f0b0078;
		DLG_IMG_CLICK_FILE_INFO = 0x7f0b0083;
		DLG_IMG_CLICK_LABEL_RELEASE = 0x7f0b007b;
		DLG_IMG_CLICK_LABEL_SET = 0x7f0b007a;
		DLG_IMG_CLICK_SELECT_ALL = 0x7f0b0081;
		DLG_IMG_CLICK_SELECT_CLEAR_ALL = 0x7f0b0082;
		DLG_IMG_CLICK_SHARE = 0x7f0b0079;
		DLG_IMG_CLICK_USER_FOLDER = 0x7f0b007c;
		DLG_IMG_CLICK_USER_FOLDER_DELETE = 0x7f0b007d;
		DLG_IMG_CLICK_USER_FOLDER_DELETE_FILE = 0x7f0b007e;
		DLG_IMG_DISP_LIST = 0x7f0b0073;
		DLG_IMG_DISP_LIST_DETAIL = 0x7f0b0074;
		DLG_IMG_DISP_STAGGERED = 0x7f0b0076;
		DLG_IMG_DISP_THUMBNAIL = 0x7f0b0075;
		DLG_IMG_ORDER_DATE_NEW = 0x7f0b0084;
		DLG_IMG_ORDER_DATE_OLD = 0x7f0b0085;
		DLG_IMG_ORDER_NAME_ASC = 0x7f0b0086;
		DLG_IMG_ORDER_NAME_DESC = 0x7f0b0087;
		DLG_IMG_ORDER_SIZE_ASC = 0x7f0b0089;
		DLG_IMG_ORDER_SIZE_DESC = 0x7f0b0088;
		DLG_LABEL_CLICK_CHANGE = 0x7f0b008a;
		DLG_LABEL_CLICK_DELETE = 0x7f0b008b;
		DLG_TITLE_CONFIRM = 0x7f0b0071;
		DLG_TITLE_DATA_LIST = 0x7f0b0067;
		DLG_TITLE_FILE_INFO = 0x7f0b0066;
		DLG_TITLE_INPUT_USER_FOLDER = 0x7f0b006e;
		DLG_TITLE_LABEL_SETTING = 0x7f0b006f;
		DLG_TITLE_SELECT_FOLDER = 0x7f0b0072;
		DLG_TITLE_SELECT_SD_PATH = 0x7f0b0063;
		DLG_TITLE_USER_FOLDER_SETTING = 0x7f0b0070;
		DLG_USER_FOLDER_CLICK_CHANGE = 0x7f0b008e;
		// Because of name order, CLOSE (0x7f0b00de) is assigned before OPEN (0x7f0b00dd).
		DRAWER_CONTENT_CLOSE = 0x7f0b00de;
		DRAWER_CONTENT_OPEN = 0x7f0b00dd;
		LABEL_ALL = 0x7f0b001c;
		MENU_DISP_SETTING = 0x7f0b00d3;
		MENU_HELP = 0x7f0b00cd;
		MENU_ORDER = 0x7f0b00d0;
		MENU_SEARCH = 0x7f0b00ce;
		MENU_SETTING = 0x7f0b00d5;
		MSG_DELETE_CONFIRM = 0x7f0b0058;
		MSG_DELETE_USER_FOLDER_CONFIRM = 0x7f0b0059;
		MSG_ERR_FAIL_RENAME_FILE = 0x7f0b0062;
		MSG_ERR_OUT_OF_MEMORY_LOAD_IMAGE = 0x7f0b005b;
		MSG_LABEL_DELETE = 0x7f0b0055;
		MSG_LABEL_RELEASE = 0x7f0b0056;
		MSG_PROGRESS_IMAGE_STAGGERED = 0x7f0b005a;
		MSG_RENAME_CONFIRM = 0x7f0b0057;
		MSG_SD_DATA_COLLECT = 0x7f0b0044;
		MSG_SD_DATA_CONFIRM = 0x7f0b0043;
		MSG_SD_DATA_CONFIRM_DELETE = 0x7f0b003e;
		MSG_SD_DATA_CONFIRM_RELEASE_LABEL = 0x7f0b003f;
		MSG_SD_DATA_CONFIRM_RELEASE_USER_FOLDER = 0x7f0b0040;
		MSG_SD_DATA_CONFIRM_SET_LABEL = 0x7f0b0041;
		MSG_SD_DATA_CONFIRM_SET_USER_FOLDER = 0x7f0b0042;
		MSG_SD_DATA_DELETE = 0x7f0b004b;
		MSG_SD_DATA_DELETE_ANY = 0x7f0b004d;
		MSG_SD_DATA_DELETE_USER_FOLDER = 0x7f0b004c;
		MSG_SD_DATA_DELETE_USER_FOLDER_ANY = 0x7f0b004e;
		MSG_SD_DATA_NO_DELETE = 0x7f0b004f;
		MSG_SD_DATA_NO_DELETE_USER_FOLDER = 0x7f0b0050;
		MSG_SD_DATA_PROPATY_DLG = 0x7f0b0046;
		MSG_SD_DATA_SET = 0x7f0b0045;
		PREF_SD_PATHS = 0x7f0b009d;
		PREF_SUMMARY_CACHE_CAPACITY = 0x7f0b00c7;
		PREF_SUMMARY_DISP_IMAGE = 0x7f0b00be;
		PREF_SUMMARY_DISP_SIZE = 0x7f0b00c0;
		PREF_SUMMARY_DISP_STAGGERED_COLUMN_NUM = 0x7f0b00c3;
		PREF_SUMMARY_DISP_THUMBNAIL_SIZE = 0x7f0b00c1;
		PREF_SUMMARY_SD_PATH = 0x7f0b00c6;
		PREF_SUMMARY_SETTING_INFO_FOLDER_1 = 0x7f0b00ca;
		PREF_SUMMARY_SETTING_INFO_FOLDER_2 = 0x7f0b00cb;
		// Name order here puts DOC (0x7f0b0022) before PHOTO (0x7f0b001e), although by value these
		// run ALL, PHOTO, MOVIE, MUSIC, IMAGE, DOC, OFFICE, OTHER.
		STR_FOLDER_NAME_ALL = 0x7f0b001d;
		STR_FOLDER_NAME_DOC = 0x7f0b0022;
		STR_FOLDER_NAME_IMAGE = 0x7f0b0021;
		STR_FOLDER_NAME_MOVIE = 0x7f0b001f;
		STR_FOLDER_NAME_MUSIC = 0x7f0b0020;
		STR_FOLDER_NAME_OFFICE = 0x7f0b0023;
		STR_FOLDER_NAME_OTHER = 0x7f0b0024;
		STR_FOLDER_NAME_PHOTO = 0x7f0b001e;
		TAB_DESIGN_TITLE_METALLIC = 0x7f0b001a;
		TAB_DESIGN_TITLE_POP = 0x7f0b001b;
		TAB_DESIGN_TITLE_STANDARD = 0x7f0b0019;
		// This is the last assignment in the block. Once it runs, every field in the class holds
		// its final value.
		TITLE_BAR_DATA_NUM = 0x7f0b0011;
	}
}
