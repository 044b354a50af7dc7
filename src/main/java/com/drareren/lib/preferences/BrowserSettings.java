/*
 * Wraps the app's default SharedPreferences in typed setters and getters for display options, a
 * saved list of file paths, per-category folder counts and sizes, and storage root paths. The
 * constructor creates one editor, and every setter reuses it. Each setter writes its key and
 * commits at once, so each change is saved on its own. Getters read the same preferences and fall
 * back to fixed defaults when a key is unset. Arrays are stored as one key per element plus a
 * count key, while storage roots are kept as a single colon-joined string.
 */
package com.drareren.lib.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drareren.lib.filehandler.StringIds2;

public class BrowserSettings 
{
	Context context;
	SharedPreferences prefs;
	/**
	 * This single editor is shared by all setters; because each setter commits right after its
	 * put, no edit waits on a later call to be saved.
	 */
	SharedPreferences.Editor editor;

	public BrowserSettings(Context context) 
	{
		this.context	= context;

		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}

	public void setVersion(String version) 
	{
		editor.putString("version", version);
		// commit() writes synchronously and returns only after the write finishes; every setter
		// below follows this same put-then-commit pattern.
		editor.commit();
	}
	
	public String getVersion() 
	{
		return prefs.getString("version", "");
	}
	
	/**
	 * Stores each element under "file_paths" plus its index, then the count under the bare
	 * "file_paths" key; a null array changes nothing. For example, {"/a","/b"} writes
	 * file_paths0="/a", file_paths1="/b" and file_paths=2. Saving a shorter array later leaves
	 * older higher-index keys behind, but getFilePaths reads only up to the stored count.
	 */
	public void setFilePaths( String[] filepaths ) 
	{
		if (filepaths!=null)
		{
			for (int i=0; i<filepaths.length; i++)
			{
				editor.putString("file_paths" + i, filepaths[i]);
			}
			editor.putInt("file_paths", filepaths.length);
			editor.commit();
		}
	}
	
	/**
	 * Reads the count first (0 when never saved, which gives an empty array), then each indexed
	 * key, returning "" for any element whose key is missing.
	 */
	public String[] getFilePaths() 
	{
		int N = prefs.getInt("file_paths", 0);
		String[] filepaths =new String[N];
		for	(int i=0; i<N; i++)
		{
			filepaths[i] = prefs.getString( "file_paths" + i, "");
		}
		return filepaths;
	}
	
	//ピックオンリーモード
	public void setPickMode(boolean pickMode) 
	{
		editor.putBoolean("pick_mode", pickMode);
		editor.commit();
	}
	
	public boolean getPickMode() 
	{
		return prefs.getBoolean("pick_mode", false);
	}
	
	//表示サイズ
	public void setDisplaySize(int size) 
	{
		editor.putInt("disp_size", size);
		editor.commit();
	}
	
	public int getDisplaySize() 
	{
		return prefs.getInt("disp_size", 1);
	}
	
	//サムネイルサイズ
	public void setDisplayThumbnailSize(int size) 
	{
		editor.putInt( "disp_thumbnail_size", size);
		editor.commit();
	}
	
	public int getDisplayThumbnailSize() 
	{
		return prefs.getInt( "disp_thumbnail_size", 2);
	}

	//カラム数
	public void setStaggeredColumnNum(int num) 
	{
		editor.putInt( "disp_staggered_clm_num", num);
		editor.commit();
	}
	
	public int getStaggeredColumnNum() 
	{
		return prefs.getInt( "disp_staggered_clm_num", 3);
	}
	
	//表示デザイン
	public void setDisplayDesign(int size) 
	{
		editor.putInt( "DISP_DESIGN", size);
		editor.commit();
	}
	
	public int getDisplayDesign() 
	{
		return prefs.getInt( "DISP_DESIGN", 1);
	}
	
	//上段フォルダ位置
	public void setDisplayPositionUf(int position, int index) 
	{
		editor.putInt( "DISP_POSITION_UF" + index, position);
		editor.commit();
	}
		
	public int getDisplayPositionUf(int index) 
	{
		return prefs.getInt( "DISP_POSITION_UF" + index, 1);
	}
	
	//下段フォルダ位置
	public void setDisplayPositionDf(int position, int index) 
	{
		editor.putInt( "DISP_POSITION_DF" + index, position);
		editor.commit();
	}
	
	public int getDisplayPositionDf(int index) 
	{
		return prefs.getInt( "DISP_POSITION_DF" + index, 1);
	}
	
	//フォルダページャーの表示位置
	public void setDataFolderPagerPosition(int option) 
	{
		editor.putInt( "DATA_FOLDER_PAGER_POSITION", option);
		editor.commit();
	}
	
	public int getDataFolderPagerPosition() 
	{
		return prefs.getInt( "DATA_FOLDER_PAGER_POSITION", 0);
	}
		
	//ディスプレイ設定
	public void setDisplayImage(int option) 
	{
		editor.putInt( "disp_image", option);
		editor.commit();
	}
	
	public int getDisplayImage() 
	{
		return prefs.getInt( "disp_image", 1);
	}
	
	public void setDisplayPrePos(boolean option)
	{
		editor.putBoolean("disp_pre_pos", option);
		editor.commit();
	}
	
	public boolean getDisplayPrePos() 
	{
		return prefs.getBoolean("disp_pre_pos", false);
	}
	
	//キャッシュの数
	public void setCacheCapacity(int option) 
	{
		editor.putInt( "CACHE_CAPACITY", option);
		editor.commit();
	}
	
	public int getCacheCapacity() 
	{
		return prefs.getInt( "CACHE_CAPACITY", 10);
	}
		
