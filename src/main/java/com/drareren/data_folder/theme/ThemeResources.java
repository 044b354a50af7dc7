/*
 * Maps a display design kind to theme choices: page-indicator colours and the main and SD-capacity
 * layouts, extending the shared library's theme table. Each switch puts default on case 0, so kind
 * 1 and any unknown kind get the standard look.
 */
package com.drareren.data_folder.theme;

import android.graphics.Color;

import com.drareren.data_folder.R;
import com.viewpagerindicator.TitlePageIndicator;

public class ThemeResources extends com.drareren.lib.adapter2.ThemeResources {

	//テーマ毎に　インジケーターの色を設定する
	public static void styleIndicator(TitlePageIndicator indicator,int kind)
	{
		switch(kind)
		{
		default:
		case 0: // 青いアイコン
			indicator.setBackgroundColor(Color.argb(255,0,0,0));
			// Alpha 100 of 255 makes unselected titles about 39% opaque, while the selected title
			// stays fully opaque.
			indicator.setTextColor(Color.argb(100,255, 255,255));
			indicator.setFooterColor(Color.argb(255,100,170,255));
			indicator.setSelectedColor(Color.argb(255, 255, 255,255));
			break;

		case 2: // メタル
			indicator.setBackgroundColor(Color.argb(255,0,0,0));
			indicator.setTextColor(Color.argb(100,255, 255,255));
			indicator.setFooterColor(Color.argb(255,255, 255,255));
			indicator.setSelectedColor(Color.argb(255, 255, 255,255));
			break;
		// Design 3 inverts the scheme: white background, grey titles, black footer and an orange
		// selected title.
		case 3: // 白黒
			indicator.setBackgroundColor(Color.argb(255,255,255,255));
			indicator.setTextColor(Color.argb(100,136, 136,136));
			indicator.setFooterColor(Color.argb(255,0, 0,0));
			indicator.setSelectedColor(Color.argb(255, 221, 136,68));
			break;
		// Kind 4 keeps the standard black scheme but with a green footer.
		case 4:
			indicator.setBackgroundColor(Color.argb(255,0,0,0));
			indicator.setTextColor(Color.argb(100,255, 255,255));
			indicator.setFooterColor(Color.argb(255,100,255,100));
			indicator.setSelectedColor(Color.argb(255, 255, 255,255));
			break;
		}
	}

	public static int getMainLayout(int kind)
	{
		int nID = R.layout.ac_main_standard;
		switch(kind)
		{
		default:
		case 0: // 青いアイコン
			nID = R.layout.ac_main_standard;
			break;
		case 2:	// メタル
			nID = R.layout.ac_main_metal;
			break;
		case 3: // 白黒
			nID = R.layout.ac_main_pop;
			break;
		// Kind 4 shares the standard layouts; only its indicator colours differ.
		case 4:
			nID = R.layout.ac_main_standard;
			break;
		}
		return nID;
	}

	public static int getSdCapacityItemLayout(int kind)
	{
		int nLayoutID = R.layout.listview_sdcapacity_standard;

		switch(kind)
		{
		default:
		case 0: // 青いアイコン
			nLayoutID = R.layout.listview_sdcapacity_standard;
			break;
		case 2: //メタル
			nLayoutID = R.layout.listview_sdcapacity_metal;
			break;
		case 3: // 白黒
			nLayoutID = R.layout.listview_sdcapacity_pop;
			break;
		case 4:
			nLayoutID = R.layout.listview_sdcapacity_standard;
			break;
		}
		return nLayoutID;
	}

}
