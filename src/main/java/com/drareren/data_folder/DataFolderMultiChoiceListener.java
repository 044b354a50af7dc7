package com.drareren.data_folder;

import android.content.DialogInterface;

class DataFolderMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
    final DataFolder folder;

    DataFolderMultiChoiceListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * Keeps the check of each SD path for the OK button.
     */
    public void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
        folder.selectedSdPaths[which] = isChecked;
    }
}
