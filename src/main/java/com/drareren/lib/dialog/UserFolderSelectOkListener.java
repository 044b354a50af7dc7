/*
 * Pairs each checked file with each checked user folder it is not yet recorded in, then hands
 * those entries to a FileListTask in mode 3, kept in the browser's folderTask. It reads selection
 * state held on the owning factory: multiChoiceStates has one flag per folder row, and
 * folderCheckedFlags and folderCheckedPaths have one entry per file.
 */
package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.sdtask.FileEntry;
import com.drareren.lib.sdtask.FileListTask;

import java.util.ArrayList;

/**
 * OnClickListener for the user folder confirmation dialog.
 * <p>
 * On click, iterates over the checked user folders and checked files and
 * submits the resulting file list to a background {@link FileListTask} in
 * mode 3.
 */
class UserFolderSelectOkListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final DataFolderDatabase store;
    private final BaseActivity browser;

    UserFolderSelectOkListener(DialogFactory factory, DataFolderDatabase store, BaseActivity browser) {
        owner = factory;
        this.store = store;
        this.browser = browser;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<FileEntry> moveEntries = new ArrayList<FileEntry>();

        int folderCount = owner.multiChoiceStates.length;
        if (folderCount > 0) {
            for (int i = 0; i < folderCount; i++) {
                // Row i's folder id is looked up for every row, checked or not.
                int destFolderId = store.getUserFolderId(i);
                if (owner.multiChoiceStates[i]) {
                    // folderCheckedPaths is read with the same index f, so it must hold at least
                    // fileCount entries.
                    int fileCount = owner.folderCheckedFlags.length;
                    for (int f = 0; f < fileCount; f++) {
                        if (owner.folderCheckedFlags[f]) {
                            ViewableFile file = new ViewableFile(owner.folderCheckedPaths[f], store);
                            int existingId = store.findUserFolderFileId(destFolderId, file.getPath(), file.getName());
                            // Only a lookup result of 0 queues the entry, so a file already in
                            // that folder is skipped: two checked folders and three checked files,
                            // one already in the first folder, give five entries.
                            if (existingId == 0) {
                                FileEntry entry = new FileEntry();
                                entry.path = owner.folderCheckedPaths[f];
                                entry.type = destFolderId;
                                moveEntries.add(entry);
                            }
                        }
                    }
                }
            }
        }

        // The task is created and started even when no entry was queued, with a count of 0.
        browser.folderTask = new FileListTask(
                browser,
                moveEntries.size(),
                moveEntries,
                3);
        browser.folderTask.execute();
    }
}
