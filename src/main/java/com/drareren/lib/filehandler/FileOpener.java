/*
 * Picks an Android viewer for a file from the text after the last dot in its name, and offers type
 * checks that use only that name. open reads the path and name from the FastFile base, takes the
 * extension and walks one case-insensitive chain of comparisons. It then passes the path with a
 * subtype string to the FileIntents method for that kind: image, video, audio, text or
 * application. The is* methods repeat the same extension split and answer from a fixed list, using
 * no other state.
 */
package com.drareren.lib.filehandler;

import android.app.Activity;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

/**
 * Adds no fields; every result here is computed from the path given to the FastFile constructor,
 * so a subclass can override open and still reuse the is* checks.
 */
public class FileOpener extends FastFile {

	public FileOpener(String path) {
		super(path);
		}
	
	/**
	 * Starts at most one viewer and returns nothing; an extension with no branch, such as 'pdf' or
	 * 'txt', makes no call at all. Matching ignores case, so 'PHOTO.JPG' yields 'JPG' and takes
	 * the jpg branch. A name with no dot yields the whole name as the extension, so 'README' is
	 * compared as it stands.
	 */
	public void open(Activity sender) {

		final String path = getPath();
		// This splits the name only, so a dot in a directory does not count: "/sd/v1.2/readme"
		// gives "readme". "/a/b.jpg." still gives "jpg" because split drops trailing empty
		// strings. A name made only of dots gives an empty array, so the index on the next line
		// throws.
		final String[] separated = getName().split("\\.");
		final String fExt = separated[separated.length-1];
		
		// Both jpg and jpeg end in the same 'jpeg' subtype; htm/html, doc/docx, xls/xlsx and
		// ra/ram are paired the same way below.
		if (fExt.equalsIgnoreCase("jpg")) {
			FileIntents.displayImage(sender, path, "jpeg");
		} else if (fExt.equalsIgnoreCase("jpeg")) {
			FileIntents.displayImage(sender, path, "jpeg");
		} else if (fExt.equalsIgnoreCase("bmp")) {
			FileIntents.displayImage(sender, path, "x-ms-bmp");
		} else if (fExt.equalsIgnoreCase("gif")) {
			FileIntents.displayImage(sender, path, "gif");
		} else if (fExt.equalsIgnoreCase("png")) {
			FileIntents.displayImage(sender, path, "png");
		} else if (fExt.equalsIgnoreCase("swf")) {
			// swf and rm, like amc below, go to displayApplication rather than displayVideo.
			FileIntents.displayApplication(sender, path, "x-shockwave-flash");
		} else if (fExt.equalsIgnoreCase("rm")) {
			FileIntents.displayApplication(sender, path, "vnd.rn-realmedia");
			
		// 動画系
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
		
		// 音声系
		} else if (fExt.equalsIgnoreCase("wave") || fExt.equalsIgnoreCase("wav")) {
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
			
		// ドキュメント系
		} else if (fExt.equalsIgnoreCase("html")) {
			FileIntents.displayText(sender, path, "html");
		} else if (fExt.equalsIgnoreCase("htm")) {
			FileIntents.displayText(sender, path, "html");
		} else if (fExt.equalsIgnoreCase("xml")) {
			FileIntents.displayText(sender, path, "xml");
		} else if (fExt.equalsIgnoreCase("doc")) {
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
			
		} else if (fExt.equalsIgnoreCase("zip")) {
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
			// The extensions from dat through utf8 all open as plain text through displayText.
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
			// svg is sent as an image with the 'svg+xml' subtype, not as markup.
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
			// apk gets the package-archive subtype; isApk below tests for the same extension.
			FileIntents.displayApplication(sender, path, "vnd.android.package-archive");
		} 
	}
	
	/**
	 * Returns true for jpg or jpeg in any case; like the other checks it reads only the name, so a
	 * file named 'photo.jpg' counts whatever bytes it holds.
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
	
	/**
	 * Name-only, case-insensitive gif test; a file named just 'gif' also passes, since a name
	 * without a dot is its own extension.
	 */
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
	 * True for gif or png; ViewableFile.getCategory uses it to put these in category 4 without
	 * asking the database.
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
	 * True for an apk extension; ViewableFile.loadBitmap uses it to read the icon from the archive
	 * instead of decoding the file as an image.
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
