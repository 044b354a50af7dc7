package com.drareren.data_folder;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import com.drareren.lib.adapter2.FileListAdapter;
import com.drareren.lib.preferences.BrowserSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Storage, files and the file list that the viewer and thumbnail tests share.
 */
public final class TestImages {
    /** Mounts the storage, makes it the scanned root and drops the caches of earlier tests. */
    public static File storage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = Environment.getExternalStorageDirectory();
        new BrowserSettings(RuntimeEnvironment.getApplication()).setSdPath(dir.getPath());
        FileListAdapter.clearImageCache();
        FileListAdapter.diskCache = null;
        return dir;
    }

    public static Bitmap filled(int colour, int width, int height) {
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(colour);
        return b;
    }

    /** Writes b as PNG or JPEG by the name, or 16 bytes of nothing when b is null. */
    public static String write(String name, Bitmap b) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(f);
        if (b == null) {
            out.write(new byte[16]);
        } else {
            b.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        out.close();
        return f.getPath();
    }

    /** The "all data" list, started as DataFolder starts it; only a shown list loads thumbnails. */
    public static DataFile fileList(boolean shown) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DataFile.class);
        i.putExtra("FOLDER_INDEX", 0).putExtra("FOLDER", 0).putExtra("TITLE", "All").putExtra("DATA_KIND", 0);
        return shown ? Robolectric.buildActivity(DataFile.class, i).setup().get()
                : Robolectric.buildActivity(DataFile.class, i).create().get();
    }

    /** Lets real time and the main looper run on, for threads and animations. */
    public static void idle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
