package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerMusicListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerMusicListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * The drawer closes before selectFolder(3) runs on the DataFile.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(3);
    }
}
