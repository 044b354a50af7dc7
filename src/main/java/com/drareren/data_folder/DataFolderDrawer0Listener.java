package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawer0Listener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawer0Listener(DataFolder folder)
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
