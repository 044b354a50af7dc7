/*
 * Robolectric tests for PhotoViewActivity. Images written through TestImages are opened either
 * from a DataFile list with FolderIntents.showPhotoView or from paths stored in BrowserSettings,
 * then paged, rotated, zoomed, shared and deleted. The static helpers poll with TestImages.idle
 * until image loading and zoom animations settle, since both finish after the call that starts
 * them. A delete must reach the file, the user-folder and label rows of the folder database, and
 * the list that started the viewer, which reloads from the result intent.
 */
package com.drareren.data_folder;

import static com.drareren.data_folder.TestImages.filled;
import static com.drareren.data_folder.TestImages.idle;
import static com.drareren.data_folder.TestImages.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.filehandler.ViewIds;
import com.drareren.lib.folderdb.DataFolderDatabase;
import com.drareren.lib.preferences.BrowserSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.InputStream;

/**
 * The photo pager, opened from a file list in open mode 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {
    @Before
    public void setUp() {
        TestImages.storage();
    }

    /**
     * Polls up to 250 times, idling 20 each time, until the list has an adapter holding count
     * rows. It returns the count it ended with, so a timeout shows up as a failed equality.
     */
    static int listed(Activity list, int count) throws InterruptedException {
        ListView view = (ListView) list.findViewById(ViewIds.listView);
        for (int i = 0; i < 250 && (view.getAdapter() == null || view.getAdapter().getCount() != count); i++) {
            idle(20);
        }
        return view.getAdapter().getCount();
    }

    /**
     * Zoom animates, so this polls up to 50 idles until the current page's scale is within 0.01 of
     * wanted.
     */
    static float scale(PhotoViewActivity p, float wanted) throws InterruptedException {
        for (int i = 0; i < 50 && Math.abs(p.pagerAdapter.getPrimaryPhotoView().getScale() - wanted) > 0.01f; i++) {
            idle(20);
        }
        return p.pagerAdapter.getPrimaryPhotoView().getScale();
    }

    /**
     * Bitmap behind the page now shown, used for pixel and size checks.
     */
    static Bitmap page(PhotoViewActivity p) {
        return ((BitmapDrawable) p.pagerAdapter.getPrimaryPhotoView().getDrawable()).getBitmap();
    }

    /**
     * Menu items are looked up by the string resource id that serves as their item id. The started
     * intent wraps the share intent in EXTRA_INTENT, whose type is the shared MIME type.
     */
    static String shared(PhotoViewActivity p, Menu menu) {
        p.onOptionsItemSelected(menu.findItem(R.string.DLG_TITLE_SHARE));
        return ((Intent) shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType();
    }

    @Test
    public void pagesRotatesZoomsSharesAndDeletes() throws Exception {
        String[] paths = { write("a.jpg", filled(Color.RED, 200, 100)), write("b.png", filled(Color.BLUE, 200, 100)) };
        DataFolderDatabase db = new DataFolderDatabase(RuntimeEnvironment.getApplication());
        // b.png is put in label trip and in user folder 1, so the delete below can be checked
        // against both tables.
        db.reloadFolder(0);
        int label = db.insertLabel(1, "trip");
        db.insertLabelFile(label, paths[1], "b.png");
        db.insertUserFolderFile(1, paths[1], "b.png");
        DataFile list = TestImages.fileList(true);
        assertEquals(2, listed(list, 2));

        FolderIntents.showPhotoView(list, "a.jpg", paths[0], 0, paths);
        // The list starts the viewer for a result; the same intent builds the viewer here, and the
        // result is fed back to the list at the end.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        PhotoViewActivity p = Robolectric.buildActivity(PhotoViewActivity.class, started.intent).setup().get();
        assertEquals("a.jpg", p.getSupportActionBar().getTitle());
        p.viewPager.setCurrentItem(1);
        idle(500);
        assertEquals("b.png", p.getSupportActionBar().getTitle());
        assertEquals(Color.BLUE, page(p).getPixel(10, 10));

        p.findViewById(R.id.rotateImageView).performClick();
        float[] m = new float[9];
        p.pagerAdapter.getPrimaryPhotoView().getDisplayMatrix().getValues(m);
        // A quarter turn leaves cos 90° = 0 in the scale-x entry of the display matrix.
        assertEquals(0f, m[Matrix.MSCALE_X], 0.001f);
        p.findViewById(R.id.plusImageView).performClick();
        assertEquals(1.5f, scale(p, 1.5f), 0.01f);
        p.findViewById(R.id.minusImageView).performClick();
        assertEquals(1f, scale(p, 1f), 0.01f);

        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        Menu menu = new PopupMenu(p, p.viewPager).getMenu();
        p.onCreateOptionsMenu(menu);
        assertEquals("image/png", shared(p, menu));

        p.onOptionsItemSelected(menu.findItem(R.string.BTN_DELETE));
        // Confirming the dialog deletes b.png from disk, from user folder 1 and from label trip.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(new File(paths[1]).exists());
        assertEquals(0, db.countFiles(1));
        db.loadLabelFiles(1, label);
        assertEquals(0, db.getLabelFilePaths().length);
        // The last page went, so the one before it is the current page now.
        assertEquals("image/jpeg", shared(p, menu));

        // The close icon finishes with DELETED set; passing that result to the list makes it
        // reload down to a.jpg alone.
        p.findViewById(R.id.CloseImageView).performClick();
        assertTrue(p.isFinishing());
        Intent result = shadowOf(p).getResultIntent();
        assertTrue(result.getBooleanExtra("DELETED", false));
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals(1, listed(list, 1));
        db.close();
    }

    /** A decoder that runs out of memory unless it samples the image down by 4 or more. */
    @Implements(BitmapFactory.class)
    public static class ShadowLowMemory extends ShadowBitmapFactory {
        @Implementation
        protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
            // Bounds-only passes still succeed, so the viewer can read the size before it picks a
            // sample size.
            if (!opts.inJustDecodeBounds && opts.inSampleSize < 4) {
                throw new OutOfMemoryError();
            }
            return ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        }
    }

    @Test
    @Config(shadows = ShadowLowMemory.class)
    public void pageDecodeRetriesSmallerAfterOutOfMemory() throws Exception {
        String path = write("big.jpg", filled(Color.RED, 2000, 1000));
        new BrowserSettings(RuntimeEnvironment.getApplication()).setFilePaths(new String[] { path });
        // No intent extras are given, so the page comes from the path stored through setFilePaths.
        // The 2000 px wide image decoded at sample size 5 is 2000 / 5 = 400 px wide.
        PhotoViewActivity p = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
        // 320 px gives a sample size of 3, which fails; 2/3 of it, 213 px, gives 5.
        assertEquals(400, page(p).getWidth());
    }

    @Test
    public void deletingTheOnlyPageClosesTheViewer() throws Exception {
        String path = write("a.jpg", filled(Color.RED, 200, 100));
        new BrowserSettings(RuntimeEnvironment.getApplication()).setFilePaths(new String[] { path });
        PhotoViewActivity p = Robolectric.buildActivity(PhotoViewActivity.class).setup().get();
        // Deleting the last remaining page leaves the viewer nothing to show, so it must finish.
        p.showDeleteDialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertFalse(new File(path).exists());
        assertTrue(p.isFinishing());
    }
}
