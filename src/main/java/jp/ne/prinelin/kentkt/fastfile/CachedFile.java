/*
 * Wraps java.io.File so that each attribute query reaches the file system once per object. The
 * first call stores the result in a field that starts at UNKNOWN, and later calls return that
 * value until refresh() resets every field. The permission setters, setLastModified and
 * setReadOnly clear only the field they affect before delegating. Values otherwise stay as first
 * read even if the file changes on disk. Listing builds new CachedFile children from list(), and
 * the filtered variants apply the filter in Java. Calls to File methods that may be missing at run
 * time catch NoSuchMethodError.
 */
package jp.ne.prinelin.kentkt.fastfile;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;

/**
 * Fileの動作の高速化のためファイルの属性をキャッシュする。
 */
public class CachedFile extends File {
	/**
	 * 属性の未取得を表す初期値。
	 */
	protected static final int UNKNOWN = -1;
	/**
	 * 読み取可能属性。-1:未取得、1:読み取可能、0:読み取不可能。
	 */
	protected int can_read = UNKNOWN;
	/**
	 * 書き込可能属性。-1:未取得、1:書き込可能、0:書き込不可能。
	 */
	protected int can_write = UNKNOWN;
	/**
	 * ディレクトリかファイルかの属性。-1:未取得、1:ディレクトリ、0:それ以外。
	 */
	protected int is_directory = UNKNOWN;
	/**
	 * ファイルかディレクトリかの属性。-1:未取得、1:ファイル、0:それ以外。
	 */
	protected int is_file = UNKNOWN;
	/**
	 * 隠し属性。-1:未取得、1:隠し属性あり、0:隠し属性なし。
	 */
	protected int is_hidden = UNKNOWN;
	/**
	 * 最終更新日。ミリ秒単位で1970/1/1（グリニッジ標準時）からの経過時間。-1:未取得
	 */
	protected long last_modified = UNKNOWN;
	/**
	 * 長さ。ファイルの場合はバイト数、ディレクトリは未定義。-1:未取得
	 */
	protected long length = UNKNOWN;
	/**
	 * 実行可能属性。-1:未取得、1:実行可能、0:実行不可能。
	 */
	protected int can_execute = UNKNOWN;

	/**
	 * 親ディレクトリと名前からCachedFileを新規に作成する。
	 * @param parent  親ディレクトリ。
	 * @param child   名前。
	 */
	public CachedFile(File parent, String child) {
		super(parent, child);
	}

	/**
	 * 名前からCachedFileを新規に作成する。
	 * @param pathname  ファイルの名前。
	 */
	public CachedFile(String pathname) {
		super(pathname);
	}

	/**
	 * 親ディレクトリと名前からCachedFileを新規に作成する。
	 * @param parent  親ディレクトリ。
	 * @param child   名前。
	 */
	public CachedFile(String parent, String child) {
		super(parent, child);
	}

	/**
	 * ファイルを実行可能かどうかを得る。このメソッドが無い環境では常にtrue。
	 * @return ファイルを実行できる場合はtrue
	 */
	@Override
	public boolean canExecute() {
		// The try covers only the first fetch, and a missing canExecute is cached as executable.
		if (can_execute == UNKNOWN) try {
			can_execute = super.canExecute() ? 1 : 0;
		} catch (NoSuchMethodError e) {
			can_execute = 1;
		}
		// Any cached value other than 0 reads as true, including the 1 stored when canExecute is
		// missing.
		return can_execute == 0 ? false : true;
	}

	/**
	 * ファイルを読み取り可能かどうかを得る。
	 * @return ファイルを読み取れる場合はtrue
	 */
	@Override
	public boolean canRead() {
		if (can_read == UNKNOWN) {
            can_read = super.canRead() ? 1 : 0;
		}
		return can_read == 0 ? false : true;
	}

	/**
	 * ファイルに書き込み可能かどうかを得る。
	 * @return ファイルに書き込める場合はtrue
	 */
	@Override
	public boolean canWrite() {
		if (can_write == UNKNOWN) {
            can_write = super.canWrite() ? 1 : 0;
		}
		return can_write == 0 ? false : true;
	}

