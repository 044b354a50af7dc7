/*
 * Keeps an SQLite database of built-in folders, user folders, labels and a file-extension table,
 * and caches query results in public parallel arrays. Tables are created from onCreate, and
 * onUpgrade drops and recreates the old folder tables. Default rows come from the static
 * folderDefaults and extensionTable and from string resources. Callers then run loadFolders,
 * loadUserFolders, loadLabels, loadUserFolderFiles or loadLabelFiles (or reloadAll) and read the
 * results through getters that index those arrays, so a getter only means something after its
 * loader has run. Writes go through the base-class helpers insertRecord, updateRecord and
 * deleteRecord, or through raw SQL built with String.format, and none of them refresh the cached
 * arrays.
 */
package com.drareren.lib.folderdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.drareren.lib.filehandler.ArrayIds;
import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewableFile;

import java.io.File;

public class DataFolderDatabase extends DatabaseBase {
	
	/**
	 * Application context when it can be obtained; it supplies string resources for the default
	 * rows and is passed to the base-class record helpers.
	 */
	Context context;

	public DataFolderDatabase(Context context){
		// Schema version 9 goes to the base class; onUpgrade checks for an old version of 8 or
		// less to decide whether the user-folder tables must be created.
		super(context, "DataFolder.db", 9);
		try {
			// If asking for the application context throws NullPointerException, the context as
			// given is kept instead.
			this.context = context.getApplicationContext();
		} catch (NullPointerException e) {
			e.printStackTrace();
			this.context = context;
		}
	}

	/**
	 * Built once at class load from the external storage root; the database path below is this
	 * string plus the file name.
	 */
	public static final String dataFolderPath = Environment.getExternalStorageDirectory() + "/data/data_folder/";
	public static final String dataFolderDbPath = dataFolderPath+"DataFolder.db";

	//////////////////////////////////////////////////////////////////
	// フォルダテーブルの初期値
	public static final String [][] folderDefaults = {
		{"すべてのデータ",	"0",	"0",	String.valueOf(0),	"1" },
		{"写真フォルダ",	"1",	"1",	String.valueOf(1),	"2" },
		{"動画フォルダ",	"2",	"2",	String.valueOf(2),	"3" },
		{"音楽フォルダ",	"3",	"2",	String.valueOf(3),	"4" },
		{"画像フォルダ",	"4",	"1",	String.valueOf(4),	"5" },
		{"文書フォルダ",	"5",	"2",	String.valueOf(5),	"6" },
		{"書類フォルダ",	"6",	"2",	String.valueOf(6),	"7" },
		{"その他",			"7",	"2",	String.valueOf(99),	"100" }
	};

	/**
	 * Each row is a folder number (2 to 7, or 100), an extension with its leading dot, and a MIME
	 * type. Row order becomes folder_extension_id in createExtensionTable, so on a fresh database
	 * inserting a row shifts the id of every later row.
	 */
	public static final String [][] extensionTable = {
		{"2",	".jpg",	"image/jpeg"},
		{"2",	".jpeg","image/jpeg"},
		{"3",	".mpg",	"video/*"},
		{"3",	".rm",	"application/vnd.rn-realmedia"},
		{"3",	".avi",	"video/*"},
		{"3",	".swf",	"application/x-shockwave-flash"},
		{"3",	".wmv",	"video/x-ms-wmv"},
		{"3",	".mov",	"video/quicktime"},
		{"3",	".mp4",	"video/*"},
		{"3",	".asf",	"video/x-ms-asf"},
		{"3",	".wvx",	"video/x-ms-wvx"},
		{"3",	".asx",	"video/asx"},
		{"3",	".amc",	"application/x-mpeg"},
		{"3",	".3g2",	"video/3gpp2"},
		{"3",	".3gp",	"video/3gpp"},
		{"3",	".webm","video/webm"},
		{"3",	".mts",	"video/avchd"},
		
		{"4",	".mp3",	"audio/*"},
		{"4",	".mid",	"audio/midi"},
		{"4",	".midi","audio/midi"},
		{"4",	".wav",	"audio/wav"},
		{"4",	".wave","audio/wav"},
		{"4",	".ra",	"audio/vnd.rn-realaudio"},
		{"4",	".ram",	"audio/vnd.rn-realaudio"},
		{"4",	".wma",	"audio/x-ms-wma"},
		{"4",	".wax",	"audio/x-ms-wax"},
		{"4",	".aac",	"audio/*"},
		{"4",	".m4a",	"audio/*"},

		{"5",	".gif",	"image/*"},
		{"5",	".png",	"image/*"},
		{"5",	".bmp",	"image/x-ms-bmp"},
		
		{"6",	".txt",	"text/plain"},
		{"6",	".html","text/html"},
		{"6",	".htm","text/html"},
		{"6",	".xml",	"text/xml"},

		{"7",	".doc",	"application/msword"},
		{"7",	".docx","application/msword"},
		{"7",	".xls",	"application/vnd.ms-excel"},
		{"7",	".xlsx","application/vnd.ms-excel"},
		{"7",	".pdf",	"application/*"},
		{"7",	".ppt",	"application/vnd.ms-powerpoint"},
		{"7",	".odt",	"application/*"},//OpenOffice.org Writer
		{"7",	".ods",	"application/*"},//OpenOffice.org Calc
		
		{"100",	".apk",	"application/vnd.android.package-archive"},
		{"100",	".db",	"application/*"},
		{"100",	".zip",	"application/x-zip-compressed"},
		{"100",	".lzh",	"application/x-lzh-compressed"},
		{"100",	".gz",	"application/x-gzip"},
		{"100",	".bz2",	"application/x-bz2-compressed"},
		{"100",	".tgz",	"application/x-compress"},
		{"100",	".z",	"application/x-compress"},
		{"100",	".cab",	"application/x-cab-compressed"},
		{"100",	".sit",	"application/x-stuffit"},
		{"100",	".tar",	"application/x-tar"},
		{"100",	".dat",	"text/plain"},
		{"100",	".jis",	"text/plain"},
		{"100",	".euc",	"text/plain"},
		{"100",	".sjis","text/plain"},
		{"100",	".sjs",	"text/plain"},
		{"100",	".asc",	"text/plain"},
		{"100",	".utf",	"text/plain"},
		{"100",	".utf8","text/plain"},
		{"100",	".svg",	"image/svg+xml"},
		{"100",	".exe",	"application/ms-download"},
		{"100",	".mdb",	"application/ms-access"},
		{"100",	".mde",	"application/ms-access"},
		{"100",	".pps",	"application/vnd.ms-powerpoint"},
		
	};
	
