/*
 * Click handler bound to one DataFile screen; unlike the sibling drawer listeners, it picks no
 * folder number and hands the whole screen to FolderIntents.
 */
package com.drareren.data_folder;

import android.view.View;

import com.drareren.lib.filehandler.FolderIntents;

class DataFileDrawerTopListener implements View.OnClickListener
{
    /**
     * Set once in the constructor and used for both the drawer and the hand-off.
     */
    final DataFile dataFile;

    DataFileDrawerTopListener(DataFile dataFile)
    {
        this.dataFile = dataFile;
    }

    /**
     * Closes every drawer, then passes the DataFile to FolderIntents.showDataFolder.
     */
    public void onClick(View view)
    {
        dataFile.drawerLayout.closeDrawers();
        FolderIntents.showDataFolder(dataFile);
    }
}
