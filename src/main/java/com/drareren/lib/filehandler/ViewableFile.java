/*
 * Extends the name-based opener with categories looked up by extension in a DataFolderDatabase,
 * and uses them to open files, pick thumbnails and pick icons. getCategory merges two name checks
 * from FileOpener with the database ids (1 JPEG, 2 video, 3 audio, 4 bitmap, 5 markup, 6 Office,
 * 99 unknown). open switches on that id before choosing a subtype. loadBitmap and getIconResId
 * rely on the same database checks, so the database passed to the constructor shapes most results.
 * Each database check repeats its lookup, and nothing is cached between calls.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.image.ImageUtils;

public class ViewableFile extends FileOpener {

	/**
	 * May be null; each database-backed check then returns false without calling it, and
	 * getCategory falls back to the name checks alone.
	 */
	private DataFolderDatabase categorizer;

	public ViewableFile(String path, DataFolderDatabase datasource) {
		super(path);
		this.categorizer = datasource;
		}
	
	/**
	 * Builds a throwaway ViewableFile only to ask the database whether the extension's id is 1 or
	 * 4. A gif or png matched by name alone does not count here, and a null datasource always
	 * gives false.
	 */
	public static boolean isSupported(String path, DataFolderDatabase datasource){
		ViewableFile f = new ViewableFile(path, datasource);
		if (f.isJpegType() || f.isBitmapType()) {
			return true;
		} else {
			return false;
			}
		}

	/**
	 * Chooses the thumbnail source in the order video, audio, apk, then image, so a
	 * database-listed video never reaches the image decoder; the size comes from the activity. Any
	 * exception from the helpers is printed and logged, and null is returned. With a null database
	 * only the apk check can match, so every other file is decoded as an image.
	 */
	public Bitmap loadBitmap(BaseActivity activity) {
		Bitmap bitmap = null;
		final String filePath = getPath();
		
		try {
			int size = activity.getThumbnailSize();
			if (isVideo()) {
				bitmap = ThumbnailHelper.loadVideoThumbnail(activity, filePath, size, this.categorizer);	
			} else if (isAudio()) {
				// Audio uses the general loadThumbnail with the database, not the video-specific
				// loader.
				bitmap = ThumbnailHelper.loadThumbnail(activity, filePath, size, this.categorizer);
			} else if (isApk()) {
				bitmap = ThumbnailHelper.loadIconFromArchive(activity, filePath);
			} else {
				bitmap = ThumbnailHelper.loadImageThumbnail(activity, filePath, size);
				}
			
			} catch(Exception e) {
				e.printStackTrace();
				Log.v("ImageGetTask", "Cache Error...");
				}
		
		return bitmap;
		}
	
	@Override
	public void open(Activity sender) {
		final String path = getPath();
		final String[] separated = getName().split("\\.");
		final String fExt = separated[separated.length-1];
		
		// The category decides which display method is used, and the extension only refines the
		// subtype. Each case ends in an else that forwards the raw extension, so an unlisted
		// extension still starts a viewer: 'song.ogg' in category 3 calls displayAudio with 'ogg'.
		switch(getCategory()) {
		
		case 3: // 音声
			// 'wav' has no branch here but lands in the else, which passes 'wav' itself, the same
			// subtype 'wave' is mapped to.
			if (fExt.equalsIgnoreCase("wave")) {
				FileIntents.displayAudio(sender, path, "wav");
			} else if (fExt.equalsIgnoreCase("ra")) {
				FileIntents.displayAudio(sender, path, "vnd.rn-realaudio");
			} else if (fExt.equalsIgnoreCase("ram")) {
				FileIntents.displayAudio(sender, path, "vnd.rn-realaudio");
			} else if (fExt.equalsIgnoreCase("mid")) {
				FileIntents.displayAudio(sender, path, "midi");
			} else if (fExt.equalsIgnoreCase("wma")) {
				FileIntents.displayAudio(sender, path, "x-ms-wma");
			} else if (fExt.equalsIgnoreCase("wax")) {
				FileIntents.displayAudio(sender, path, "x-ms-wax");
			} else {
				FileIntents.displayAudio(sender, path, fExt);
				}
			break;
			
		// This category comes from isGifOrPng() or the database's bitmap id, so a gif, png or bmp
		// reaches here; bmp gets x-ms-bmp and any other extension goes on as the subtype.
		case 4: // ビットマップ
			if (fExt.equalsIgnoreCase("bmp")) {
				FileIntents.displayImage(sender, path, "x-ms-bmp");
			} else {
				FileIntents.displayImage(sender, path, fExt);
				}
			break;
			
		case 1: // JPEG
			// Every file in category 1 gets 'jpeg', whatever its extension spelling.
			FileIntents.displayImage(sender, path, "jpeg");
			break;

		case 5: // マークアップ
			if (fExt.equalsIgnoreCase("html")) {
				FileIntents.displayText(sender, path, "html");
			} else if (fExt.equalsIgnoreCase("htm")) {
				FileIntents.displayText(sender, path, "html");
			} else if (fExt.equalsIgnoreCase("xml")) {
				FileIntents.displayText(sender, path, "xml");
			} else {
				// Markup other than html, htm or xml opens as plain text instead of using its
				// extension.
				FileIntents.displayText(sender, path, "plain");
				}
			break;

		case 6: // Office
			if (fExt.equalsIgnoreCase("doc")) {
				FileIntents.displayApplication(sender, path, "msword");
			} else if (fExt.equalsIgnoreCase("docx")) {
				FileIntents.displayApplication(sender, path, "msword");
			} else if (fExt.equalsIgnoreCase("xls")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-excel");
			} else if (fExt.equalsIgnoreCase("xlsx")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-excel");
			} else if (fExt.equalsIgnoreCase("ppt")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-powerpoint");
			} else if (fExt.equalsIgnoreCase("pps")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-powerpoint");
			} else {
				FileIntents.displayApplication(sender, path, fExt);
				}
			break;

		case 2: // 動画
			if (fExt.equalsIgnoreCase("swf")) {
				FileIntents.displayApplication(sender, path, "x-shockwave-flash");
			} else if (fExt.equalsIgnoreCase("rm")) {
				FileIntents.displayApplication(sender, path, "vnd.rn-realmedia");
			} else if (fExt.equalsIgnoreCase("mov")) {
				FileIntents.displayVideo(sender, path, "quicktime");
			} else if (fExt.equalsIgnoreCase("wmv")) {
				FileIntents.displayVideo(sender, path, "x-ms-wmv");
			} else if (fExt.equalsIgnoreCase("amc")) {
				FileIntents.displayApplication(sender, path, "x-mpeg");
			} else if (fExt.equalsIgnoreCase("3g2")) {
				FileIntents.displayVideo(sender, path, "3gpp2");
			} else if (fExt.equalsIgnoreCase("3gp")) {
				FileIntents.displayVideo(sender, path, "3gpp");
			} else if (fExt.equalsIgnoreCase("asf")) {
				FileIntents.displayVideo(sender, path, "x-ms-asf");
			} else if (fExt.equalsIgnoreCase("wvx")) {
				FileIntents.displayVideo(sender, path, "x-ms-wvx");
			} else if (fExt.equalsIgnoreCase("asx")) {
				FileIntents.displayVideo(sender, path, "asx");
			} else if (fExt.equalsIgnoreCase("mp4")) {
				FileIntents.displayVideo(sender, path, "mp4");
			} else {
				FileIntents.displayVideo(sender, path, fExt);
				}
			break;

		default:
			// Reached for 99, which includes every file whose type needs the database when the
			// database is null. A 'clip.mp4' with a null database matches nothing below and ends
			// in the last else, as displayApplication with 'mp4'.
			if (fExt.equalsIgnoreCase("zip")) {
				FileIntents.displayApplication(sender, path, "x-zip-compressed");
			} else if (fExt.equalsIgnoreCase("lzh")) {
				FileIntents.displayApplication(sender, path, "x-lzh-compressed");
			} else if (fExt.equalsIgnoreCase("gz")) {
				FileIntents.displayApplication(sender, path, "x-gzip");
			} else if (fExt.equalsIgnoreCase("bz2")) {
				FileIntents.displayApplication(sender, path, "x-bz2-compressed");
			} else if (fExt.equalsIgnoreCase("tgz")) {
				FileIntents.displayApplication(sender, path, "x-compress");
			} else if (fExt.equalsIgnoreCase("z")) {
				FileIntents.displayApplication(sender, path, "x-compress");
			} else if (fExt.equalsIgnoreCase("cab")) {
				FileIntents.displayApplication(sender, path, "x-cab-compressed");
			} else if (fExt.equalsIgnoreCase("sit")) {
				FileIntents.displayApplication(sender, path, "x-stuffit");
			} else if (fExt.equalsIgnoreCase("tar")) {
				FileIntents.displayApplication(sender, path, "x-tar");
			} else if (fExt.equalsIgnoreCase("dat")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("jis")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("euc")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("sjis")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("sjs")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("asc")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("utf")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("utf8")) {
				FileIntents.displayText(sender, path, "plain");
			} else if (fExt.equalsIgnoreCase("svg")) {
				FileIntents.displayImage(sender, path, "svg+xml");
			} else if (fExt.equalsIgnoreCase("exe")) {
				FileIntents.displayApplication(sender, path, "ms-download");
			} else if (fExt.equalsIgnoreCase("mdb")) {
				FileIntents.displayApplication(sender, path, "ms-access");
			} else if (fExt.equalsIgnoreCase("mde")) {
				FileIntents.displayApplication(sender, path, "ms-access");
			} else if (fExt.equalsIgnoreCase("ppt")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-powerpoint");
			} else if (fExt.equalsIgnoreCase("pps")) {
				FileIntents.displayApplication(sender, path, "vnd.ms-powerpoint");
			} else if (fExt.equalsIgnoreCase("apk")) {
				FileIntents.displayApplication(sender, path, "vnd.android.package-archive");
			} else {
				FileIntents.displayApplication(sender, path, fExt);
				}
			break;
			}
		}
	
	/**
	 * Returns a generic file icon with the extension drawn on it. copy(..., true) gives a mutable
	 * ARGB_8888 bitmap for drawExtension to draw on, and the decoded original is recycled at once
	 * because only the copy is returned.
	 */
	public Bitmap createIconBitmap(BaseActivity activity) {
		final int iconResId = getIconResId();
		if (iconResId != -1) {
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), iconResId);
			Bitmap bitmap2 = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			bitmap.recycle();
			bitmap = bitmap2;
			ImageUtils.drawExtension(bitmap, this.getExtension());
			return bitmap;
		} else {
			return null;
			}
		}
	
	/**
	 * Uses the same split as elsewhere: 'a.tar.gz' gives 'gz', and a name without a dot gives the
	 * whole name.
	 */
	public String getExtension() {
		String[] separated = getName().split("\\.");
        return separated[separated.length-1];
		}
	
	/**
	 * ファイルの種別を取得する
	 * 1: JPEG, 2: 動画, 3: 音声, 4: ビットマップ, 5: マークアップ, 6: Office, 99: 不明
	 * @return category 種別 ID
	 */
	public int getCategory() {
        // Each call may run up to five database lookups, one for each database-backed check
        // reached before a match, and open runs this on every call.
        final int UNKNOWN_CATEGORY = 99;
		int category = UNKNOWN_CATEGORY;
		
		// Order sets priority. The JPEG and GIF/PNG checks go by name, so a jpg is 1 even if the
		// database says otherwise; other bitmaps such as bmp are 4 through the database. With a
		// null database, a jpg still gives 1 and a png 4, while everything else gives 99.
		if (isJpeg()) {
			category = 1;
			}
		
		else if (isVideo()) {
			category = 2;
			}
		
		else if (isAudio()) {
			category = 3;
			} 
		
		else if (isGifOrPng() || isBitmapType()) {
			category = 4;
			}

		else if (isMarkup()) {
			category = 5;
			}
		
		else if (isOfficeDocument()) {
				category = 6;
			}
		
		return category;
		}
	
	/**
	 * Fixed name checks come first, so 'html' gets the html icon whatever the database says. Only
	 * after them are audio and video asked of the database, and anything left gets the plain file
	 * icon. xls and xlsx share file_doc with doc and docx.
	 */
	public int getIconResId() {
		String[] separated = getName().split("\\.");
        String extension = separated[separated.length-1];
        int resId = -1;
        
		if (extension.equalsIgnoreCase("pdf")) { // Portable Document Format
			resId = DrawableIds.file_pdf;
		
		} else if (extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("text")) { // Plain Text
			resId = DrawableIds.file_txt;
		
		} else if (extension.equalsIgnoreCase("xml")) {
			resId = DrawableIds.file_xml;
		
		} else if (extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")) {
			resId = DrawableIds.file_html;

		} else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) { // Microsoft Word
			resId = DrawableIds.file_doc;

		} else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) { // Microsoft Excel
			resId = DrawableIds.file_doc;

		} else if (extension.equalsIgnoreCase("zip") || extension.equalsIgnoreCase("lzh") || extension.equalsIgnoreCase("cab") || extension.equalsIgnoreCase("tgz") || extension.equalsIgnoreCase("arj") || extension.equalsIgnoreCase("rar")) { // Zip and Others
			resId = DrawableIds.file_zip;

		} else if (isAudio()) {
			resId = DrawableIds.file_music;
		
		} else if (isVideo()) {
			resId = DrawableIds.file_video;
		
		} else {
			resId = DrawableIds.file;
			}
				
		return resId;
		}
	
	/**
	 * ファイルが表示可能かどうかを検査する
	 * @return boolean Viewable / Not ViewAble
	 */
	public boolean isViewable() {
		// Same test as isSupported, on an existing instance: true only for database ids 1 or 4.
		return isJpegType() || isBitmapType();
		}
	
	/**
	 * ファイルタイプが JPEG かどうかを調べる
	 * @return isJpeg True: JPEG Type
	 */
	public boolean isJpegType() {
		// Unlike FileOpener.isJpeg, this asks the database, so 'photo.jpg' is false when the
		// database is null or maps jpg to another id.
		boolean jpegType = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];
	        
	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (1 == id) {
				jpegType = true;
				} 
			}
		
		return jpegType;
		}
	
	/**
	 * ファイルタイプが ビットマップ かどうかを検査する
	 */
	public boolean isBitmapType() {
		// Database id 4; unlike isGifOrPng, this covers whatever extensions the database lists
		// under that id.
		boolean bitmapType = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (4 == id) {
				bitmapType = true;
				}
			}
		return bitmapType;
		}
	
	/**
	 * Database id 3; getCategory, loadBitmap and getIconResId all rely on it.
	 */
	public boolean isAudio() {
		boolean audioType = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (3 == id) {
				audioType = true;
				}
			}
		return audioType;
		}
	
	public boolean isVideo() {
		boolean videoType = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (2 == id) {
				videoType = true;
				}
			}
		return videoType;
		}
	
	/**
	 * Database id 5; open sends these to displayText.
	 */
	public boolean isMarkup() {
		boolean markup = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (5 == id) {
				markup = true;
				}
			}
		return markup;
		}
	
	/**
	 * Database id 6; open sends these through displayApplication with mapped Office subtypes.
	 */
	public boolean isOfficeDocument() {
		boolean office = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (6 == id) {
				office = true;
				}
			}
		return office;
		}
	
	/**
	 * True only when the database returns 99. With a null database it is false, so it does not
	 * mirror getCategory, which returns 99 in that case.
	 */
	public boolean isUnknownType() {
		boolean unknown = false;
		
		if (this.categorizer != null) {
			String[] separated = getName().split("\\.");
	        String extension = separated[separated.length-1];

	        int id = this.categorizer.findFolderIdByExtension(extension);
			if (99 == id) {
				unknown = true;
				}
			}
		return unknown;
		}
	
}
