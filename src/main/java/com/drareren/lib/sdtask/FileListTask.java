/*
 * Background task, parallel to BaseTask but extending AsyncTask directly, that inserts each entry
 * into the activity's database2 while a horizontal progress dialog counts up toward total.
 * onPreExecute keeps the screen on and shows the dialog, runInBackground inserts the entries and
 * publishes the running count, and onTaskFinished closes the dialog and resets the activity's
 * selection and action mode.
 */
package com.drareren.lib.sdtask;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import java.util.ArrayList;

/**
 * Inserts each FileEntry into database, as a label file in modes 1 and 2 and as a user folder
 * file otherwise, with a horizontal bar.
 */
public class FileListTask extends AsyncTask {
	/**
	 * The field is static, so all instances share one dialog reference, and each
	 * showProgressDialog replaces it.
	 */
	private static ProgressDialog progressDialog = null;
	protected BaseActivity activity;
	protected DataFolderDatabase database;
	BrowserSettings settings;
	int pending = 0;
	int total = 0;
	int processed = 0;
	int mode = 0;
	boolean cancelled = false;
	ArrayList entries;

	public FileListTask(BaseActivity activity, int total, ArrayList entries, int mode) {
		this.activity = activity;
		this.database = activity.database2;
		this.total = total;
		this.entries = entries;
		this.mode = mode;
		settings = new BrowserSettings(activity);
	}

	private void setProgress(Integer progress) {
		// Progress that arrives when no dialog is referenced is dropped.
		if (progressDialog == null) {
			return;
		}
		progressDialog.setProgress(progress);
	}

	protected Boolean runInBackground(Object... params) {
		// Publishing 0 first resets the bar. Counts go out as Integer[] so the cast in
		// onProgressUpdate holds, and the bar fills when processed reaches the total given to the
		// constructor, which is separate from entries.size().
		publishProgress(new Integer[] { 0 });
		processed = 0;
		ViewableFile file;
		FileEntry entry;
		for (int i = 0; i < entries.size(); i++) {
			entry = (FileEntry)entries.get(i);
			if (isFileMode()) {
				file = new ViewableFile(entry.path, database);
				// Both branches store the path and name that ViewableFile reports, not the raw
				// entry path.
				database.insertLabelFile(entry.type, file.getPath(), file.getName());
				processed++;
			} else {
				file = new ViewableFile(entry.path, database);
				database.insertUserFolderFile(entry.type, file.getPath(), file.getName());
				processed++;
			}
			publishProgress(new Integer[] { processed });
		}
		return true;
	}

	protected void onTaskFinished(Boolean result) {
		// Only the dialog is closed on a finishing activity; nothing else runs, including allowScreenOff.
		this.dismissProgressDialog();
		if (!activity.isFinishing()) {
			activity.closingActionMode = true;
			activity.finishActionMode();
			activity.actionMode = null;
			activity.clearSelection();
			activity.refresh();
			activity.allowScreenOff();
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onTaskProgress((Integer[]) values);
	}

	protected void onTaskProgress(Integer... values) {
		if (values == null || values[0] == null) {
			return;
		}
		setProgress(values[0]);
	}

	public boolean isFileMode() {
		return 1 == mode || 2 == mode;
	}

	public void showProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("Loading...");
		progressDialog.setMax(total);
		if (isFileMode()) {
			progressDialog.setMessage(activity
					.getString(StringIds2.MSG_SD_DATA_CONFIRM_SET_LABEL));
		} else {
			progressDialog.setMessage(activity
					.getString(StringIds2.MSG_SD_DATA_CONFIRM_SET_USER_FOLDER));
		}
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runInBackground(params);
	}

	protected void dismissProgressDialog() {
		if (progressDialog == null || !progressDialog.isShowing()) {
			return;
		}
		progressDialog.dismiss();
		progressDialog = null;
	}

	@Override
	protected void onPostExecute(Object result) {
		onTaskFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		activity.keepScreenOn();
		this.showProgressDialog();
	}

}