	/**
	 * Fixed at class load and equal to what getExtensionTableSize returns.
	 */
	public static final int extensionRowCount = extensionTable.length;

	public static int getExtensionTableSize() { return extensionTable.length; }
	public static String getExtensionName(int index) { return extensionTable[index][1]; }
	/**
	 * Turns the stored 1-based folder number into a 0-based index: the ".jpg" row with "2" gives
	 * 1, and an archive row with "100" gives 99.
	 */
	public static int getExtensionFolderIndex(int index) { return Integer.parseInt(extensionTable[index][0]) - 1; }
	public static String getExtensionMimeType(int index) { return extensionTable[index][2]; }
	
	/**
	 * Shifts the kind down by one and maps it: kind 2 gives 1, kind 5 gives 4, kind 100 gives 7
	 * (case 99), and kind 1 or any unlisted value falls to the default of 0. loadExtensions uses
	 * the result as an index into the short kind-name array.
	 */
	public static int getKindIndex(int kind) {
		int kindIndex = 0;
		switch (kind - 1) {
		case 1:
			kindIndex = 1;
			break;
		case 2:
			kindIndex = 2;
			break;
		case 3:
			kindIndex = 3;
			break;
		case 4:
			kindIndex = 4;
			break;
		case 5:
			kindIndex = 5;
			break;
		case 6:
			kindIndex = 6;
			break;
		case 99:
			kindIndex = 7;
			break;
		default:
		}
		return kindIndex;
	}

	// Doubles the quote character so a value can sit inside a quoted SQL literal
	private static String escapeSql(String value, String quote) {
		// A null value stays null, and String.format then writes it as the text null.
		return value == null ? null : value.replace(quote, quote + quote);
	}

	//////////////////////////////////////////////////////////////////
	// フォルダテーブル（読み込み済み）
	public boolean created = false;
	/**
	 * Row count from the last successful loadFolders. Every folder array below has this length and
	 * is in folder_id order.
	 */
	public int folderCount = 0;
	public int[] folderIds;
	public int[] folderImages;
	private static final int[] folderIconIds = {
		DrawableIds.folder_blue64n, DrawableIds.folder_green64n,
		DrawableIds.folder_yellow64n, DrawableIds.folder_red64n,
		DrawableIds.folder_green64n, DrawableIds.folder_black64n,
		DrawableIds.folder_black64n, DrawableIds.folder_blue64n,
	};
	public String[] folderNames;
	public int[] folderSettingNums; //未使用
	public int[] folderKinds;
	public int[] folderOrderKinds;
	public String[] folderPasswords;
	public int[] folderDispFlags; //未使用
	/**
	 * Filled by loadExtensions in extension-name order, with keys EXTENSION_ID,
	 * EXTENSION_FOLDER_ID, EXTENSION_NAME and EXTENSION_FOLDER_NAME; null until that runs.
	 */
	public  ContentValues[] extensions;
	public int extensionCount = 0;
	/**
	 * folderDefaults has eight rows. In this class, column 1 supplies folder_image, column 2 the
	 * default folder_setting_kind and column 3 the value returned by getDefaultFolderKind. Display
	 * names come from string resources, not column 0.
	 */
	public static final int folderRowCount = folderDefaults.length;
	/**
	 * Parallel arrays from loadLabels for a single label_folder, ordered by label_id; null until
	 * the first successful load.
	 */
	public int[] labelIds;
	public int[] labelFolders;
	public String[] labelNames;
	public int labelCount = 0;
	/**
	 * Set true by loadUserFolderFiles and loadLabelFiles as soon as they start, even if the query
	 * then fails; only resetLoading clears it.
	 */
	public boolean loading = false;
	/**
	 * Paths from the last loadLabelFiles. labelFileCount says how many are valid, and resetLoading
	 * zeroes that count without clearing the array.
	 */
	public String[] labelFilePaths;
	public int labelFileCount = 0;
	
	///////for UserFolder////
	public int userFolderCount = 0;
	/**
	 * Parallel arrays from loadUserFolders, joined with tb_user_folder_setting and ordered by
	 * user_folder_id; null before the first load.
	 */
	public int[] userFolderIds;
	public int[] userFolderImages;
	public String[] userFolderNames;
	public  int[] userFolderSettingNums;
	public int[] userFolderKinds;
	public int[] userFolderOrderKinds;
	public String[] userFolderPasswords;
	public  int[] userFolderDispFlags;
	
	public boolean userFolderFilesLoading = false;
	/**
	 * Paths from loadUserFolderFiles for one folder id; the first userFileCount entries are valid.
	 */
	public  String[] userFolderFilePaths;
	public int userFileCount = 0;
	////////////////
	
	public int extraCount = 0;
	/**
	 * -1 means no folder has been picked; selectFolder sets it, and isFolderMissing tests for a
	 * negative value.
	 */
	private int currentFolderId = -1;
	
	
	/**
	 * Runs only when prepareDatabase in the base class returns true. Each create method logs and
	 * returns when its statement fails, so one failure does not stop the others.
	 */
	public void createTables(SQLiteDatabase db) {
		if (prepareDatabase(db)) {
			createFolderTable(db);
			createFolderSettingTable(db);
			createExtensionTable(db);
			createLabelTable(db);
			createLabelFileTable(db);
			createUserFolderTable(db);
			createUserFolderSettingTable(db);
			createUserFolderFileTable(db);
		}
	}
	
	/**
	 * Failures, including a view that does not exist, are logged and swallowed so onUpgrade can go
	 * on to the next step.
	 */
	protected void dropCapacityView(SQLiteDatabase db) {
		String query = "";
		try {
			query += "drop view vw_data_capacity";
			db.execSQL(query);
			Log.v("DropTbl", "SUCCESS:" + query);
		} catch (SQLException e) {
			Log.v("DropTbl", "ERROR:" + query);
		} catch (NullPointerException e) {
			Log.v("DropTbl", "ERROR:No Table(vw_data_capacity)");
		}
	}
	
