/*
 * Maps a theme number, and for some methods a row position or mode, to a layout or drawable
 * resource id, or applies a background directly. Every method is a static switch on theme, and
 * values with no case of their own fall to the default branch. Themes 2 and 3 are the ones most
 * methods treat separately.
 */
package com.drareren.lib.adapter2;

import android.graphics.Color;
import android.view.View;

import com.drareren.lib.filehandler.DrawableIds;
import com.drareren.lib.filehandler.LayoutIds;

/**
 *　テーマ依存のリソース取得メソッドをまとめたユーティリティクラス
 */
public class ThemeResources {

	/**
	 * Themes 2 and 3 get their own list layout; any other value, including 0 or negatives, gets
	 * the standard one. The thumbnail and staggered lookups below follow the same pattern.
	 */
	public static int getFileListLayout(int theme) {

		int layout;
		switch (theme) {
		case 2:
			layout = LayoutIds.ac_file_list_metal;
			break;
		case 3:
			layout = LayoutIds.ac_file_list_pop;
			break;
		default:
			layout = LayoutIds.ac_file_list_standard;
			break;
		}
		return layout;
	}

	public static int getThumbnailLayout(int theme) {

		int layout;
		switch (theme) {
		case 2:
			layout = LayoutIds.ac_thumbnail_metal;
			break;
		case 3:
			layout = LayoutIds.ac_thumbnail_pop;
			break;
		default:
			layout = LayoutIds.ac_thumbnail_standard;
			break;
		}
		return layout;
	}

	public static int getStaggeredLayout(int theme) {

		int layout;
		switch (theme) {
		case 2:
			layout = LayoutIds.ac_staggered_metal;
			break;
		case 3:
			layout = LayoutIds.ac_staggered_pop;
			break;
		default:
			layout = LayoutIds.ac_staggered_standard;
			break;
		}
		return layout;
	}

	/**
	 * Only theme 2 differs here; theme 3 falls to the default like any other value, and the detail
	 * layout below does the same.
	 */
	public static int getDataLayout(int theme) {

		int layout;
		switch (theme) {
		case 2:
			layout = LayoutIds.vw_data_white;
			break;
		default:
			layout = LayoutIds.vw_data_black;
			break;
		}
		return layout;
	}

	public static int getDataDetailLayout(int theme) {

		int layout;
		switch (theme) {
		case 2:
			layout = LayoutIds.vw_data_detail_white;
			break;
		default:
			layout = LayoutIds.vw_data_detail_black;
			break;
		}
		return layout;
	}

	public static int getBannerResource(int theme) {

		int drawable;
		switch (theme) {
		case 2:
			drawable = DrawableIds.bnr_metal005;
			break;
		case 3:
			drawable = DrawableIds.btn_bar008;
			break;
		default:
			drawable = DrawableIds.frame07;
			break;
		}
		return drawable;
	}

	/**
	 * Unlike the banner, theme 4 has its own header drawable.
	 */
	public static int getHeaderResource(int theme) {

		int drawable;
		switch (theme) {
		case 2:
			drawable = DrawableIds.bnr_metal003;
			break;
		case 3:
			drawable = DrawableIds.bnr_top_pop;
			break;
		case 4:
			drawable = DrawableIds.bar05;
			break;
		default:
			drawable = DrawableIds.bar01a;
			break;
		}
		return drawable;
	}

	/**
	 * mode is read only in the default branch: mode 1 picks frame011b and any other mode picks
	 * frame010b, while themes 2 and 3 ignore it.
	 */
	public static int getToolbarResource(int theme, int mode) {

		int drawable;
		switch (theme) {
		case 2:
			drawable = DrawableIds.bnr_metal005;
			break;
		case 3:
			drawable = DrawableIds.btn_bar_yellow;
			break;
		default:
			if (mode == 1) {
				drawable = DrawableIds.frame011b;
			} else {
				drawable = DrawableIds.frame010b;
			}
			break;
		}
		return drawable;
	}

