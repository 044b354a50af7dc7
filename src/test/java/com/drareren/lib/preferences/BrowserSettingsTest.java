/*
 * Checks the storage paths setting on a new BrowserSettings. Before anything is stored, getSdPaths
 * gives an empty string while getSdPath falls back to the PREF_SD_PATHS string. After
 * setSelectedSdPaths, both give the checked paths joined with colons.
 */
package com.drareren.lib.preferences;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drareren.lib.filehandler.StringIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The storage paths setting: what the settings dialog stores and what the scans read.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserSettingsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final BrowserSettings settings = new BrowserSettings(context);

	@Test
	public void scansReadTheStoredPathsWhileOnlyTheDialogFallsBackToTheCandidates() {
		assertEquals("", settings.getSdPaths());
		assertEquals(context.getString(StringIds2.PREF_SD_PATHS), settings.getSdPath());

		// Candidates pair with flags by position: /a and /c are checked, so /b is dropped.
		settings.setSelectedSdPaths(new String[] { "/a", "/b", "/c" }, new boolean[] { true, false, true });
		assertEquals("/a:/c", settings.getSdPaths());
		assertEquals("/a:/c", settings.getSdPath());

		// Nothing checked keeps the first candidate.
		settings.setSelectedSdPaths(new String[] { "/a", "/b" }, new boolean[] { false, false });
		assertEquals("/a", settings.getSdPaths());
	}
}
