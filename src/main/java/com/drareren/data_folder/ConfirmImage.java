/*
 * Chooses which image files the viewer shows and supplies their bitmaps. For an ACTION_VIEW intent
 * it derives one path: content URIs are looked up through their "_data" column, and other URIs
 * give their path and title. If no path results and the scheme is content, the stream is copied
 * into a local file. Any other launch takes the path list from BrowserSettings. decodeImage
 * prefers a cached thumbnail scaled to the shorter screen side and otherwise falls back to
 * ThumbnailHelper, and a Share action opens the current file by extension.
 */
package com.drareren.data_folder;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.cache.ThumbnailCache;
import com.drareren.lib.filehandler.FileOpener;
import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ThumbnailHelper;
import com.drareren.lib.image.ImageUtils;
import com.drareren.lib.image.ImageViewerActivity;
import com.drareren.lib.preferences.BrowserSettings;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.ne.prinelin.kentkt.fastfile.FastFile;

public class ConfirmImage extends ImageViewerActivity {
    BrowserSettings settings;
    protected ThumbnailCache cache;

    SubMenu shareMenu;

    /**
     * Returns the "_data" value of the first row the resolver yields for the URI, or null when the
     * query returns no rows; the cursor is closed before returning.
     */
    public String getFilePath(final Uri uri) {
        final String[] filePathColumn = { "_data" };

        final Cursor cursor = getContentResolver().query(uri, filePathColumn,
                null, null, null);
        final int columnIndex = 0;
        final String filePath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();

        return filePath;
    }

    @Override
    public boolean isValidPath(final String path) {
        return ImageUtils.isImageFile(path);
    }

    /**
     * Copies the URI's stream into one fixed file under the app's external files directory, so
     * each call overwrites the previous copy. Returns that path, or an empty string when the
     * stream is null or any exception occurs while copying.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public String copyAttachmentToFile(final Uri uri) {
        String filePath = "";
        try (final InputStream stream = getContentResolver().openInputStream(
                    uri)) {
            if (stream != null) {
                filePath = getExternalFilesDir(null) + "/gmail_attachment";
                try (final FileOutputStream fos = new FileOutputStream(filePath)) {
                    final byte[] buffer = new byte[1024];
                    int len = 0;
                    // read returns -1 at end of stream; each chunk of up to 1024 bytes is written
                    // with its actual length.
                    while ((len = stream.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                    }
                }
            } else {
                Log.e("onCreate", "cannot access mail attachment");
            }
        } catch (final FileNotFoundException e) {
            filePath = "";
            e.printStackTrace();
        } catch (final IOException e) {
            filePath = "";
            e.printStackTrace();
        } catch (final Exception e) {
            filePath = "";
            e.printStackTrace();
        }

        return filePath;
    }

    /**
     * Returns false when FileOpener throws a NullPointerException.
     */
    @Override
    public boolean isGifFile(final String path) {
        boolean result = false;
        try {
            final FileOpener file = new FileOpener(path);
            result = file.isGif();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public Bitmap decodeImage(final String path) {
        final Point size = getScreenSize();
        // The target is the shorter screen side, e.g. 1080 for a 1080x1920 screen, so the bitmap
        // fits in either orientation.
        final int targetSize = Math.min(size.x, size.y);
        Bitmap bitmap = null;
        final FileOpener file = new FileOpener(path);
        try {
            // The cache lookup also keys on modification time and length, so an edited file misses
            // the cache and is decoded afresh.
            if (cache != null) {
                bitmap = cache.getThumbnail(path, file.lastModified(),
                                            file.length());
            }
            if (bitmap == null) {
                bitmap = ThumbnailHelper.loadImageThumbnail(
                        getApplicationContext(), path, targetSize);
            } else {
                bitmap = ImageUtils.scaleBitmap(bitmap, targetSize, 0);
            }
        } catch (final Exception e) {
            // Any decode failure is logged and yields null.
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onCreate(final Bundle state) {
        // handle ACTION_VIEW intents (ie: open filename by intent)
        if (android.content.Intent.ACTION_VIEW
                .equals(getIntent().getAction())) {
            // filePath is resolved by URI kind: a content URI uses the media column, and anything
            // else uses its path, whose file name becomes the title.
            try {
                final Uri intentdata = getIntent().getData();
                if (intentdata.toString().contains("content://")) {
                    filePath = getFilePath(intentdata);
                } else if (intentdata != null) {
                    filePath = intentdata.getPath();
                    final FastFile file = new FastFile(filePath);
                    if (file != null) {
                        title = file.getName();
                    }
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            // When the column gave null, a content-scheme intent falls back to copying the stream;
            // a failed copy leaves an empty path rather than null.
            if (filePath == null) {
                final String scheme = getIntent().getScheme();
                final int c = scheme.compareTo(ContentResolver.SCHEME_CONTENT);
                if (c == 0) {
                    final Uri uri = getIntent().getData();
                    if (uri != null) {
                        filePath = copyAttachmentToFile(uri);
                    }
                }
            }
            filePaths = new String[1];
            filePaths[0] = filePath;
        } else {
            settings = new BrowserSettings(getApplicationContext());
            filePaths = settings.getFilePaths();
        }

        // initiate disk cache
        cache = FileListAdapter.diskCache;

        // Runs last, after filePaths and cache are filled.
        super.onCreate(state);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        final boolean result = super.onCreateOptionsMenu(menu);
        // The title "Share" is what onOptionsItemSelected matches on to recognise this entry.
        shareMenu = menu.addSubMenu("Share");
        shareMenu.setIcon(R.drawable.abc_ic_menu_share_holo_dark);
        MenuItemCompat.setShowAsAction(shareMenu.getItem(),
                                       MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final String title = item.getTitle()
                                 .toString();
        // Items are told apart by title text, not by id; the method returns false in every case.
        if (title.contains("Share")) {
            FolderIntents.openByExtension(this, filePath);
        } else if (!title.contains("Delete")) {
            item.getItemId();
        }
        return false;
    }
}
