package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerImageListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerImageListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(4) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(4);
    }
}