	// フォルダごとの数を保存するやーつ
	public void setFolderNum( int category, long num) 
	{
		switch (category)
		{
		case 0:
			editor.putLong("FOLDER_NUM_ALL", num);
			break;
		case 1:
			editor.putLong("FOLDER_NUM_PHOTO", num);
			break;
		case 2:
			editor.putLong("FOLDER_NUM_VIDEO", num);
			break;
		case 3:
			editor.putLong("FOLDER_NUM_MUSIC", num);
			break;
		case 4:
			editor.putLong("FOLDER_NUM_IMAGE", num);
			break;
		case 5:
			editor.putLong("FOLDER_NUM_TEXT", num);
			break;
		case 6:
			editor.putLong("FOLDER_NUM_DOC", num);
			break;
		case 7:
			editor.putLong("FOLDER_NUM_OTHER", num);
			break;
		}
		editor.commit();
	}

	/**
	 * Uses the same category-to-key mapping as setFolderNum, so a value written for category 3 is
	 * read back from FOLDER_NUM_MUSIC. An unknown category and an unset key both return 0.
	 */
	public long getFolderNum( int category) 
	{
		long num = 0;
		
		switch (category)
		{
			case 0:
				num = prefs.getLong("FOLDER_NUM_ALL", 0);
				break;
			case 1:
				num = prefs.getLong("FOLDER_NUM_PHOTO", 0);
				break;
			case 2:
				num = prefs.getLong("FOLDER_NUM_VIDEO", 0);
				break;
			case 3:
				num = prefs.getLong("FOLDER_NUM_MUSIC", 0);
				break;
			case 4:
				num = prefs.getLong("FOLDER_NUM_IMAGE", 0);
				break;
			case 5:
				num = prefs.getLong("FOLDER_NUM_TEXT", 0);
				break;
			case 6:
				num = prefs.getLong("FOLDER_NUM_DOC", 0);
				break;
			case 7:
				num = prefs.getLong("FOLDER_NUM_OTHER", 0);
				break;
		}
		return num;
	}
	
	// フォルダごとの容量を保存する
	public void setFolderCap( int category, long num) 
	{
		switch (category)
		{
		case 0:
			editor.putLong("FOLDER_CAP_ALL", num);
			break;
		case 1:
			editor.putLong("FOLDER_CAP_PHOTO", num);
			break;
		case 2:
			editor.putLong("FOLDER_CAP_VIDEO", num);
			break;
		case 3:
			editor.putLong("FOLDER_CAP_MUSIC", num);
			break;
		case 4:
			editor.putLong("FOLDER_CAP_IMAGE", num);
			break;
		case 5:
			editor.putLong("FOLDER_CAP_TEXT", num);
			break;
		case 6:
			editor.putLong("FOLDER_CAP_DOC", num);
			break;
		case 7:
			editor.putLong("FOLDER_CAP_OTHER", num);
			break;
		}
		editor.commit();
	}

	/**
	 * Mirrors setFolderCap's mapping and returns 0 for an unknown category or an unset key.
	 */
	public long getFolderCap( int category) 
	{
		long num = 0;
		
		switch (category)
		{
			case 0:
				num = prefs.getLong("FOLDER_CAP_ALL", 0);
				break;
			case 1:
				num = prefs.getLong("FOLDER_CAP_PHOTO", 0);
				break;
			case 2:
				num = prefs.getLong("FOLDER_CAP_VIDEO", 0);
				break;
			case 3:
				num = prefs.getLong("FOLDER_CAP_MUSIC", 0);
				break;
			case 4:
				num = prefs.getLong("FOLDER_CAP_IMAGE", 0);
				break;
			case 5:
				num = prefs.getLong("FOLDER_CAP_TEXT", 0);
				break;
			case 6:
				num = prefs.getLong("FOLDER_CAP_DOC", 0);
				break;
			case 7:
				num = prefs.getLong("FOLDER_CAP_OTHER", 0);
				break;
		}
		return num;
	}

	//SDカードのパス（複数の場合はコロン区切り）
	public void setSdPath( String sdPath) 
	{
		editor.putString("SD_PATH", sdPath);
		editor.commit();
	}
	
	/**
	 * Joins the paths whose flag is true with ":" in array order, stopping at the end of the
	 * shorter array. For example, paths {"/a","/b","/c"} with flags {true,false,true} save
	 * "/a:/c". When no flag is set, the first path alone is saved so one root remains; an empty
	 * path array saves "". If either array is null, nothing is saved.
	 */
	public void setSelectedSdPaths( String[] savePaths, boolean[] sdSelected) 
	{
		if(savePaths!=null && sdSelected!=null)
		{
			String newSdpath="";

			for(int i=0; i<savePaths.length && i<sdSelected.length; i++)
			{
				if(sdSelected[i])
				{
					// The colon is added only once something is already in the string, so the
					// result never starts with a separator.
					if(newSdpath.length()>0) newSdpath+=":";
					newSdpath += savePaths[i];
				}
			}
			if (newSdpath.equals("") && savePaths.length>0) newSdpath = savePaths[0];

			setSdPath(newSdpath);
		}
	}
	
	/**
	 * The saved storage roots as stored, "" when unset (as on the first run).
	 */
	public String getSdPaths() 
	{
		return prefs.getString( "SD_PATH", "");
	}

	/**
	 * Returns the whole saved root string, which may be several colon-joined paths, or the string
	 * resource's value when nothing has been saved yet.
	 */
	public String getSdPath() 
	{
		//SDカードの場所を取得する
		String sdCardPrefixPath=context.getString( StringIds2.PREF_SD_PATHS);

		String sdPath = getSdPaths();

		// Only an empty saved value falls back to the resource; any non-empty value, even one with
		// a single path, replaces it.
		if (!sdPath.equalsIgnoreCase("")) sdCardPrefixPath = sdPath;

		return sdCardPrefixPath;
	}

}
