/*
 * Extends CachedFile with a native directory listing, loaded once in a static initializer. It
 * first tries SysUtil.loadLibrary, then the mapped library file name in SysUtil's boot directory,
 * and useJNI records whether either attempt succeeded. When one did, listFiles asks the native
 * method for the children; otherwise it uses CachedFile's list-based path. The protected
 * constructor and refresh overload let every cached attribute be preset at once.
 */
package jp.ne.prinelin.kentkt.fastfile;

import java.io.File;

import jp.ne.prinelin.kentkt.util.SysUtil;

public class FastFile extends CachedFile {
	protected static boolean useJNI = true;

	// ネイティブライブラリを読み込む。失敗した場合はブートディレクトリから読み込みを試みる
	static {
		useJNI = SysUtil.loadLibrary("FastFile");
		if (useJNI == false) {
			File dir = SysUtil.getBootDirectory();
			if (dir != null) {
				File f = new File(dir, System.mapLibraryName("FastFile"));
				useJNI = SysUtil.load(f.toString());
			}
		}
	}

	/**
	 * 親ディレクトリと名前からFastFileを新規に作成する。
	 * @param parent  親ディレクトリ。
	 * @param child   名前。
	 */
	public FastFile(File parent, String child) {
		super(parent, child);
	}

	/**
	 * 名前からFastFileを新規に作成する。
	 * @param pathname  ファイルの名前。
	 */
	public FastFile(String pathname) {
		super(pathname);
	}

	/**
	 * 名前と属性を指定してFastFileを新規に作成する。実行可能属性は常にtrueとする。
	 */
	protected FastFile(String pathname, int can_read, int can_write, int is_directory, int is_file, int is_hidden, long last_modified, long length) {
		super(pathname);
		// can_execute is set after refresh because the seven-argument refresh leaves it untouched;
		// 1 makes canExecute return true without a file-system call.
		refresh(can_read, can_write, is_directory, is_file, is_hidden, last_modified, length);
		can_execute = 1;
	}

	/**
	 * 親ディレクトリと名前からFastFileを新規に作成する。
	 * @param parent  親ディレクトリ。
	 * @param child   名前。
	 */
	public FastFile(String parent, String child) {
		super(parent, child);
	}

	public static boolean isJNIUsed() {
		return useJNI;
	}

	protected static native File[] listFiles_native(String pathname);

	/**
	 * これが示すディレクトリにあるファイルのリストを返す。<br>
	 * これが示すのがディレクトリでない場合、<code>null</code>を返す。
	 * @return　ファイルの配列
	 */
	@Override
	public File[] listFiles() {
		if (useJNI) {
			// Non-directories return null before the native call, and this check uses the cached
			// isDirectory value.
			if (! isDirectory() ) return null;
			return listFiles_native(getAbsolutePath());
		}
		else {
			return super.listFiles();
		}
	}

	protected void refresh(int can_read, int can_write, int is_directory, int is_file, int is_hidden, long last_modified, long length) {
		this.can_read = can_read;
		this.can_write = can_write;
		this.is_directory = is_directory;
		this.is_file = is_file;
		this.is_hidden = is_hidden;
		this.last_modified = last_modified;
		this.length = length;
	}

}
