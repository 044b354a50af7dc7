package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerPhotoListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerPhotoListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(1) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(1);
    }
}
