package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerOtherListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerOtherListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(7) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(7);
    }
}
