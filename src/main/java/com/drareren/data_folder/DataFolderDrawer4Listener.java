package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawer4Listener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawer4Listener(DataFolder folder)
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
