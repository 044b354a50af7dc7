package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerOption2Listener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerOption2Listener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(2) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(2);
    }
}
