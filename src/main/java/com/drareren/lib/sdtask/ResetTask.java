/*
 * Checks in the background that the activity's current folder still exists in database2 and loads
 * its labels, behind a spinner dialog. onPreExecute creates the database when it is absent and
 * cancels the task when its first reloadFolder returns false. In that case onCancelled, not
 * onTaskFinished, closes the dialog and lets the screen turn off.
 */
package com.drareren.lib.sdtask;

import android.app.ProgressDialog;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

public class ResetTask extends BaseTask {
	private static ProgressDialog progressDialog = null;
	int state = 0;
	boolean skipLoad = false;

	public ResetTask(BaseActivity activity) {
		super(activity);
		settings = new BrowserSettings(activity);
	}

	@Override
	protected Boolean runInBackground(Object... params) {
		Boolean result = false;
		if (activity != null && activity.database2 != null) {
			long folderId = activity.database2.getCurrentFolderId();
			result = !activity.database2.isFolderMissing(folderId);
			// Labels load only when the folder is present and the activity has a folder set, while
			// the result reflects presence alone.
			if (result && !activity.isFolderUnset()) {
				activity.database2.tryLoadLabels(activity.folder, -1);
			}
		}
		return result;
	}

	public void showProgressDialog() {
		progressDialog = new ProgressDialog(activity);
		progressDialog.setTitle("Loading...");
		progressDialog.setMessage(activity
				.getString(StringIds2.MSG_SD_DATA_CONFIRM));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}

	@Override
	protected void onTaskFinished(Boolean result) {
		if (activity != null && !activity.isFinishing()) {
			this.dismissProgressDialog();
			if (activity != null) {
				activity.refresh();
			}
			if (activity != null) {
				activity.allowScreenOff();
			}
		}
	}

	@Override
	protected void onCancelled() {
		this.dismissProgressDialog();
		activity.allowScreenOff();
	}

	@Override
	protected void onTaskProgress(Integer... values) {
		// Expects values as [count, state]. State 0 and 1 choose the collect and set messages with
		// count filled in, and any other state clears the message.
		int state = values[1];
		try {
			if (activity != null) {
				String message = "";
				switch (state) {
				case 0:
					message = String.format(
							activity.getString(StringIds2.MSG_SD_DATA_COLLECT),
							values[0]);
					break;
				case 1:
					message = String.format(
							activity.getString(StringIds2.MSG_SD_DATA_SET),
							values[0]);
					break;
				default:
					break;
				}
				if (progressDialog != null) {
					progressDialog.setMessage(message);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void dismissProgressDialog() {
		// On a finishing activity the dialog is left as it is.
		if (activity == null || activity.isFinishing()
				|| progressDialog == null || !progressDialog.isShowing()) {
			return;
		}
		progressDialog.dismiss();
		progressDialog = null;
	}

	@Override
	protected void onPreExecute() {
		activity.keepScreenOn();
		// state ends as 1 for a newly created database and 2 for an existing one. It stays 3 when
		// the database is not new or the task is cancelled.
		state = 3;
		this.showProgressDialog();
		if (activity.database2 == null) {
			activity.database2 = new DataFolderDatabase(activity);
			if (!activity.database2.reloadFolder(0)) {
				this.cancel(true);
			} else {
				if (activity.database2.created){
					state = 1;
					activity.database2.reloadAll();
					activity.database2.reloadFolder(1);
				}
			}
		} else {
			state = 2;
		}
	}

}
