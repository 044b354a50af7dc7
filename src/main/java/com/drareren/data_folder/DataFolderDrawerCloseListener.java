package com.drareren.data_folder;

import android.view.View;

class DataFolderDrawerCloseListener implements View.OnClickListener
{
    final DataFolder folder;

    DataFolderDrawerCloseListener(DataFolder folder)
    {
        this.folder = folder;
    }

    /**
     * The top entry only closes the drawer: this is already the top screen.
     */
    public void onClick(View view)
    {
        folder.drawerLayout.closeDrawers();
    }
}
