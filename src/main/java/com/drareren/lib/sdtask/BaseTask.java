/*
 * Template for a background task on a BaseActivity: the screen is kept on from onPreExecute until
 * onTaskFinished, which receives the Boolean from runInBackground. Published values must be an
 * actual Integer[] for the cast in onProgressUpdate.
 */
package com.drareren.lib.sdtask;

import android.os.AsyncTask;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.preferences.BrowserSettings;

public class BaseTask extends AsyncTask {
	protected BrowserSettings settings;
	protected BaseActivity activity;

	public BaseTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return runInBackground(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onTaskFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		activity.keepScreenOn();
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onTaskProgress((Integer[]) values);
	}

	protected Boolean runInBackground(Object... params) {
		return true;
	}

	protected void onTaskFinished(Boolean result){
		activity.allowScreenOff();
	}

	protected void onTaskProgress(Integer... values) {

	}
}
