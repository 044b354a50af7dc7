package com.drareren.data_folder;

import android.view.View;

import com.drareren.lib.filehandler.FolderIntents;

class DataFolderSdClickListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderSdClickListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * Tapping the SD image opens the capacity screen with the sizes and counts of the scan.
     */
    public void onClick(View view)
    {
        FolderIntents.showSdCapacity(folder, folder.fileSizes, folder.fileCounts);
    }
}
