package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawer3Listener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawer3Listener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(3) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(3);
    }
}
