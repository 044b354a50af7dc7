package com.drareren.data_folder.pref;

import com.drareren.lib.preferences.ExtensionListActivity;

/**
 * Empty subclass; all behavior is inherited from ExtensionListActivity.
 */
public class SetCollectFolderActivity extends ExtensionListActivity {
}
