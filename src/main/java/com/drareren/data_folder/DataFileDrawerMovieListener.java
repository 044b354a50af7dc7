/*
 * Closes every drawer of the DataFile screen on a click, then switches that screen to folder 2
 * through selectFolder(2).
 */
package com.drareren.data_folder;

import android.view.View;

class DataFileDrawerMovieListener implements View.OnClickListener
{
    final DataFile dataFile;

    DataFileDrawerMovieListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        dataFile.selectFolder(2);
    }
}