	/**
	 * Even and odd positions alternate backgrounds. Themes 2 and 3 use drawables; theme 4 and the
	 * default use parsed colours that share the even-row value and differ only on odd rows.
	 */
	public static void applyRowColor(View view, int theme, int position) {

		switch (theme) {
		case 2:
			// Java's remainder keeps the sign, so position -1 gives -1 and still takes the odd
			// branch; only exact multiples of 2 count as even.
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.metal_white_s);
			} else {
				view.setBackgroundResource(DrawableIds.metal_black_s);
			}
			break;
		case 3:
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.btn_green);
			} else {
				view.setBackgroundResource(DrawableIds.btn_yellow);
			}
			break;
		case 4:
			if (position % 2 == 0) {
				view.setBackgroundColor(Color.parseColor("#222222"));
			} else {
				view.setBackgroundColor(Color.parseColor("#114422"));
			}
			break;
		default:
			if (position % 2 == 0) {
				view.setBackgroundColor(Color.parseColor("#222222"));
			} else {
				view.setBackgroundColor(Color.parseColor("#112244"));
			}
			break;
		}
	}

	public static int getFolderIcon(int theme, int position) {

		int folder = 0;
		switch (theme) {
		case 2:
			// Negative positions skip both branches and return the initial 0; position 4 gives
			// folder_white64n and 5 gives folder_black64n.
			if (position >= 0) {
				if (position % 2 == 0) {
					folder = DrawableIds.folder_white64n;
				} else {
					folder = DrawableIds.folder_black64n;
				}
			}
			break;
		case 3:
			// Positions 0 to 6 each get their own icon; anything else, including negatives, gets
			// icon_other.
			switch (position) {
			case 0:
				folder = DrawableIds.icon_all;
				break;
			case 1:
				folder = DrawableIds.icon_photo;
				break;
			case 2:
				folder = DrawableIds.icon_video;
				break;
			case 3:
				folder = DrawableIds.icon_music;
				break;
			case 4:
				folder = DrawableIds.icon_image;
				break;
			case 5:
				folder = DrawableIds.icon_text;
				break;
			case 6:
				folder = DrawableIds.icon_doc;
				break;
			default:
				folder = DrawableIds.icon_other;
				break;
			}
			break;
		default:
			// Positions 1 and 4 share folder_green64n, and 5 and 6 share folder_black64n;
			// out-of-range positions get folder_blue64n, the same as 0.
			switch (position) {
			case 0:
				folder = DrawableIds.folder_blue64n;
				break;
			case 1:
				folder = DrawableIds.folder_green64n;
				break;
			case 2:
				folder = DrawableIds.folder_yellow64n;
				break;
			case 3:
				folder = DrawableIds.folder_red64n;
				break;
			case 4:
				folder = DrawableIds.folder_green64n;
				break;
			case 5:
				folder = DrawableIds.folder_black64n;
				break;
			case 6:
				folder = DrawableIds.folder_black64n;
				break;
			default:
				folder = DrawableIds.folder_blue64n;
				break;
			}
			break;
		}
		return folder;
	}

	/**
	 * Uses the same parity rule as applyRowColor, but every theme uses drawable resources; theme 4
	 * and the default share the even-row drawable.
	 */
	public static void applyRowBackground(View view, int theme, int position) {

		switch (theme) {
		case 2:
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.bnr_metal_whiteb);
			} else {
				view.setBackgroundResource(DrawableIds.bnr_metal_blackb);
			}
			break;
		case 3:
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.btn_bar005b);
			} else {
				view.setBackgroundResource(DrawableIds.btn_bar004b);
			}
			break;
		case 4:
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.r_str_data_folder_list_color01);
			} else {
				view.setBackgroundResource(DrawableIds.r_str_data_folder_list_color03);
			}
			break;
		default:
			if (position % 2 == 0) {
				view.setBackgroundResource(DrawableIds.r_str_data_folder_list_color01);
			} else {
				view.setBackgroundResource(DrawableIds.r_str_data_folder_list_color02);
			}
			break;
		}
	}

	/**
	 * Like getFolderIcon but without a theme 3 table, so theme 3 uses the default mapping.
	 */
	public static int getFolderDrawable(int theme, int position) {

		int drawable = 0;
		switch (theme) {
		case 2:
			if (position >= 0) {
				if (position % 2 == 0) {
					drawable = DrawableIds.folder_white64n;
				} else {
					drawable = DrawableIds.folder_black64n;
				}
			}
			break;
		default:
			// This switch has no default: 7 maps to folder_blue64n, but positions below 0 or above
			// 7 leave drawable at 0, which is not a valid resource id.
			switch (position)
			{
			case 0:
				drawable = DrawableIds.folder_blue64n;
				break;
			case 1:
				drawable = DrawableIds.folder_green64n;
				break;
			case 2:
				drawable = DrawableIds.folder_yellow64n;
				break;
			case 3:
				drawable = DrawableIds.folder_red64n;
				break;
			case 4:
				drawable = DrawableIds.folder_green64n;
				break;
			case 5:
				drawable = DrawableIds.folder_black64n;
				break;
			case 6:
				drawable = DrawableIds.folder_black64n;
				break;
			case 7:
				drawable = DrawableIds.folder_blue64n;
				break;
			}
			break;
		}
		return drawable;
	}
}
