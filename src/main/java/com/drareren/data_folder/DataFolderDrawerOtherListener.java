package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerOtherListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerOtherListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(7) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(7);
    }
}
