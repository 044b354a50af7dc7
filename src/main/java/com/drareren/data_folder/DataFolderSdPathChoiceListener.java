package com.drareren.data_folder;

import android.content.DialogInterface;

class DataFolderSdPathChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
    final DataFolder folder;

    DataFolderSdPathChoiceListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * Nothing to do: the dialog writes each check into selectedSdPaths, which the OK button
     * reads.
     */
    public void onClick(DialogInterface dialog, int which, boolean isChecked)
    {
    }
}