	/**
	 * 名前が示すオブジェクトがディレクトリかどうかを得る。
	 * @return ディレクトリの場合はtrue
	 */
	@Override
	public boolean isDirectory() {
		if (is_directory == UNKNOWN) {
            is_directory = super.isDirectory() ? 1 : 0;
		}
		return is_directory == 0 ? false : true;
	}

	/**
	 * 名前が示すオブジェクトがファイルかどうかを得る。
	 * @return ファイルの場合はtrue
	 */
	@Override
	public boolean isFile() {
		if (is_file == UNKNOWN) {
            is_file = super.isFile() ? 1 : 0;
		}
		return is_file == 0 ? false : true;
	}

	/**
	 * 隠し属性を持つかどうかを得る。
	 * @return 隠し属性を持つ場合はtrue
	 */
	@Override
	public boolean isHidden() {
		if (is_hidden  == UNKNOWN) {
            is_hidden = super.isHidden() ? 1 : 0;
		}
		return is_hidden == 0 ? false : true;
	}

	/**
	 * 対象のファイルが最後に修正された時点の、ミリ秒単位のdatelong値を返す。<br>
	 * 1970/1/1（グリニッジ標準時）からの経過時間を返す。<br>
	 * @return　:  最終更新日
	 */
	@Override
	public long lastModified() {
		// File.lastModified and File.length report 0, not -1, for a missing file, so a cached 0 is
		// kept and not read again until refresh().
		if (last_modified  == UNKNOWN) {
            last_modified = super.lastModified();
		}
		return last_modified;
	}

	/**
	 * ファイルの長さをバイト単位で得る。<br>
	 * ディレクトリの長さは未定義。
	 * @return ファイルの長さ
	 */
	@Override
	public long length() {
		if (length  == UNKNOWN) {
			length = super.length();
		}
		return length;
	}

	/**
	 * これが示すディレクトリにあるファイルのリストを返す。<br>
	 * これが示すのがディレクトリでない場合、<code>null</code>を返す。
	 * @return　ファイルの配列
	 */
	@Override
	public File[] listFiles() {
		File files[] = null;
		// A null from list(), as for a non-directory, returns null. Each child is a fresh
		// CachedFile whose attributes are read on first use.
		String names[] = list();
		if (names == null) return null;
		int n = names.length;
		files = new File[n];
		for (int i = 0 ; i < n ; i++) {
			files[i] = new CachedFile(this, names[i]);
		}
		return files;
	}

