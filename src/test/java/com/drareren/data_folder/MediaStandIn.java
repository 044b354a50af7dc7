/*
 * Minimal content provider that the photo test registers under the media authority so a share can
 * insert its row. Inserts always succeed, queries and types come back null, and updates and
 * deletes touch 0 rows.
 */
package com.drareren.data_folder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Takes the media row that sharing inserts, whose _data column Robolectric's provider refuses.
 */
public class MediaStandIn extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Appending row id 1 hands the caller a row URI back, as a real insert would.
        return Uri.withAppendedPath(uri, "1");
    }

    @Override
    public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] a) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues v, String s, String[] a) {
        return 0;
    }
}
