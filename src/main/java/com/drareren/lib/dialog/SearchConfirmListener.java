package com.drareren.lib.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.sdtask.FileEntry;
import com.drareren.lib.sdtask.FileListTask;

import java.util.ArrayList;

/**
 * OnClickListener used by the keyword input dialog.
 * <p>
 * When the user taps OK, collects the files of the current content whose
 * name contains the keyword (case-insensitively), skips files the database
 * already reports for the matching label, and submits a
 * {@link FileListTask} in mode 1 for the matching files.
 */
class SearchConfirmListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final BaseActivity browser;
    private final DataFolderDatabase store;

    SearchConfirmListener(EditText input, BaseActivity browser, DataFolderDatabase store) {
        this.input = input;
        this.browser = browser;
        this.store = store;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimmed so that leading or trailing spaces typed in the field do not take part in the
        // match.
        String keyword = input.getText().toString().trim();
        ArrayList<FileEntry> searchEntries = new ArrayList<FileEntry>();

        // One label is inserted for the keyword and its id used for every matching file.
        int kindId = browser.database2.insertLabel(browser.folder, keyword);
        // Used as the loop bound, so it must not exceed the entries getFilePath can return.
        int total = browser.getFileCount();
        for (int i = 0; i < total; i++) {
            ViewableFile file = new ViewableFile(browser.getFilePath(i), store);
            // Both sides are lower-cased with the default locale, so a keyword "abc" matches a
            // name like "xABCy".
            boolean titleMatch = file.getName().toLowerCase().contains(keyword.toLowerCase());
            if (titleMatch) {
                int existingId = store.findLabelFileId(kindId, file.getPath(), file.getName());
                // Files the store already reports for this label (non-zero id) are left out.
                if (existingId == 0) {
                    FileEntry entry = new FileEntry();
                    entry.path = browser.getFilePath(i);
                    entry.type = kindId;
                    searchEntries.add(entry);
                }
            }
        }

        // The count always equals the list size and may be 0; the task is started in mode 1 either
        // way.
        browser.folderTask = new FileListTask(
                browser,
                searchEntries.size(),
                searchEntries,
                1);
        browser.folderTask.execute();
    }
}
