/*
 * Adds nothing to the library SettingsActivity; all of its behavior is inherited.
 */
package com.drareren.data_folder.pref;

import com.drareren.lib.preferences.SettingsActivity;

public class SettingActivity extends SettingsActivity {
}
