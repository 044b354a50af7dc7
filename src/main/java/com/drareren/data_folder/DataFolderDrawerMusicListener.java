package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerMusicListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerMusicListener(DataFolder folder)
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
