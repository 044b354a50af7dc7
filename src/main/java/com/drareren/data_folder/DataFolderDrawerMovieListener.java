package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerMovieListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerMovieListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The drawer closes before openFolder(2) runs on the DataFolder.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
        folder.openFolder(2);
    }
}