	/**
	 * Logs and swallows failures the same way as dropCapacityView.
	 */
	public void dropDataFileTable(SQLiteDatabase db, int oldVersion) {
		String query = "";
		try {
			query += "drop table tb_data_file";
			db.execSQL(query);
			Log.v("DropTbl", "SUCCESS:" + query);
		} catch (SQLException e) {
			Log.v("DropTbl", "ERROR:" + query);
		} catch (NullPointerException e) {
			Log.v("DropTbl", "ERROR:No Table(tb_data_file)");
		}
	}
	
	/**
	 * Dropping this table lets createFolderTable in onUpgrade succeed and reseed the defaults; the
	 * setting and extension tables are not dropped here.
	 */
	protected void dropDataFolderTable(SQLiteDatabase db, int oldVersion) {
		String query = "";
		try {
			query += "drop table tb_data_folder";
			db.execSQL(query);
			Log.v("DropTbl", "SUCCESS:" + query);
		} catch (SQLException e) {
			Log.v("DropTbl", "ERROR:" + query);
		} catch (NullPointerException e) {
			Log.v("DropTbl", "ERROR:No Table(tb_data_folder)");
		}
	}
	
	/**
	 * If the table already exists, execSQL throws, the method returns early and no defaults are
	 * inserted, so seeding happens only into a freshly created table.
	 */
	public void createFolderTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text )" ,
							"tb_data_folder", "folder_id", "folder_image", "folder_fname") );
			Log.v("CreateTBLForFolder", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForFolder", e.getMessage());
			return;
		}
		// Localized names in folderDefaults row order; the loop below needs at least
		// folderRowCount of them.
		String[] names = {
			context.getString(StringIds2.STR_FOLDER_NAME_ALL),
			context.getString(StringIds2.STR_FOLDER_NAME_PHOTO),
			context.getString(StringIds2.STR_FOLDER_NAME_MOVIE),
			context.getString(StringIds2.STR_FOLDER_NAME_MUSIC),
			context.getString(StringIds2.STR_FOLDER_NAME_IMAGE),
			context.getString(StringIds2.STR_FOLDER_NAME_DOC),
			context.getString(StringIds2.STR_FOLDER_NAME_OFFICE),
			context.getString(StringIds2.STR_FOLDER_NAME_OTHER)
		};
		// Folder ids are i + 1, so 1 to 8; for example, row index 4 gets id 5 and image 4 from
		// column 1.
		for (int i = 0; i < folderRowCount; i++) {
			insertDataFolder(db,
					i + 1,
					Integer.valueOf(folderDefaults[i][1]).intValue(),
					names[i]
					);
		}
	}
	
	/**
	 * Inserts by column position, with the name placed inside double quotes. Exceptions are
	 * printed or dropped, so the seeding loop keeps going after a bad row.
	 */
	public void insertDataFolder(SQLiteDatabase db, int fileId, int folderImage, String folderName) {
		try {
			db.execSQL(
					String.format("insert into %s values(%d, %d, \"%s\")" ,
							"tb_data_folder", fileId, folderImage, folderName));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}

	/**
	 * Returns early when the table already exists, just as createFolderTable does. Because
	 * onUpgrade does not drop this table, stored kinds and orders survive an upgrade.
	 */
	public void createFolderSettingTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s integer,  %s integer, %s integer, %s text, %s integer)" ,
							"tb_data_folder_setting", "folder_setting_id", "folder_setting_folder_id", "folder_setting_num", "folder_setting_kind", "folder_setting_order_kind", "folder_setting_password", "folder_setting_disp_flag") );
			Log.v("CreateTBLForFolderSetting", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForFolderSetting", e.getMessage());
			return;
		}
		// Setting row n points at folder n. Number and order kind start at 0, the password is
		// empty, the display flag is 1, and the kind comes from column 2 (row index 4 gives 1).
		for (int i = 0; i < folderDefaults.length; i++) {
			insertFolderSetting(db,
					i + 1,
					i + 1,
					0,
					Integer.valueOf(folderDefaults[i][2]).intValue(),
					0,
					"",
					1//表示
					);
		}
	}
	
	/**
	 * Positional, exception-swallowing insert, like insertDataFolder.
	 */
	public void insertFolderSetting(SQLiteDatabase db, int folderSettingId, int folderId, int num, int kind, int order_kind, String password, int dispFlag){
		try {
			db.execSQL(
					String.format("insert into %s values(%d, %d, %d, %d, %d, \"%s\", %d)" ,
							"tb_data_folder_setting", folderSettingId, folderId, num, kind, order_kind, password, dispFlag));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}

	/**
	 * Only the extension and its folder number are stored; the MIME type stays in the static table
	 * and is reached by position through getExtensionMimeType.
	 */
	public void createExtensionTable(SQLiteDatabase db) {
		//////////////////////////////////////////////////////////////////
		// テーブルを作る
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text )" ,
							"tb_data_folder_extension", "folder_extension_id", "folder_extension_folder_id", "folder_extension_name") );
			Log.v("CreateTBLForFolderExtension", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForFolderExtension", e.getMessage());
			return;
		}
		// Ids follow extensionTable order: ".jpg" is 1 and ".jpeg" is 2.
		for (int i = 0; i < extensionTable.length; i++) {
			insertDataFolderExtension(db,
					i + 1,
					Integer.valueOf(extensionTable[i][0]).intValue(),
					extensionTable[i][1]
					);
		}
	}
	
	
	
	public void insertDataFolderExtension(SQLiteDatabase db, int extensionId, int folderId, String extensionName){
		try {
			db.execSQL(
					String.format("insert into %s values(%d, %d, \"%s\")" ,
							"tb_data_folder_extension", extensionId, folderId, extensionName));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}

	
	/**
	 * Closes the base database when this object is finalized.
	 */
	@Override
	protected void  finalize() {
		closeDatabase();
	}
	
	/**
	 * Always returns true; the result of reloadAll is discarded.
	 */
	public boolean reload() {
		reloadAll();
		return true;
	}

	/**
	 * loadFolders already ends by calling loadExtensions, so the extensions are read twice. The
	 * loaders' false results are not checked; only a thrown exception makes this return false.
	 */
	public boolean reloadAll() {
		boolean ret = true;
		try {
			loadFolders();
			
			loadUserFolders();
			
			loadExtensions();
			
		} catch (Exception e) {
			ret = false;
			Log.v("DB_Data", "SetDB失敗");
			
		}
		return ret;
	}
	
	/**
	 * Reloads only when openDatabase accepts databaseType; the result reports the open, not the
	 * load.
	 */
	public boolean reloadFolder(int databaseType) {
		boolean ret = false;
		if (openDatabase(databaseType)) {
			reload();
			ret = true;
		}
		return ret;
	}
	
	
	public boolean loadFolders() {
		// Inner join on folder_id = folder_setting_folder_id, so a folder without a setting row is
		// left out. The eight selected columns are read by position below.
		String query = String.format(
				"select %s, %s, %s, %s, %s, %s, %s, %s from %s, %s where %s = %s order by %s ASC",
				"folder_id", "folder_image", "folder_fname",
				"folder_setting_num", "folder_setting_kind", "folder_setting_order_kind", "folder_setting_password", "folder_setting_disp_flag",
				"tb_data_folder", "tb_data_folder_setting",
				"folder_id", "folder_setting_folder_id", "folder_id");
		Log.v("DB_Data", query);
		Cursor c;
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			// On a failed query the count drops to 0 but the old arrays stay, so the count-guarded
			// getters fall back to their defaults.
			folderCount = 0;
			e.printStackTrace();
			return false;
		}
		folderCount = c.getCount();
		folderIds = new int[folderCount];
		folderImages = new int[folderCount];
		folderNames = new String[folderCount];
		folderSettingNums = new int[folderCount];
		folderKinds = new int[folderCount];
		folderOrderKinds = new int[folderCount];
		folderPasswords = new String[folderCount];
		folderDispFlags = new int[folderCount];
		// The cursor starts before the first row; moveToFirst followed by folderCount steps reads
		// each row once.
		c.moveToFirst();
		for (int ix = 0; ix < folderCount; ix ++) {
			folderIds[ix] = c.getInt(0);
			folderImages[ix] = c.getInt(1);
			folderNames[ix] = c.getString(2);
			folderSettingNums[ix] = c.getInt(3);
			folderKinds[ix] = c.getInt(4);
			folderOrderKinds[ix] = c.getInt(5);
			folderPasswords[ix] = c.getString(6);
			folderDispFlags[ix] = c.getInt(7);
			c.moveToNext();
		}
		c.close();
		// The result is whatever loadExtensions returns, so a folder load that worked still
		// reports false if the extension query fails.
		return loadExtensions();
	}
	
	public boolean loadExtensions() {
		int ix;
		// select * yields columns in table order (id, folder number, name), and rows come sorted
		// by extension name, so positions in extensions are not in id order.
		String query = String.format(
				"select %s.* from %s order by %s ASC",
				"tb_data_folder_extension", "tb_data_folder_extension",
				"folder_extension_name");
		Log.v("DB_Data", query);
		Cursor c;
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return false;
		}
		extensionCount = c.getCount();
		extensions = new ContentValues[extensionCount];
		// Short kind labels, indexed through getKindIndex; the array needs at least eight entries
		// for folder number 100 to map to index 7.
		String[] kindNames = context.getResources().getStringArray(ArrayIds.STR_SHORT_FOLDER_KINDS);
		c.moveToFirst();
		for (ix = 0; ix < extensionCount; ix ++) {
			ContentValues values = new ContentValues();
			int extensionId = c.getInt(0);
			int extensionFolderId = c.getInt(1);
			String extensionName = c.getString(2);
			// Example: ".mp3" has folder number 4, getKindIndex(4) is 3, so its label is
			// kindNames[3].
			String folderName = kindNames[getKindIndex(extensionFolderId)];
			values.put("EXTENSION_ID", extensionId);
			values.put("EXTENSION_FOLDER_ID", extensionFolderId);
			values.put("EXTENSION_NAME", extensionName);
			values.put("EXTENSION_FOLDER_NAME", folderName);
			extensions[ix] = values;
			c.moveToNext();
		}
		c.close();
		return true;
	}
	
	public boolean loadLabels(int label_folder) {
		// Labels of one label_folder, ordered by id. On a query failure, labelCount becomes 0 and
		// the arrays keep their previous contents.
		String query = String.format(
				"select * from %s where %s order by %s ",
				"tb_data_label", String.format("%s = %d", "label_folder", label_folder),
				"label_id");
		Log.v("DB_Data", query);
		Cursor c;
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			labelCount = 0;
			e.printStackTrace();
			return false;
		}
		labelCount = c.getCount();
		labelIds = new int[labelCount];
		labelFolders = new int[labelCount];
		labelNames = new String[labelCount];
		c.moveToFirst();
		for (int ix = 0; ix < labelCount; ix ++) {
			labelIds[ix] = c.getInt(0);
			labelFolders[ix] = c.getInt(1);
			labelNames[ix] = c.getString(2);
			c.moveToNext();
		}
		c.close();
		return true;
	}
	
	public int getFolderId(int folderIndex) {
		// The guard only checks that something is loaded; folderIndex must still be below
		// folderCount.
		return (getFolderCount() > 0) ? folderIds[folderIndex] : 0;
	}
	
	public String getFolderName(int folderIndex) {
		return (getFolderCount() > 0) ? folderNames[folderIndex] : "";
	}

	public int getFolderKind(int folderIndex) {
		return (getFolderCount() > 0) ? folderKinds[folderIndex] : 0;
	}
	
	public int getDefaultFolderKind(int folderIndex) {
		// Reads folderDefaults column 3, not the database. folderRowCount is the constant 8, so
		// the guard always passes; index 7 gives 99.
		return (folderRowCount > 0) ? Integer.valueOf(folderDefaults[folderIndex][3]).intValue() : 0;
	}
	
	public int getFolderOrderKind(int folderIndex) {
		return (getFolderCount() > 0) ? folderOrderKinds[folderIndex] : 0;
	}

	public int getFolderCount() {
		return folderCount;
	}
	
	public int getLabelCount() {
		return labelCount;
	}

	
	/**
	 * Accepts an extension with or without its dot, so "jpg" becomes ".jpg". Matching ignores case
	 * and the loop does not stop at a match, so a later duplicate wins. The stored folder number
	 * is reduced by one: ".mp3" gives 3, ".apk" gives 99, and so does an unmatched extension.
	 * loadExtensions must have run first, because extensions is null until then.
	 */
	public int findFolderIdByExtension(String extension) {
		// Same default as the 100 used by the catch-all rows of extensionTable.
		int ret = 100;
		
		String extensionStr = extension;
		// A dot anywhere counts, so "tar.gz" is kept as it is, matches no stored extension, and
		// gives 99.
		if (-1 == extension.indexOf(".")) {
			extensionStr = "." + extension;
		}
		for (int ix = 0; ix < extensions.length; ix ++) {
			ContentValues extensionValues = extensions[ix];
			String storedExtension = (String)extensionValues.get("EXTENSION_NAME");
			if (extensionStr.equalsIgnoreCase(storedExtension)) {
				ret = (Integer)extensionValues.get("EXTENSION_FOLDER_ID");
			}
		}
		return ret - 1;
	}
	
	/**
	 * Returns false only when loadLabels throws; loadLabels returning false after a failed query
	 * still comes back as true here.
	 */
	public boolean tryLoadLabels(int labelFolderId, int folderKind) {
		boolean ret = true;
		try {
			loadLabels(labelFolderId);
		} catch (Exception e) {
			ret = false;
			Log.v("DB_Data", "SetDataDB失敗");
			
		}
		return ret;
	}
	
	/**
	 * Makes folder the current one and loads its labels.
	 */
	public void selectFolder(int folder) {
		currentFolderId = folder;
		// The folder value is used directly as label_folder for the labels.
		tryLoadLabels(folder, -1);
	}

	/**
	 * Widened to long; still -1 before any call to selectFolder.
	 */
	public long getCurrentFolderId() {
		return currentFolderId;
	}

	/**
	 * True when no folder has been selected.
	 */
	public boolean isFolderMissing(long folderId) {
		return folderId < 0;
	}

	/**
	 * Returns false only when loadUserFolderFiles throws, not when it returns false.
	 */
	public boolean tryLoadUserFolderFiles(int folderId) {
		boolean ret = true;
		try {
			loadUserFolderFiles(folderId);
		} catch (Exception e) {
			ret = false;
			Log.v("DB_Data", "SetUserDataDB失敗");
			
		}
		return ret;
	}
	
	/**
	 * Removes the label first, then every tb_data_label_file row that points at it, so no file
	 * links remain for the deleted id.
	 */
	public void deleteLabel(int labelId) {
		String whereClause = "label_id = " + labelId; 
		deleteRecord(context, "tb_data_label", whereClause);
		whereClause = "label_file_label_id = " + labelId; 
		deleteRecord(context, "tb_data_label_file", whereClause);
	}

	/**
	 * Used by onUpgrade. Each create logs and returns when its table already exists, so existing
	 * labels survive.
	 */
	protected void createLabelTables(SQLiteDatabase db) {
		createLabelTable(db);
		createLabelFileTable(db);
	}

	public void createLabelTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text)" ,
							"tb_data_label", "label_id", "label_folder", "label_name") );
			Log.v("CreateTBLForLabel", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForLabel", e.getMessage());
			return;
		}
	}

	public void createLabelFileTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text, %s text)" ,
							"tb_data_label_file", "label_file_id", "label_file_label_id", "label_file_file_path", "label_file_file_name") );
			Log.v("CreateTBLForLabelFile", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForLabelFile", e.getMessage());
			return;
		}
	}

	/**
	 * The insert methods below add 1 to this value to choose the next id.
	 */
	public int maxLabelId() {
		return (getMaxId("label_id", "tb_data_label"));
	}
	
	public int maxLabelFileId() {
		return (getMaxId("label_file_id", "tb_data_label_file"));
	}
	
	public int insertLabel(int folderId, String name) {
		// The new id is one more than what getMaxId reports for label_id, and it is returned so
		// the caller can attach files to it.
		int labelId = maxLabelId() + 1;
		ContentValues values = new ContentValues();
		values.put("label_id", labelId);
		values.put("label_folder", folderId);
		values.put("label_name", name);
		insertRecord(context, values, "tb_data_label");
		return labelId;
	}
	
	public void insertLabelFile(int labelId, String labelFilePath, String fileName) {
		int labelFileId = maxLabelFileId() + 1;
		ContentValues values = new ContentValues();
		values.put("label_file_id", labelFileId);
		values.put("label_file_label_id", labelId);
		values.put("label_file_file_path", labelFilePath);
		values.put("label_file_file_name", fileName);
		insertRecord(context, values, "tb_data_label_file");

	}

	/**
	 * The stored name comes from the new path through ViewableFile.getName, which keeps the path
	 * and name columns in step.
	 */
	public void updateLabelFile(int labelFileId, String labelFilePath) {
		String whereClause = "label_file_id = " + labelFileId;
		File file = new ViewableFile(labelFilePath, this);
		ContentValues values = new ContentValues();
		values.put("label_file_file_path", labelFilePath);
		values.put("label_file_file_name", file.getName());
		updateRecord(context, values, "tb_data_label_file", whereClause);
	}

	public void deleteLabelFile(int labelFileId) {
		String whereClause = "label_file_id = " + labelFileId; 
		deleteRecord(context, "tb_data_label_file", whereClause);
	}
	
	public void deleteLabelFileByPath(String labelFilePath) {
		// Example: a path a"b.txt is written as "a""b.txt" inside the double-quoted literal.
		String whereClause = "label_file_file_path = \"" + escapeSql(labelFilePath, "\"") + "\""; 
		deleteRecord(context, "tb_data_label_file", whereClause);
	}

	public void setLabelName(int labelId, String labelName) {
		String whereClause = "label_id = "+labelId; 
		ContentValues values = new ContentValues();
		values.put("label_name", labelName);
		updateRecord(context, values, "tb_data_label", whereClause);
	}


	public void setUserFolderName(int userFolderId, String userFolderName) {
		String whereClause = "user_folder_id = "+userFolderId; 
		ContentValues values = new ContentValues();
		values.put("user_folder_name", userFolderName);
		updateRecord(context, values, "tb_user_folder", whereClause);
	}
	
	public void setFolderKind(int folderId, int folderKind) {
		// The folderId argument is treated as a position in the loaded folder arrays and turned
		// into the real folder_id through getFolderId, so loadFolders must have run first.
		String whereClause = "folder_setting_folder_id = "+getFolderId(folderId); 
		ContentValues values = new ContentValues();
		values.put("folder_setting_kind", folderKind);
		updateRecord(context, values, "tb_data_folder_setting", whereClause);
	}

	public void setUserFolderKind(int folderId, int folderKind) {
		// Same position-to-id conversion, through getUserFolderId; a position past the end gives
		// -1, which matches no row.
		String whereClause = "user_folder_setting_folder_id = "+getUserFolderId(folderId); 
		ContentValues values = new ContentValues();
		values.put("user_folder_setting_kind", folderKind);
		updateRecord(context, values, "tb_user_folder_setting", whereClause);
	}

	public void setFolderOrderKind(int folderId, int folderOrderKind) {
		String whereClause = "folder_setting_folder_id = "+getFolderId(folderId); 
		ContentValues values = new ContentValues();
		values.put("folder_setting_order_kind", folderOrderKind);
		updateRecord(context, values, "tb_data_folder_setting", whereClause);
	}
	
	public void setUserFolderOrderKind(int folderId, int folderOrderKind) {
		String whereClause = "user_folder_setting_folder_id = "+getUserFolderId(folderId); 
		ContentValues values = new ContentValues();
		values.put("user_folder_setting_order_kind", folderOrderKind);
		updateRecord(context, values, "tb_user_folder_setting", whereClause);
	}
	
	/**
	 * Changes only the stored folder number; extensions keeps the old value until loadExtensions
	 * runs again.
	 */
	public void setExtensionFolder(int extensionId, int folderId) {
		String whereClause = "folder_extension_id = " + extensionId;
		ContentValues values = new ContentValues();
		values.put("folder_extension_folder_id", folderId);
		updateRecord(context, values, "tb_data_folder_extension", whereClause);
	}
	
	/**
	 * Positional insert into tb_user_folder, like insertDataFolder.
	 */
	public void insertUserFolder(SQLiteDatabase db, int fileId, int folderImage, String folderName) {
		try {
			db.execSQL(
					String.format("insert into %s values(%d, %d, \"%s\")" ,
							"tb_user_folder", fileId, folderImage, folderName));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}
	
	
	public void createUserFolderTable(SQLiteDatabase db){
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text)" ,
							"tb_user_folder", "user_folder_id", "user_folder_image", "user_folder_name") );
			Log.v("CreateTBLForUserFolder", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForUserFolder", e.getMessage());
			return;
		}
		// Creates one user folder per resource name, with ids from 1. Each image comes from the
		// folderDefaults row with the same index, so the resource array must not have more than
		// eight names.
		String[] names = context.getResources().getStringArray(ArrayIds.STR_USER_FOLDER_NAMES);
		for (int i = 0; i < names.length; i++) {
			insertUserFolder(db,
					i + 1,
					Integer.valueOf(folderDefaults[i][1]).intValue(),
					names[i]
					);
		}
	}
	
	public void createUserFolderSettingTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s integer, %s integer, %s integer, %s text, %s integer)" ,
							"tb_user_folder_setting", "user_folder_setting_id", "user_folder_setting_folder_id", "user_folder_setting_num", "user_folder_setting_kind", "user_folder_setting_order_kind", "user_folder_setting_password", "user_folder_setting_disp_flag") );
			Log.v("CreateTBLForLabel", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForLabel", e.getMessage());
			return;
		}
		// Seeds folderDefaults.length setting rows, all with kind 1, whatever the number of user
		// folders; loadUserFolders shows only user folders that have a matching setting row.
		for (int i = 0; i < folderDefaults.length; i++) {
			insertUserFolderSetting(db,
					i + 1,
					i + 1,
					0,
					1,
					0,
					"",
					1//表示
					);
		}
	}
	
	public void insertUserFolderSetting(SQLiteDatabase db, int userFolderSettingId, int userFolderId, int num, int kind, int order_kind, String password, int dispFlag){
		try {
			db.execSQL(
					String.format("insert into %s values(%d, %d, %d, %d, %d, \"%s\", %d)" ,
							"tb_user_folder_setting", userFolderSettingId, userFolderId, num, kind, order_kind, password, dispFlag));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
		}
	}
	public int getUserFolderCount(){
		return userFolderCount;
	}
	
	public int getUserFolderId(int userFolderIndex) {
		// Checks only the upper bound, and needs loadUserFolders to have run, because
		// userFolderIds is null before then.
		return (userFolderIndex < userFolderIds.length) ? userFolderIds[userFolderIndex] : -1;
	}
	public String getUserFolderName(int userFolderIndex) {
		return (userFolderIndex < userFolderNames.length) ? userFolderNames[userFolderIndex] : null;
	}
	
	public int getUserFolderKind(int userFolderIndex){
		return (getUserFolderCount() > 0) ? userFolderKinds[userFolderIndex] : 0;
	}
	
	public int getUserFolderOrderKind(int userFolderIndex){
		return (getUserFolderCount() > 0) ? userFolderOrderKinds[userFolderIndex] : 0;
	}
	
	public void createUserFolderFileTable(SQLiteDatabase db) {
		try {
			db.execSQL(
					String.format("create table %s ( %s integer primary key, %s integer, %s text, %s text)" ,
							"tb_user_folder_file", "user_folder_file_id", "user_folder_file_folder_id", "user_folder_file_path", "user_folder_file_name") );
			Log.v("CreateTBLForLabelFile", "SUCCESS");
		} catch (SQLException e) {
			Log.v("CreateTBLForLabelFile", e.getMessage());
			return;
		}
	}
	
	public int maxUserFolderFileId() {
		return (getMaxId("user_folder_file_id", "tb_user_folder_file"));
	}
	
	public void insertUserFolderFile(int folderId, String userFolderFilePath,String fileName) {
		// The next id is one more than getMaxId reports for this table.
		int userFolderFileId = maxUserFolderFileId() + 1;
		ContentValues values = new ContentValues();
		values.put("user_folder_file_id", userFolderFileId);
		values.put("user_folder_file_folder_id", folderId);
		values.put("user_folder_file_path", userFolderFilePath);
		values.put("user_folder_file_name", fileName);
		insertRecord(context, values, "tb_user_folder_file");
	}
	
	public void deleteUserFolderFile(int userFolderFileId) {
		String whereClause = "user_folder_file_id = " + userFolderFileId; 
		deleteRecord(context, "tb_user_folder_file", whereClause);
	}
	
	public void deleteUserFolderFileByPath(String userFolderFilePath) {
		String whereClause = "user_folder_file_path = \"" + escapeSql(userFolderFilePath, "\"") + "\""; 
		deleteRecord(context, "tb_user_folder_file", whereClause);
	}
	
	public void deleteUserFolderFileByName(int folderId,String fileName) {
		// The given string is used as the path, and its last segment as the name. If no row
		// matches, the lookup returns 0 and the delete targets id 0.
		deleteUserFolderFile(findUserFolderFileId(folderId,fileName,new File(fileName).getName()));
	}
	
	/**
	 * Works like loadFolders, but on the user tables, and does not reload extensions.
	 */
	public boolean loadUserFolders() {
		Cursor c = null;
		String query = String.format(
				"select %s, %s, %s, %s, %s, %s, %s, %s from %s, %s where %s = %s order by %s ASC",
				"user_folder_id", "user_folder_image", "user_folder_name",
				"user_folder_setting_num", "user_folder_setting_kind", "user_folder_setting_order_kind", "user_folder_setting_password", "user_folder_setting_disp_flag",
				"tb_user_folder", "tb_user_folder_setting",
				"user_folder_id", "user_folder_setting_folder_id", "user_folder_id");
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			// Count goes to 0 while the old arrays stay in place.
			userFolderCount = 0;
			return false;
		}
		userFolderCount = c.getCount();
		userFolderIds = new int[userFolderCount];
		userFolderImages = new int[userFolderCount];
		userFolderNames = new String[userFolderCount];
		userFolderSettingNums = new int[userFolderCount];
		userFolderKinds = new int[userFolderCount];
		userFolderOrderKinds = new int[userFolderCount];
		userFolderPasswords = new String[userFolderCount];
		userFolderDispFlags = new int[userFolderCount];
		c.moveToFirst();
		for (int ix = 0; ix < userFolderCount; ix ++) {
			userFolderIds[ix] = c.getInt(0);
			userFolderImages[ix] = c.getInt(1);
			userFolderNames[ix] = c.getString(2);
			userFolderSettingNums[ix] = c.getInt(3);
			userFolderKinds[ix] = c.getInt(4);
			userFolderOrderKinds[ix] = c.getInt(5);
			userFolderPasswords[ix] = c.getString(6);
			userFolderDispFlags[ix] = c.getInt(7);
			c.moveToNext();
		}
		c.close();
		
		return true;
	}
	
	public boolean loadUserFolderFiles(int folderId) {
		boolean ret = false;
		
		loading = true;
		
		// The query has no order by, so paths come back in whatever order SQLite returns them.
		String query = String.format(
				"select %s from %s where %s = %d",
				"user_folder_file_path", "tb_user_folder_file",
				"user_folder_file_folder_id", folderId);
		Log.v("tb_user_folder_file", query);
		Cursor c;
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		userFileCount = c.getCount();
		userFolderFilePaths = new String[userFileCount];
		c.moveToFirst();
		for (int ix = 0; ix < userFileCount; ix ++) {
			userFolderFilePaths[ix] = c.getString(0);
			c.moveToNext();
		}
		c.close();
		return true;
	}

	/**
	 * Returns the first matching id, or 0 when the query fails or no row matches. Single quotes in
	 * the path and name are doubled.
	 */
	public int findUserFolderFileId(int folderId, String userFolderFilePath, String fileName) {
		int ret = 0;
		Cursor c;
		String query = String.format(
				"select %s from %s where %s = %d and %s = '%s' and %s = '%s'",
				"user_folder_file_id", "tb_user_folder_file",
				"user_folder_file_folder_id", folderId, "user_folder_file_path", escapeSql(userFolderFilePath, "'"),
				"user_folder_file_name", escapeSql(fileName, "'"));
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		// Only the first row is read; the moveToNext after it does not change the result.
		ret = c.moveToFirst() ? c.getInt(0) : 0;
		c.moveToNext();
		c.close();
		return ret;
	}
	
	public int countFiles(int folderId) {
		int ret = 0;
		Cursor c;
		String query = String.format(
				"select count(%s) from %s where %s = %d",
				"user_folder_file_id", "tb_user_folder_file",
				"user_folder_file_folder_id", folderId);
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		// count() always yields exactly one row, so moveToFirst lands on it; a folder with no
		// files gives 0.
		c.moveToFirst();
		ret = c.getInt(0);
		c.moveToNext();
		c.close();
		return ret;
	}
 	
	/**
	 * Same rules as findUserFolderFileId: the first match is returned, 0 on a failed query or no
	 * match.
	 */
	public int findLabelFileId(int labelId, String labelFilePath, String fileName) {
		int ret = 0;
		Cursor c;
		String query = String.format(
				"select %s from %s where %s = %d and %s = '%s' and %s = '%s'",
				"label_file_id", "tb_data_label_file",
				"label_file_label_id", labelId, "label_file_file_path", escapeSql(labelFilePath, "'"),
				"label_file_file_name", escapeSql(fileName, "'"));
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		ret = c.moveToFirst() ? c.getInt(0) : 0;
		c.moveToNext();
		c.close();
		return ret;
	}

	/**
	 * Searches across all labels, so when a path is linked under several labels only the first
	 * row's id comes back.
	 */
	public int findLabelFileIdByPath(String labelFilePath) {
		int ret = 0;
		Cursor c;
		String query = String.format(
				"select %s from %s where %s = '%s'",
				"label_file_id", "tb_data_label_file",
				"label_file_file_path", escapeSql(labelFilePath, "'"));
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		ret = c.moveToFirst() ? c.getInt(0) : 0;
		c.moveToNext();
		c.close();
		return ret;
	}

	/**
	 * Returns "" when the query fails or the label does not exist.
	 */
	public String getLabelNameById(int labelId) {
		String ret = "";
		Cursor c;
		String query = String.format(
				"select %s from %s where %s = %d",
				"label_name", "tb_data_label",
				"label_id", labelId);
		Log.v("DB_Data", query);
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		ret = c.moveToFirst() ? c.getString(0) : "";
		c.moveToNext();
		c.close();
		return ret;
	}

	public String [] getLabelFilePaths() {
		// Copies only the labelFileCount valid entries; after resetLoading this is an empty array
		// even though labelFilePaths still holds data.
		String [] labelFilePaths = new String[labelFileCount];
		for (int ix = 0; ix < labelFilePaths.length; ix ++) {
			labelFilePaths[ix] = this.labelFilePaths[ix];
		}
		return labelFilePaths;
	}
	
	public String [] getUserFolderFilePaths() {
		// Copy of the first userFileCount entries from the last loadUserFolderFiles.
		String [] userFolderFilePaths = new String[userFileCount];
		for (int ix = 0; ix < userFolderFilePaths.length; ix ++) {
			userFolderFilePaths[ix] = this.userFolderFilePaths[ix];
		}
		return userFolderFilePaths;
	}
	
	public boolean loadLabelFiles(int labelFolder, int labelId) {
		boolean ret = false;
		
		loading = true;
		
		// The join keeps only rows whose label has this id and also belongs to labelFolder, so a
		// label id from another folder yields no paths.
		String query = String.format(
				"select %s from %s, %s where %s = %s and %s = %d and %s = %d", 
				"label_file_file_path", "tb_data_label_file", "tb_data_label",
				"label_id", "label_file_label_id",
				"label_folder", labelFolder, "label_file_label_id", labelId);
		Log.v("DB_Data", query);
		Cursor c;
		try {
			c = rawQuery(query);
		} catch (Exception e) {
			return ret;
		}
		labelFileCount = c.getCount();
		labelFilePaths = new String[labelFileCount];
		c.moveToFirst();
		for (int ix = 0; ix < labelFileCount; ix ++) {
			labelFilePaths[ix] = c.getString(0);
			c.moveToNext();
		}
		c.close();
		return true;
	}
	
	/**
	 * Rewrites every link stored under oldFilePath, first in the label table and then, through
	 * updateUserFolderFile, in the user-folder table. The name column becomes the last segment of
	 * the new path.
	 */
	public boolean updateLabelFile(String oldFilePath, String newFilePath) {
		boolean ret = true;
		
		Cursor c;
		try {
			File newFile = new File(newFilePath);
			String query = String.format(
					"update %s set %s = '%s', %s = '%s' where %s = '%s'",
					"tb_data_label_file",
					"label_file_file_path",
					escapeSql(newFilePath, "'"), "label_file_file_name", escapeSql(newFile.getName(), "'"), "label_file_file_path", escapeSql(oldFilePath, "'"));
			Log.v("DB_Data", query);
			c = rawQuery(query);
		} catch (Exception e) {
			return false;
		}
		// Steps the cursor before closing it; with Android's SQLiteDatabase.rawQuery, the
		// statement runs when the cursor is first moved, not when it is returned.
		c.moveToFirst();
		c.moveToNext();
		c.close();
		
		// Its result is not used; ret stays true once the label update has been issued.
		updateUserFolderFile(oldFilePath ,newFilePath);
		
		return ret;
	}
	
	public boolean updateUserFolderFile(String oldFilePath, String newFilePath) {
		boolean ret = true;
		
		Cursor c;
		try {
			File newFile = new File(newFilePath);
			String query = String.format(
					"update %s set %s = '%s', %s = '%s' where %s = '%s'",
					"tb_user_folder_file",
					"user_folder_file_path",
					escapeSql(newFilePath, "'"), "user_folder_file_name", escapeSql(newFile.getName(), "'"), "user_folder_file_path", escapeSql(oldFilePath, "'"));
			Log.v("DB_Data", query);
			c = rawQuery(query);
		} catch (Exception e) {
			return false;
		}
		c.moveToFirst();
		c.moveToNext();
		c.close();
		return ret;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// created is set after every table has been attempted.
		createTables(db);
		created = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops the old file table, the capacity view and the folder table. The setting and
		// extension creates that follow return early if those tables survive, so only the folder
		// table is reseeded.
		dropDataFileTable(db, oldVersion);
		dropCapacityView(db);
		dropDataFolderTable(db, oldVersion);

		createFolderTable(db);
		createFolderSettingTable(db);
		createExtensionTable(db);
		// Databases at version 8 or older get the user-folder tables; newer ones keep theirs.
		// Label tables are attempted on every upgrade.
		if(oldVersion <= 8){
			createUserFolderTable(db);
			createUserFolderSettingTable(db);
			createUserFolderFileTable(db);
		}
		createLabelTables(db);
		created = true;
	}

	/**
	 * index is a position in the name-sorted extensions, not a folder_extension_id.
	 */
	public ContentValues getExtension(int index) {
		return extensions[index];
	}
	
	public int getLabelId(int index) {
		// Checks only the upper bound; labelIds is null until loadLabels has succeeded once.
		return (index < labelIds.length) ? labelIds[index] : -1;
	}
	
	public String getLabelName(int index) {
		return (index < labelNames.length) ? labelNames[index] : null;
	}
	
	public boolean isLoading() {
		return loading;
	}
	
	public void resetLoading() {
		// Zeroes labelFileCount so getLabelFilePaths returns an empty array; userFileCount is left
		// unchanged.
		loading = false;
		labelFileCount = 0;
	}

}
