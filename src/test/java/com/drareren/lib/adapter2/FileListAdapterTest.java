/*
 * Checks the rows and cells that the UserFile adapter's controller builds. start launches UserFile
 * on folder 1, then writes each named file with 10 bytes and adds its path to the controller with
 * an unselected flag, so positions follow the names as passed. The tests call getListView and
 * getStaggeredView directly, the way a list asks for views.
 */
package com.drareren.lib.adapter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.drareren.data_folder.UserFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Rows and cells that the file lists build for their paths. */
@RunWith(RobolectricTestRunner.class)
public class FileListAdapterTest {
    private static UserFile start(String... names) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFile.class);
        intent.putExtra("FOLDER_INDEX", 0);
        intent.putExtra("FOLDER", 1);
        intent.putExtra("TITLE", "");
        UserFile a = Robolectric.buildActivity(UserFile.class, intent).setup().get();
        for (String name : names) {
            File f = new File(Environment.getExternalStorageDirectory(), name);
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[10]);
            out.close();
            a.adapter.controller.addPath(f.getPath());
            a.adapter.controller.addSelection(false);
        }
        return a;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void listTitleSizeDoesNotGrowWithDensity() throws Exception {
        UserFile a = start("a.txt");
        // Builds row 0 with no view to reuse, so the holder comes from a fresh inflate.
        View row = a.adapter.controller.getListView(0, null, new LinearLayout(a));
        float sp = a.getResources().getDisplayMetrics().scaledDensity;
        // At xxhdpi the title must be 28 times the scaled density, within half a pixel, so it is
        // sized as 28 sp.
        assertEquals(28 * sp, ((ItemViewHolder) row.getTag()).titleView.getTextSize(), 0.5f);
    }

    @Test
    public void staggeredCellRecycledForAnotherFileShowsThatFile() throws Exception {
        UserFile a = start("a.txt", "b.zip");
        LinearLayout parent = new LinearLayout(a);
        View cell = a.adapter.controller.getStaggeredView(0, null, parent);
        ThumbHolder holder = (ThumbHolder) cell.getTag();
        Object first = ((BitmapDrawable) holder.scaleView.getDrawable()).getBitmap();
        // Hands the first cell back as the view to reuse for row 1; its holder must now show
        // another bitmap than the one it had for a.txt.
        a.adapter.controller.getStaggeredView(1, cell, parent);
        assertNotSame(first, ((BitmapDrawable) holder.scaleView.getDrawable()).getBitmap());
    }
}
