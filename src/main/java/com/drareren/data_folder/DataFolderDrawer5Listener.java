package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawer5Listener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawer5Listener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(5) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(5);
    }
}
