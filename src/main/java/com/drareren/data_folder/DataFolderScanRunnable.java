package com.drareren.data_folder;

class DataFolderScanRunnable implements Runnable
{
    final DataFolder folder;

    DataFolderScanRunnable(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * Counts the files of every kind on the scan thread, then hands the result to onPrepare on
     * the UI thread.
     */
    public void run()
    {
        folder.resetStats();
        folder.scanAllFolders();
        folder.handler.post(new Runnable()
        {
            public void run()
            {
                folder.onPrepare();
            }
        });
    }
}
