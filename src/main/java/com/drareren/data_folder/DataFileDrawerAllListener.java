/*
 * Click handler that closes every open drawer of the shared DataFile and then has that DataFile
 * select folder 0.
 */
package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerAllListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerAllListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(0);
    }
}
