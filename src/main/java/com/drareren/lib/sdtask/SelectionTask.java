/*
 * Removes a batch of records through the activity behind a horizontal progress dialog, then
 * reloads the activity's view and reports how many succeeded. mode chooses the work: 1 and 2
 * delete folder records by path, 3 removes LabelTarget entries from the index, and any other mode
 * deletes user folder records. runInBackground counts successes in deletedCount, and
 * onTaskFinished uses that count and the all-succeeded result to choose the reload steps and the
 * toast.
 */
package com.drareren.lib.sdtask;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.filehandler.StringIds2;
import com.drareren.lib.preferences.BrowserSettings;

import java.util.ArrayList;

public class SelectionTask extends AsyncTask {
    /**
     * Static like FileListTask's, so all instances share one dialog reference.
     */
    private static ProgressDialog progressDialog = null;
    protected BaseActivity activity;
    BrowserSettings settings;
    int pending = 0;
    int total = 0;
    ArrayList paths;
    int deletedCount = 0;
    int mode = 0;
    boolean cancelled = false;
    ArrayList entries;

    public SelectionTask(final BaseActivity activity, int total, ArrayList paths, int mode) {
        this(activity, total, mode);
        this.paths = paths;
    }

    /**
     * This constructor leaves paths unset, so setEntries must supply them before execute.
     */
    public SelectionTask(BaseActivity activity, int total, int mode) {
        this.activity = activity;
        this.total = total;
        this.mode = mode;
        settings = new BrowserSettings(activity);
    }

    private void setProgress(Integer progress) {
        // Relies on onPreExecute having shown the dialog, since there is no null check here.
        progressDialog.setProgress(progress);
    }

    protected Boolean runInBackground(Object... params) {
        publishProgress(new Integer[]{0});
        deletedCount = 0;
        boolean result = true;
        // Work items follow paths. In mode 3, entries.get(i) is read at the same index; the two
        // line up because setEntries builds paths from entries in order.
        for (int i = 0; i < paths.size(); i++) {
            if (isFileMode()) {
                result = activity.deleteFolderRecord((String) paths.get(i));
            } else if (isReleaseMode()) {
                LabelTarget target = (LabelTarget) entries.get(i);
                result = activity.removeFromIndex(target.path, target.type);
            } else {
                result = activity.deleteUserFolderRecord((String) paths.get(i));
            }
            if (result) {
                deletedCount++;
            }
            publishProgress(new Integer[]{deletedCount});
        }
        // Returns false when any item fails; deletedCount holds the number that succeeded.
        return deletedCount == paths.size();
    }

    protected void onTaskFinished(Boolean result) {
        dismissProgressDialog();
        if (!activity.isFinishing()) {
            activity.closingActionMode = true;
            activity.finishActionMode();
            activity.actionMode = null;
            // In file mode, only full success reloads. Mode 1 also restores the current folder
            // page through restoreAfterDelete, mode 2 reloads by kind and refreshes, and a partial
            // or empty result only shows a toast.
            if (isFileMode()) {
                if (result) {
                    if (1 == mode) {
                        activity.prepareReload();
                        activity.onKindChanged(activity.pageKind);
                        this.restoreAfterDelete();
                    } else {
                        activity.onBeforeLoad();
                        activity.onKindChanged(activity.pageKind);
                        activity.refresh();
                    }
                    Toast.makeText(activity, String.format(activity
                                    .getString(StringIds2.MSG_SD_DATA_DELETE_ANY), total),
                            Toast.LENGTH_LONG).show();
                } else {
                    // For example, 5 paths with 3 removed give result false and a toast counting
                    // 3; with 0 removed the no-delete message is shown.
                    if (deletedCount > 0) {
                        Toast.makeText(activity, String.format(activity
                                        .getString(StringIds2.MSG_SD_DATA_DELETE_ANY), deletedCount),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(activity, activity
                                        .getString(StringIds2.MSG_SD_DATA_NO_DELETE),
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // Release mode always clears the selection and restores the page, shows no toast,
                // and swallows any exception from that reload.
                if (isReleaseMode()) {
                    try {
                        activity.clearSelection();
                        restoreAfterDelete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    if (result) {
                        activity.onBeforeLoad();
                        activity.onKindChanged(activity.pageKind);
                        activity.refresh();
                        Toast.makeText(
                                activity,
                                String.format(
                                        activity.getString(StringIds2.MSG_SD_DATA_DELETE_USER_FOLDER_ANY),
                                        total), Toast.LENGTH_LONG).show();
                    } else {
                        if (deletedCount > 0) {
                            Toast.makeText(
                                    activity,
                                    String.format(
                                            activity.getString(StringIds2.MSG_SD_DATA_DELETE_USER_FOLDER_ANY),
                                            deletedCount), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(
                                    activity,
                                    activity.getString(StringIds2.MSG_SD_DATA_NO_DELETE_USER_FOLDER),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
            // Screen-off is allowed only for an activity that is not finishing, like every step in
            // this block.
            activity.allowScreenOff();
        }
    }

    public void setEntries(ArrayList entries) {
        // Replaces any paths from the constructor with the LabelTarget paths, in the same order as
        // entries.
        paths = new ArrayList<String>();
        this.entries = entries;
        String path;
        for (int i = 0; i < this.entries.size(); i++) {
            path = ((LabelTarget) this.entries.get(i)).path;
            paths.add(path);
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

    public boolean isReleaseMode() {
        return 3 == mode;
    }

    public void restoreAfterDelete() {
        // Mode 0 skips the page reload and only refreshes; other modes reopen the activity's
        // current folder in that mode first.
        if (activity.mode != 0) {
            activity.prepareReload();
            activity.onPageChanged(activity.folder, activity.mode);
        }
        activity.refresh();
    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("Loading...");
        progressDialog.setMax(total);
        // The message follows the same three-way mode split as runInBackground.
        if (isFileMode()) {
            progressDialog.setMessage(activity.getString(StringIds2.MSG_SD_DATA_CONFIRM_DELETE));
        } else if (isReleaseMode()){
            progressDialog.setMessage(activity.getString(StringIds2.MSG_SD_DATA_CONFIRM_RELEASE_LABEL));
        } else {
            progressDialog.setMessage(activity.getString(StringIds2.MSG_SD_DATA_CONFIRM_RELEASE_USER_FOLDER));
        }
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The back key cannot dismiss the dialog, so it stays until dismissProgressDialog closes
        // it.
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
