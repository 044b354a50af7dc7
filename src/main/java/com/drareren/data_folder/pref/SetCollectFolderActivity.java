package com.drareren.data_folder.pref;

import com.drareren.lib.preferences.CollectFolderActivity;

/**
 * Empty subclass; all behavior is inherited from CollectFolderActivity.
 */
public class SetCollectFolderActivity extends CollectFolderActivity {
}
