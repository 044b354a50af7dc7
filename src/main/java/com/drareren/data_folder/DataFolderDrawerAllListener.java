package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerAllListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerAllListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(0) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(0);
    }
}
