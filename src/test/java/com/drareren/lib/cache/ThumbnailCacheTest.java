/*
 * Checks thumbnails of the "all data" list's rows and ThumbnailCache on its own. ShadowArt extends
 * Robolectric's metadata retriever so that music files can have embedded art from a static map
 * keyed by path. setUp mounts the storage and drops FileListAdapter's caches, so no test finds
 * thumbnails from an earlier one. rowColours polls the view tree until enough images have loaded,
 * telling them apart by their fill colour. The cache tests make several ThumbnailCache objects
 * over the same directory to show what a new one finds on disk and what stays in one object's
 * memory.
 */
package com.drareren.lib.cache;

import static com.drareren.data_folder.TestImages.filled;
import static com.drareren.data_folder.TestImages.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drareren.data_folder.ConfirmImage;
import com.drareren.data_folder.TestImages;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.image.GifImageView;
import com.drareren.lib.image.ImageIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thumbnails of list and grid rows, and the memory and disk caches that keep them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThumbnailCacheTest.ShadowArt.class)
public class ThumbnailCacheTest {
    /** Adds the embedded art that Robolectric's retriever does not offer. */
    @Implements(MediaMetadataRetriever.class)
    public static class ShadowArt extends ShadowMediaMetadataRetriever {
        /**
         * Static, so entries put by one test remain for later ones; looked up by the path given to
         * setDataSource.
         */
        static final Map<String, byte[]> ART = new HashMap<String, byte[]>();
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            // The base shadow still records the source so that metadata and frames added for that
            // path are found.
            super.setDataSource(path);
            this.path = path;
        }

        @Implementation
        protected byte[] getEmbeddedPicture() {
            // Null for any path without art.
            return ART.get(path);
        }
    }

    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestImages.storage();
    }

    /** The corner colours of the loaded row images with that id, once count rows have one. */
    static List<Integer> rowColours(View root, int id, int count) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s. The list is cleared and gathered afresh each round
        // so that a row is never counted twice, and whatever is found is returned even if fewer
        // than count.
        List<Integer> colours = new ArrayList<Integer>();
        for (int n = 0; n < 250 && colours.size() < count; n++) {
            TestImages.idle(20);
            colours.clear();
            collect(root, id, colours);
        }
        return colours;
    }

    static void collect(View v, int id, List<Integer> colours) {
        // Only images with this id whose drawable is a BitmapDrawable with a bitmap count; pixel
        // (1, 1) gives the fill colour.
        if (v.getId() == id && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
            if (b != null) {
                colours.add(b.getPixel(1, 1));
            }
        }
        // Walks every child of each ViewGroup, depth first.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, colours);
        }
    }

    @Test
    public void listAndGridRowsGetThumbnailsThatTheCachesKeep() throws Exception {
        String jpeg = write("a.jpg", filled(Color.RED, 200, 100));
        write("b.png", filled(Color.GREEN, 200, 100));
        String video = write("c.mp4", null);
        // The video file holds no real data; its size, duration and a yellow frame at 500000 µs
        // come from the shadow retriever.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(video, 500000, filled(Color.YELLOW, 64, 48));
        ByteArrayOutputStream art = new ByteArrayOutputStream();
        filled(Color.BLUE, 50, 50).compress(Bitmap.CompressFormat.PNG, 100, art);
        // The music file gets a blue 50 px PNG as embedded art.
        ShadowArt.ART.put(write("d.mp3", null), art.toByteArray());

        View list = TestImages.fileList(true).getWindow().getDecorView();
        List<Integer> colours = rowColours(list, ViewIds.data_view, 4);
        // Not file icons: the video shows its frame and the music its embedded art.
        assertEquals(4, colours.size());
        assertTrue(colours.containsAll(Arrays.asList(Color.BLUE, Color.YELLOW, Color.GREEN)));
        // All four thumbnails are also written as files in the thumbnails directory.
        assertEquals(4, ThumbnailCache.getThumbnailDir(context, "thumbnails").list(new CacheFileFilter()).length);

        // The grid of the same folder finds them again.
        DataFolderDatabase db = new DataFolderDatabase(context);
        // Setting folder 0's kind to 1 makes the next list open as a grid, whose images carry the
        // thumbnail_view id.
        db.reloadFolder(0);
        db.setFolderKind(0, 1);
        List<Integer> grid = rowColours(TestImages.fileList(true).getWindow().getDecorView(), ViewIds.thumbnail_view, 4);
        // Rows may load in any order, so both colour lists are sorted before comparing.
        Collections.sort(colours);
        Collections.sort(grid);
        assertEquals(colours, grid);

        // So does the viewer: the cached 100 px thumbnail is scaled to the 320 px screen, where
        // the 200 px file itself would be decoded at its own size.
        ConfirmImage viewer = Robolectric.buildActivity(ConfirmImage.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(jpeg)))).setup().get();
        // The image shown is 320 px wide, the width of the cached thumbnail scaled to the screen.
        assertEquals(320, ((GifImageView) ((ViewGroup) viewer.findViewById(ImageIds.ConfirmLayout))
                .getChildAt(0)).bitmap.getWidth());
    }

    @Test
    public void putThumbnailIsFoundAgainFromDisk() {
        Bitmap thumb = filled(Color.RED, 20, 10);
        // Two throwaway caches put the same bitmap, the first with true and the second with false
        // as the last argument.
        new ThumbnailCache(context, new LruCache(100), 1 << 20).put("/x/a.jpg", 7, 100, thumb, true);
        new ThumbnailCache(context, new LruCache(100), 1 << 20).put("/x/b.jpg", 7, 100, thumb, false);

        // A new cache with empty memory can only find what is on disk: a.jpg under 7, but neither
        // a.jpg under 8 nor b.jpg, so the second argument is part of the key and only the true put
        // reaches disk.
        ThumbnailCache fresh = new ThumbnailCache(context, new LruCache(100), 1 << 20);
        assertEquals(20, fresh.getThumbnail("/x/a.jpg", 7, 100).getWidth());
        assertNull(fresh.getThumbnail("/x/a.jpg", 8, 100));
        assertNull(fresh.getThumbnail("/x/b.jpg", 7, 100));
    }

    @Test
    public void withoutRoomOnDiskThumbnailsStayInMemory() {
        // A disk limit one byte above the usable space keeps this cache from writing to disk.
        long beyondFreeSpace = DiskLruCache.getDefaultDir(context).getUsableSpace() + 1;
        ThumbnailCache cache = new ThumbnailCache(context, new LruCache(100), beyondFreeSpace);
        cache.put("/x/a.jpg", 7, 100, filled(Color.RED, 20, 10), true);
        // The thumbnail is still kept in this cache's memory, but a new cache can't find it.
        assertNotNull(cache.getThumbnail("/x/a.jpg", 7, 100));
        assertNull(cache.getThumbnail("/x/c.jpg", 7, 100));
        assertNull(new ThumbnailCache(context, new LruCache(100), 1 << 20).getThumbnail("/x/a.jpg", 7, 100));
    }

    @Test
    public void thumbnailsAreWrittenAgainAfterAClear() {
        ThumbnailCache cache = new ThumbnailCache(context, new LruCache(100), 1 << 20);
        cache.put("/x/a.jpg", 7, 100, filled(Color.RED, 20, 10), true);
        // After clear, the same put must reach disk again, as a new cache then finds it.
        cache.clear();
        cache.put("/x/a.jpg", 7, 100, filled(Color.RED, 20, 10), true);
        assertNotNull(new ThumbnailCache(context, new LruCache(100), 1 << 20).getThumbnail("/x/a.jpg", 7, 100));
    }
}