	/**
	 * このディレクトリにあるファイルのリストを特定のフィルタで制限して返す。<br>
	 * このメソッドは指定した<code>FileFilter</code>に合う抽象ファイル名のリストを返す。<br>
	 * これが示すのがディレクトリでない場合、<code>null</code>を返す。
	 * @param filter フィルタ
	 * @return　ファイルの配列
	 */
	@Override
	public File[] listFiles(FileFilter filter) {
		File[] files = listFiles();
		// A null filter returns the unfiltered array; otherwise a new array sized to the accepted
		// entries is built.
		if ((files == null) || (filter == null))  return files;
		ArrayList<File> fileArray = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
			if (filter.accept(files[i])) {
				fileArray.add(files[i]);
			}
		}
		return fileArray.toArray(new File[fileArray.size()]);
	}

	/**
	 * このディレクトリにあるファイルのリストを特定のフィルタで制限して返す。<br>
	 * このメソッドは指定した<code>FilenameFilter</code>に合うファイル名のリストを返す。<br>
	 */
	@Override
	public File[] listFiles(FilenameFilter filter) {
		File[] files = listFiles();
		if ((files == null) || (filter == null))  return files;
		ArrayList<File> fileArray = new ArrayList<File>();
		for (int i = 0; i < files.length; i++) {
			// The FilenameFilter receives this directory and the bare child name, not the child's
			// full path.
			if (filter.accept(this, files[i].getName())) {
				fileArray.add(files[i]);
			}
		}
		return fileArray.toArray(new File[fileArray.size()]);
	}

	/**
	 * ファイルの属性等をリフレッシュ（キャッシュをクリア）する。
	 */
	public void refresh() {
		// Call this after the file is changed by other means, since no other method here clears
		// more than one field.
		can_read = UNKNOWN;		// 読み取可能属性
		can_write = UNKNOWN;	// 書き込可能属性
		is_directory = UNKNOWN;	// ディレクトリかファイルかの属性
		is_file = UNKNOWN;		// ファイルかディレクトリかの属性
		is_hidden = UNKNOWN;	// 隠し属性
		last_modified = UNKNOWN;// 最終更新日
		length = UNKNOWN;		// 長さ
		can_execute = UNKNOWN;	// 実行可能属性
	}

	/**
	 * ファイルを実行可能にする。このメソッドが無い環境ではfalseを返す。
	 * @return  成功した場合はtrue
	 * @param executable  実行可能にする場合はtrue、それ以外はfalse
	 */
	@Override
	public boolean setExecutable(boolean executable) {
		// Delegates with ownerOnly true, the same default that File uses for the one-argument
		// form.
		return setExecutable(executable, true);
	}

	/**
	 * ファイルを実行可能にする。このメソッドが無い環境ではfalseを返す。
	 * @return  成功した場合はtrue
	 * @param executable  実行可能にする場合はtrue、それ以外はfalse
	 * @param ownerOnly   実行権をオーナー（true）以外にも与えるか（false）
	 */
	@Override
	public boolean setExecutable(boolean executable, boolean ownerOnly) {
		// The cache is cleared before the call, so even after a failed or missing setExecutable
		// the next canExecute reads the real state, or reports true if canExecute is also missing.
		can_execute = UNKNOWN;

		boolean r;
		try {
			r = super.setExecutable(executable, ownerOnly);
		} catch (NoSuchMethodError e) {
			r = false;
		}

		return r;
	}

	/**
	 * ファイルの最終更新日を変更する。<br>
	 * @param time  最終更新日
	 * @return  処理の成否
	 */
	@Override
	public boolean setLastModified(long time) {
		// Cleared even when the change fails, so the next lastModified reads the disk again.
		last_modified = UNKNOWN;		// 最終更新日
		return super.setLastModified(time);
	}

	/**
	 * このファイルを読み込み専用にする。<br>
	 * @return  処理の成否
	 */
	@Override
	public boolean setReadOnly() {
		can_write = UNKNOWN;	// 書き込可能属性
		return super.setReadOnly();
	}

	/**
	 * ファイルを読み取可能にする。<br>
	 * @return  処理の成否
	 * @param readable  読み取り可能にする場合はtrue、それ以外はfalse
	 */
	@Override
	public boolean setReadable(boolean readable) {
		return setReadable(readable, true);
	}

	/**
	 * ファイルを読み取可能にする。<br>
	 * @return  処理の成否
	 * @param readable   読み取り可能にする場合はtrue、それ以外はfalse
	 * @param ownerOnly  読み込み権をオーナー（true）以外にも与えるか（false）
	 */
	@Override
	public boolean setReadable(boolean readable, boolean ownerOnly) {
		can_read = UNKNOWN;
		boolean r;
		try {
			r = super.setReadable(readable, ownerOnly);
		} catch (NoSuchMethodError e) {
			r = false;
		}
		return r;
	}

	/**
	 * ファイルを書き込み可能にする。<br>
	 * @return  処理の成否
	 * @param writable  書き込み可能にする場合はtrue、それ以外はfalse
	 */
	@Override
	public boolean setWritable(boolean writable) {
		return setWritable(writable, true);
	}

	/**
	 * ファイルを書き込み可能にする。<br>
	 * @return  処理の成否
	 * @param writable   書き込み可能にする場合はtrue、それ以外はfalse
	 * @param ownerOnly  書き込み権をオーナー（true）以外にも与えるか（false）
	 */
	@Override
	public boolean setWritable(boolean writable, boolean ownerOnly) {
		can_write = UNKNOWN;
		boolean r;
		try {
			r = super.setWritable(writable, ownerOnly);
		} catch (NoSuchMethodError e) {
			// メソッドが無い場合の代替処理。書き込み不可にする場合のみ対応
			r = writable ? false : super.setReadOnly();
		}
		return r;
	}

}
