package com.drareren.data_folder;

import android.content.DialogInterface;

class DataFolderUpdateOkListener implements DialogInterface.OnClickListener
{
    final DataFolder folder;

    DataFolderUpdateOkListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * After an install or an update the SD paths are not ready yet: OK loads them and starts the
     * scan, or leaves that to the SD path dialog when it is shown. From the menu it only closes.
     */
    public void onClick(DialogInterface dialog, int which)
    {
        if (!folder.sdPathsReady && !folder.loadSdPaths(false))
        {
            folder.startScan();
        }
    }
}
