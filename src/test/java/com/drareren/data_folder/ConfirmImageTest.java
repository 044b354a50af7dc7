/*
 * Robolectric tests for the ConfirmImage viewer. One test opens it through
 * FolderIntents.showConfirmImage with three solid-colour images, then drives swipes, the zoom and
 * rotate buttons, a double tap, sharing and closing. Another opens it from ACTION_VIEW intents
 * with a file URI and with a content URI, and the last asks isGifFile about a path. The helpers
 * find the shown image as the first child of the layout, compare its centre pixel and send
 * synthetic touches.
 */
package com.drareren.data_folder;

import static com.drareren.data_folder.TestImages.filled;
import static com.drareren.data_folder.TestImages.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.drareren.lib.filehandler.FolderIntents;
import com.drareren.lib.image.GifImageView;
import com.drareren.lib.image.ImageIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

/**
 * The single image viewer, opened from a file list and by other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmImageTest {
    @Before
    public void setUp() {
        TestImages.storage();
    }

    static GifImageView shown(ConfirmImage a) {
        return (GifImageView) ((RelativeLayout) a.findViewById(ImageIds.ConfirmLayout)).getChildAt(0);
    }

    /** The centre of the shown bitmap has the colour, give or take JPEG rounding. */
    static void assertShows(int colour, GifImageView v) {
        // The mask drops alpha and the low four bits of each channel, so a decoded 0xFFFE0203 and
        // Color.RED both give 0xF00000.
        assertEquals(colour & 0xf0f0f0, v.bitmap.getPixel(v.bitmap.getWidth() / 2, v.bitmap.getHeight() / 2) & 0xf0f0f0);
    }

    static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same, and y is fixed at 200, so only x moves.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 200, 0));
    }

    /** Drags the image by dx and draws it, which slides it out when it went far enough. */
    static void swipe(GifImageView v, float dx) throws InterruptedException {
        touch(v, MotionEvent.ACTION_DOWN, 160);
        touch(v, MotionEvent.ACTION_MOVE, 160 + dx);
        touch(v, MotionEvent.ACTION_UP, 160 + dx);
        // The bitmap is thrown away; only the draw call matters.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
        // Past the 200 ms in which a second touch counts as a double tap.
        TestImages.idle(300);
    }

    @Test
    public void fromFileListSwipesZoomsRotatesSharesAndCloses() throws Exception {
        String[] paths = { write("a.jpg", filled(Color.RED, 200, 100)), write("b.png", filled(Color.GREEN, 200, 100)),
                write("c.jpg", filled(Color.BLUE, 200, 100)) };
        DataFile list = TestImages.fileList(false);
        // Opening at index 1, b.png, leaves a neighbour on each side.
        FolderIntents.showConfirmImage(list, "b.png", paths[1], 1, paths);
        // The Intent the list started is the one fed to ConfirmImage, so the extras put by
        // showConfirmImage are what it reads.
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
        assertEquals("b.png", a.getSupportActionBar().getTitle());
        assertShows(Color.GREEN, shown(a));

        // A drag of -1000 moves to the next path, c.jpg. Two drags of +1000 go back through b.png
        // to a.jpg.
        swipe(shown(a), -1000);
        assertEquals("c.jpg", a.getSupportActionBar().getTitle());
        assertShows(Color.BLUE, shown(a));
        swipe(shown(a), 1000);
        swipe(shown(a), 1000);
        assertEquals("a.jpg", a.getSupportActionBar().getTitle());
        assertShows(Color.RED, shown(a));
        // Each swipe replaced the view: the bar and one image remain.
        assertEquals(2, ((RelativeLayout) a.findViewById(ImageIds.ConfirmLayout)).getChildCount());

        // The buttons act on the view the swipes made.
        GifImageView v = shown(a);
        // The plus button multiplies baseScale by 1.5 and the minus button brings it back, e.g.
        // 0.8 to 1.2 to 0.8.
        float scale = v.baseScale;
        a.findViewById(ImageIds.plusImageView).performClick();
        assertEquals(scale * 1.5f, v.baseScale, 0.001f);
        a.findViewById(ImageIds.minusImageView).performClick();
        assertEquals(scale, v.baseScale, 0.001f);
        a.findViewById(ImageIds.rotateImageView).performClick();
        assertEquals(90f, v.rotation, 0f);

        for (int i = 0; i < 2; i++) {
            // Two taps at one spot with no idle between them fall inside the double-tap window,
            // which hides the bar and UnderLayout.
            touch(v, MotionEvent.ACTION_DOWN, 160);
            touch(v, MotionEvent.ACTION_UP, 160);
        }
        assertFalse(a.getSupportActionBar().isShowing());
        assertEquals(View.INVISIBLE, a.findViewById(ImageIds.UnderLayout).getVisibility());

        // MediaStandIn is registered under the media authority before sharing is triggered.
        Robolectric.setupContentProvider(MediaStandIn.class, "media");
        // The popup only supplies an empty Menu for onCreateOptionsMenu to fill.
        PopupMenu menu = new PopupMenu(a, v);
        a.onCreateOptionsMenu(menu.getMenu());
        a.onOptionsItemSelected(menu.getMenu().getItem(0));
        // The started intent carries the send intent in EXTRA_INTENT. Its type is image/jpeg
        // because a.jpg is shown.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        a.findViewById(ImageIds.CloseImageView).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensFileAndContentUrisFromOtherApps() throws Exception {
        String path = write("sent.jpg", filled(Color.RED, 200, 100));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class, view).setup().get();
        assertEquals("sent.jpg", a.getSupportActionBar().getTitle());
        assertShows(Color.RED, shown(a));

        // A mail attachment has no file path: the viewer copies it out first.
        Uri uri = Uri.parse("content://mail.example/attachment/1");
        // The copy lands in gmail_attachment under the external files directory, and its length
        // must equal the source's.
        byte[] data = Files.readAllBytes(new File(path).toPath());
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(data));
        a = Robolectric.buildActivity(ConfirmImage.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertShows(Color.RED, shown(a));
        assertEquals(data.length, new File(a.getExternalFilesDir(null), "gmail_attachment").length());
    }

    @Test
    public void gifCheckTestsThePathItIsGiven() throws Exception {
        String path = write("a.jpg", filled(Color.RED, 200, 100));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)));
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class, view).setup().get();
        // b.gif is never written, yet isGifFile must return true for its path.
        assertTrue(a.isGifFile(new File(new File(path).getParent(), "b.gif").getPath()));
    }
}
