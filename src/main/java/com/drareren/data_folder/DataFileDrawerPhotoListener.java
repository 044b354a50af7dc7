/*
 * Click handler that closes the DataFile's drawers and then asks the same DataFile to select
 * folder 1.
 */
package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerPhotoListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerPhotoListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(1);
    }
}
