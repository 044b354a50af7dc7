package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerOfficeListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerOfficeListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(6) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(6);
    }
}
