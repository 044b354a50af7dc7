package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerDocListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerDocListener(DataFolder folder)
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
