package com.drareren.lib.dialog;

import android.content.DialogInterface;

import com.drareren.lib.browse.BaseActivity;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.filehandler.ViewableFile;
import com.drareren.lib.sdtask.FileEntry;
import com.drareren.lib.sdtask.FileListTask;

import java.util.ArrayList;

/**
 * {@link android.content.DialogInterface.OnClickListener} for the OK button of
 * a multi-choice label dialog.
 * <p>
 * Collects a {@link FileEntry} for every checked file and checked label and
 * starts a {@link FileListTask} in mode 2 on the {@link BaseActivity}.
 */
class LabelSelectOkListener implements DialogInterface.OnClickListener {
    final DialogFactory owner;
    private final DataFolderDatabase store;
    private final BaseActivity browser;

    LabelSelectOkListener(DialogFactory factory, DataFolderDatabase store, BaseActivity browser) {
        this.owner = factory;
        this.store = store;
        this.browser = browser;
    }

    /**
     * Called when the user taps the OK button.
     * <p>
     * Iterates over the checked labels and the checked files to build a list of
     * {@link FileEntry} items. Files the database already reports for the label
     * are skipped.
     *
     * @param dialog the dialog that received the click
     * @param which  the button that was clicked
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<FileEntry> copyEntries = new ArrayList<FileEntry>();

        // Flag i belongs to the label store.getLabelId(i), so the order of the flags must match
        // the label order the store returns.
        int folderCount = owner.multiChoiceStates.length;
        if (folderCount > 0) {
            for (int i = 0; i < folderCount; i++) {
                int destKindId = store.getLabelId(i);
                if (owner.multiChoiceStates[i]) {
                    int fileCount = owner.labelCheckStatus.length;
                    for (int f = 0; f < fileCount; f++) {
                        if (owner.labelCheckStatus[f]) {
                            // labelPaths is read with the same index f as
                            // labelCheckStatus, so it must hold at least fileCount entries.
                            ViewableFile file = new ViewableFile(owner.labelPaths[f], store);
                            int existingId = store.findLabelFileId(destKindId, file.getPath(), file.getName());
                            // A result of 0 means the file is not yet under this label; any other
                            // id skips it, so the same file is never queued twice for one label.
                            if (existingId == 0) {
                                FileEntry entry = new FileEntry();
                                entry.path = owner.labelPaths[f];
                                entry.type = destKindId;
                                copyEntries.add(entry);
                            }
                        }
                    }
                }
            }
        }

        // The task starts even when nothing qualified, then with count 0 and an empty list. Two
        // checked files and three checked labels give at most 6 entries.
        browser.folderTask = new FileListTask(
                browser,
                copyEntries.size(),
                copyEntries,
                2);
        browser.folderTask.execute();
    }
}
