package com.drareren.lib.filehandler;

import android.app.Activity;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

/**
 * Opens a file in an outside viewer chosen by its extension. Extensions are compared ignoring
 * case, so "PHOTO.JPG" takes the same branch as "photo.jpg".
 */
public class FileOpener extends FastFile {

	public FileOpener(String path) {
		super(path);
		}
	
	/**
	 * The first matching branch wins. If no branch matches the extension, this returns without
	 * opening anything and without telling the caller.
	 */
	public void open(Activity sender) {

		final String aPath = getPath();
		// This splits the name only, so a dot in a directory does not count: "/sd/v1.2/readme"
		// gives "readme". "/a/b.jpg." still gives "jpg" because split drops trailing empty
		// strings. A name made only of dots gives an empty array, so the index on the next line
		// throws.
		final String[] separated = getName().split("\\.");
		final String fExt = separated[separated.length-1];
		
		// The helper is chosen by media kind, and the third argument is a subtype name. Aliases
		// such as jpg and jpeg share the same subtype.
		if (fExt.equalsIgnoreCase("jpg")) {
			FileOpener2.displayImage(sender, aPath, "jpeg");
		} else if (fExt.equalsIgnoreCase("jpeg")) {
			FileOpener2.displayImage(sender, aPath, "jpeg");
		} else if (fExt.equalsIgnoreCase("bmp")) {
			FileOpener2.displayImage(sender, aPath, "x-ms-bmp");
		} else if (fExt.equalsIgnoreCase("gif")) {
			FileOpener2.displayImage(sender, aPath, "gif");
		} else if (fExt.equalsIgnoreCase("png")) {
			FileOpener2.displayImage(sender, aPath, "png");
		} else if (fExt.equalsIgnoreCase("swf")) {
			FileOpener2.displayApplication(sender, aPath, "x-shockwave-flash");
		} else if (fExt.equalsIgnoreCase("rm")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.rn-realmedia");
			
		// 動画系
		} else if (fExt.equalsIgnoreCase("mov")) {
			FileOpener2.displayVideo(sender, aPath, "quicktime");
		} else if (fExt.equalsIgnoreCase("wmv")) {
			FileOpener2.displayVideo(sender, aPath, "x-ms-wmv");
		} else if (fExt.equalsIgnoreCase("amc")) {
			FileOpener2.displayApplication(sender, aPath, "x-mpeg");
		} else if (fExt.equalsIgnoreCase("3g2")) {
			FileOpener2.displayVideo(sender, aPath, "3gpp2");
		} else if (fExt.equalsIgnoreCase("3gp")) {
			FileOpener2.displayVideo(sender, aPath, "3gpp");
		} else if (fExt.equalsIgnoreCase("asf")) {
			FileOpener2.displayVideo(sender, aPath, "x-ms-asf");
		} else if (fExt.equalsIgnoreCase("wvx")) {
			FileOpener2.displayVideo(sender, aPath, "x-ms-wvx");
		} else if (fExt.equalsIgnoreCase("asx")) {
			FileOpener2.displayVideo(sender, aPath, "asx");
		} else if (fExt.equalsIgnoreCase("mp4")) {
			FileOpener2.displayVideo(sender, aPath, "mp4");
		
		// 音声系
		} else if (fExt.equalsIgnoreCase("wave") || fExt.equalsIgnoreCase("wav")) {
			FileOpener2.displayAudio(sender, aPath, "wav");
		} else if (fExt.equalsIgnoreCase("ra")) {
			FileOpener2.displayAudio(sender, aPath, "vnd.rn-realaudio");
		} else if (fExt.equalsIgnoreCase("ram")) {
			FileOpener2.displayAudio(sender, aPath, "vnd.rn-realaudio");
		} else if (fExt.equalsIgnoreCase("mid")) {
			FileOpener2.displayAudio(sender, aPath, "midi");
		} else if (fExt.equalsIgnoreCase("wma")) {
			FileOpener2.displayAudio(sender, aPath, "x-ms-wma");
		} else if (fExt.equalsIgnoreCase("wax")) {
			FileOpener2.displayAudio(sender, aPath, "x-ms-wax");
			
		// ドキュメント系
		} else if (fExt.equalsIgnoreCase("html")) {
			FileOpener2.displayText(sender, aPath, "html");
		} else if (fExt.equalsIgnoreCase("htm")) {
			FileOpener2.displayText(sender, aPath, "html");
		} else if (fExt.equalsIgnoreCase("xml")) {
			FileOpener2.displayText(sender, aPath, "xml");
		} else if (fExt.equalsIgnoreCase("doc")) {
			FileOpener2.displayApplication(sender, aPath, "msword");
		} else if (fExt.equalsIgnoreCase("docx")) {
			FileOpener2.displayApplication(sender, aPath, "msword");
		} else if (fExt.equalsIgnoreCase("xls")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-excel");
		} else if (fExt.equalsIgnoreCase("xlsx")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-excel");
		} else if (fExt.equalsIgnoreCase("ppt")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-powerpoint");
		} else if (fExt.equalsIgnoreCase("pps")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-powerpoint");
			
		} else if (fExt.equalsIgnoreCase("zip")) {
			FileOpener2.displayApplication(sender, aPath, "x-zip-compressed");
		} else if (fExt.equalsIgnoreCase("lzh")) {
			FileOpener2.displayApplication(sender, aPath, "x-lzh-compressed");
		} else if (fExt.equalsIgnoreCase("gz")) {
			FileOpener2.displayApplication(sender, aPath, "x-gzip");
		} else if (fExt.equalsIgnoreCase("bz2")) {
			FileOpener2.displayApplication(sender, aPath, "x-bz2-compressed");
		} else if (fExt.equalsIgnoreCase("tgz")) {
			FileOpener2.displayApplication(sender, aPath, "x-compress");
		} else if (fExt.equalsIgnoreCase("z")) {
			FileOpener2.displayApplication(sender, aPath, "x-compress");
		} else if (fExt.equalsIgnoreCase("cab")) {
			FileOpener2.displayApplication(sender, aPath, "x-cab-compressed");
		} else if (fExt.equalsIgnoreCase("sit")) {
			FileOpener2.displayApplication(sender, aPath, "x-stuffit");
		} else if (fExt.equalsIgnoreCase("tar")) {
			FileOpener2.displayApplication(sender, aPath, "x-tar");

		} else if (fExt.equalsIgnoreCase("dat")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("jis")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("euc")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("sjis")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("sjs")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("asc")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("utf")) {
			FileOpener2.displayText(sender, aPath, "plain");
		
		} else if (fExt.equalsIgnoreCase("utf8")) {
			FileOpener2.displayText(sender, aPath, "plain");
		} else if (fExt.equalsIgnoreCase("svg")) {
			FileOpener2.displayImage(sender, aPath, "svg+xml");
			
		} else if (fExt.equalsIgnoreCase("exe")) {
			FileOpener2.displayApplication(sender, aPath, "ms-download");
		} else if (fExt.equalsIgnoreCase("mdb")) {
			FileOpener2.displayApplication(sender, aPath, "ms-access");
		} else if (fExt.equalsIgnoreCase("mde")) {
			FileOpener2.displayApplication(sender, aPath, "ms-access");
		} else if (fExt.equalsIgnoreCase("ppt")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-powerpoint");
		} else if (fExt.equalsIgnoreCase("pps")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.ms-powerpoint");
			
		} else if (fExt.equalsIgnoreCase("apk")) {
			FileOpener2.displayApplication(sender, aPath, "vnd.android.package-archive");
		} 
	}
	
