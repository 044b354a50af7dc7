package jp.ne.prinelin.kentkt.util;

import java.io.File;

/**
 * Loads native libraries without letting a failure escape, so callers can fall back to plain Java.
 */
public class SysUtil {

	/**
	 * Returns false when the library cannot be loaded, e.g. when it is not installed.
	 */
	public static boolean loadLibrary(String name) {
		try {
			System.loadLibrary(name);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * Loads a library from a full file path; false when it cannot be loaded.
	 */
	public static boolean load(String path) {
		try {
			System.load(path);
			return true;
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * The directory the process was started in, or null when it is unknown.
	 */
	public static File getBootDirectory() {
		String dir = System.getProperty("user.dir");
		return (dir != null) ? new File(dir) : null;
	}
}
