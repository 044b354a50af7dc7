package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerImageListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerImageListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(4) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(4);
    }
}
