package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerOfficeListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerOfficeListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(6) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(6);
    }
}
