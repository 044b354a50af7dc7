package com.drareren.data_folder;

import android.content.DialogInterface;

class DataFolderSdPathOkListener implements DialogInterface.OnClickListener
{
    final DataFolder folder;

    DataFolderSdPathOkListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * OK stores the checked SD paths, then starts the scan over them.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        folder.prefs.setSelectedSdPaths(folder.sdPaths, folder.selectedSdPaths);
        folder.sdPathsReady = true;
        folder.startScan();
    }
}
