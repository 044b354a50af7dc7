/*
 * Tests the image viewer under Robolectric, using files written to the test storage folder. The
 * cases are GIF playback through GifImageView, choosing the previous and next files for a swipe,
 * drawing after release, keeping the shown width when a bitmap is replaced during a pinch, and
 * decoding by path. GIF tests wait for the view's decoder thread by polling displayMode every 10
 * ms, for up to 300 rounds or about 3 seconds. The views are taken from ConfirmImage's layout as
 * its first child, and their package-private fields are checked directly.
 */
package com.drareren.lib.image;

import static com.drareren.data_folder.TestImages.filled;
import static com.drareren.data_folder.TestImages.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.drareren.data_folder.ConfirmImage;
import com.drareren.data_folder.TestImages;
import com.drareren.lib.preferences.BrowserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * GIF playback in the viewer and the rule that picks the neighbours a swipe goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    /** Two 2x2 frames: red for 1 s, then blue for 0.1 s (LZW codes of 3 bits, clear every 2). */
    static final byte[] GIF = { 'G', 'I', 'F', '8', '9', 'a', 2, 0, 2, 0, (byte) 0x81, 0, 0,
            (byte) 255, 0, 0, 0, 0, (byte) 255, 0, 0, 0, 0, 0, 0,
            0x21, (byte) 0xF9, 4, 0, 100, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0,
            2, 3, 0x04, 0x08, 0x14, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 2, 0, 2, 0, 0,
            2, 3, 0x4C, (byte) 0x98, 0x14, 0, 0x3B };

    @Test
    public void animatedGifPlaysFrameByFrameWithItsDelays() throws Exception {
        File gif = new File(TestImages.storage(), "anim.gif");
        Files.write(gif.toPath(), GIF);
        // The viewer opens the GIF from an ACTION_VIEW intent with a file URI, as gifView below
        // also does.
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(gif))).setup().get();
        // The GIF view is the first child of ConfirmLayout. The cast throws ClassCastException if
        // any other view sits there.
        GifImageView v = (GifImageView) ((RelativeLayout) a.findViewById(ImageIds.ConfirmLayout)).getChildAt(0);
        // The canvas has the view's own size, so a draw covers the whole view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        // Robolectric has no Movie decoder, so the first draw starts the GifDecoder thread.
        v.draw(canvas);
        // movie is still null, which shows that frames come from the decoder thread.
        assertNull(v.movie);
        // The loop ends when displayMode reaches GIF_LOADED, or after 300 waits of 10 ms (about 3
        // s). The next line checks loadState, a separate field.
        for (int i = 0; i < 300 && v.displayMode != GifImageView.GIF_LOADED; i++) {
            Thread.sleep(10);
        }
        assertEquals(GifImageView.GIF_LOADED, v.loadState);
        assertEquals(2, v.frames.getFrameCount());
        // getFrameDelay gives milliseconds: 1 s becomes 1000 and 0.1 s becomes 100.
        assertEquals(1000, v.frames.getFrameDelay(0));
        assertEquals(100, v.frames.getFrameDelay(1));
        // The first draw after loading shows frame 0.
        v.draw(canvas);
        assertEquals(0, v.frameIndex);
        assertEquals(Color.RED, v.currentFrame.getPixel(1, 1));
        // 1050 ms passes frame 0's 1000 ms delay with 50 ms to spare, so the next draw must move
        // on to frame 1.
        Thread.sleep(1050);
        v.draw(canvas);
        assertEquals(1, v.frameIndex);
        assertEquals(Color.BLUE, v.currentFrame.getPixel(1, 1));
    }

    @Test
    public void neighboursSkipWhatCannotBeShownAndStopAtTheEnds() throws Exception {
        File dir = TestImages.storage();
        // Only entries 1 and 2 can be shown. Entry 0 is a text file and entry 3 is a path that is
        // never written, so both are skipped.
        String[] paths = { write("notes.txt", null), write("1.png", filled(Color.RED, 20, 10)),
                write("2.png", filled(Color.RED, 20, 10)), new File(dir, "gone.jpg").getPath() };
        Context context = RuntimeEnvironment.getApplication();
        new BrowserSettings(context).setFilePaths(paths);
        // Starting at index 1, prevIndex is -1 because the only earlier entry is skipped.
        // nextIndex is 2; -1 means there is no neighbour in that direction.
        Intent i = new Intent(context, ConfirmImage.class).putExtra("DATA_INDEX", 1);
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class, i).setup().get();
        assertEquals(-1, a.prevIndex);
        assertEquals(2, a.nextIndex);
        assertFalse(a.hasPrevious());

        // Moving to index 2 makes 1 the previous entry. The unwritten gone.jpg at 3 leaves -1 as
        // the next one.
        a.selectIndex(2);
        assertEquals(paths[2], a.filePath);
        assertEquals(1, a.prevIndex);
        assertEquals(-1, a.nextIndex);
        assertTrue(a.hasPrevious());
        assertFalse(a.hasNext());
    }

    /** The viewer's image view for a GIF file that shows the two frames above. */
    static GifImageView gifView() throws Exception {
        // Each call writes the same anim.gif, overwriting the file from any earlier call.
        File gif = new File(TestImages.storage(), "anim.gif");
        Files.write(gif.toPath(), GIF);
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(gif))).setup().get();
        return (GifImageView) ((RelativeLayout) a.findViewById(ImageIds.ConfirmLayout)).getChildAt(0);
    }

    @Test
    public void aReleasedViewCanBeDrawnAgain() throws Exception {
        // As on a device, a recycled bitmap cannot be drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap b, Matrix m, Paint p) {
                // This check fails the test on any draw of a recycled bitmap.
                assertFalse(b.isRecycled());
                super.drawBitmap(b, m, p);
            }
        };
        // shown is released before any explicit draw, while played is released after its frames
        // load. Both must still draw without passing the canvas a recycled bitmap.
        GifImageView shown = gifView();
        shown.release();
        shown.draw(canvas);

        GifImageView played = gifView();
        played.draw(canvas);
        // This is the same bounded wait. release follows whether or not loading finished within
        // the 3 s.
        for (int i = 0; i < 300 && played.displayMode != GifImageView.GIF_LOADED; i++) {
            Thread.sleep(10);
        }
        played.release();
        played.draw(canvas);
    }

    @Test
    public void aNewBitmapDuringAPinchKeepsTheShownWidth() {
        GifImageView v = new GifImageView(RuntimeEnvironment.getApplication(), filled(Color.RED, 100, 10), 0, 0);
        v.baseScale = 0.5f;
        v.pinchScale = 2f;
        // The view shows its 100x10 bitmap at 0.5 × 2 = 100 px wide. Once the 200 px bitmap
        // replaces it, baseScale times pinchScale must fall to 0.5, so 200 × 0.5 keeps the width
        // at 100 px.
        v.setBitmapAndRedraw(filled(Color.RED, 200, 20), 0, 0);
        assertEquals(100f, 200 * v.baseScale * v.pinchScale, 0.01f);
    }

    @Test
    public void aLoadTaskDecodesItsOwnPath() throws Exception {
        String red = write("red.png", filled(Color.RED, 20, 10));
        String blue = write("blue.png", filled(Color.BLUE, 20, 10));
        ConfirmImage a = Robolectric.buildActivity(ConfirmImage.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(red)))).setup().get();
        // filePath now points at blue, but the task built for red must still decode red. This
        // shows it uses the path it was given, not the activity's current one.
        a.filePath = blue;
        assertEquals(Color.RED, new BitmapLoadTask(a, a, red).decodeBitmap().getPixel(1, 1));
    }

    @Test
    public void theViewerStartsWithAPathAndNoList() throws Exception {
        String red = write("red.png", filled(Color.RED, 20, 10));
        // With only a FILE_PATH extra and no list of paths, the viewer takes that path and has no
        // next file.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("FILE_PATH", red);
        ImageViewerActivity a = Robolectric.buildActivity(ImageViewerActivity.class, i).setup().get();
        assertEquals(red, a.filePath);
        assertFalse(a.hasNext());
    }
}
