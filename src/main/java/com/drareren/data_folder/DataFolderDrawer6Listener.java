package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawer6Listener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawer6Listener(DataFolder folder)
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
