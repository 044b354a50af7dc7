package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerDocListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerDocListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(5) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(5);
    }
}