	/**
	 * The extension comes from getName(), so dots in directory names never affect the result,
	 * unlike in open(). Both jpg and jpeg count.
	 */
	public boolean isJpeg() {
		String[] separated = getName().split("\\.");
        String fExt = separated[separated.length-1];

		if ((fExt.equalsIgnoreCase("jpg")) || (fExt.equalsIgnoreCase("jpeg"))) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isGif() {
		String[] separated = getName().split("\\.");
        String fExt = separated[separated.length-1];

		if ((fExt.equalsIgnoreCase("gif"))) {
			return true;
			} else {
				return false;
				}
		}

	/**
	 * ViewableFile.getCategory() treats a true result here as category 4, without asking any
	 * database.
	 */
	public boolean isGifOrPng() {
		String[] separated = getName().split("\\.");
        String fExt = separated[separated.length-1];

		if ((fExt.equalsIgnoreCase("gif")) || (fExt.equalsIgnoreCase("png"))) {
			return true;
			} else {
				return false;
				}
		}

	/**
	 * This check uses the name only and needs no database. ViewableFile.loadBitmap() tests it only
	 * after the video and audio checks.
	 */
	public boolean isApk() {
		String[] separated = getName().split("\\.");
        String fExt = separated[separated.length-1];

		if ((fExt.equalsIgnoreCase("apk"))) {
			return true;
			} else {
				return false;
				}
	}

}
