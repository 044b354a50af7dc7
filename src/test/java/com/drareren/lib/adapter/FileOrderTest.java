/*
 * Checks FileComparator's six orders and that the fast scroller's sections follow a change of
 * order. Both tests start UserFile on folder 1 only to get a live adapter, which the comparator
 * and section builder take. file writes a file of the given size and sets its modified time in
 * milliseconds, so each order has a different key to sort by.
 */
package com.drareren.lib.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import com.drareren.data_folder.UserFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The six orders of the sort dialogs (stored 0 to 5, compared as 1 to 6): date new and old, name
 * ascending and descending, size descending and ascending.
 */
@RunWith(RobolectricTestRunner.class)
public class FileOrderTest {
    private static String file(String name, int size, long date) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        f.setLastModified(date);
        return f.getPath();
    }

    @Test
    public void eachOrderSortsByItsKeyAndDirection() throws Exception {
        List<String> paths = new ArrayList<String>();
        // Sizes 30, 10, 20 and dates 2e9, 3e9, 1e9 are chosen so that each of the six orders gives
        // a different sequence.
        paths.add(file("a.jpg", 30, 2000000000L));
        paths.add(file("b.jpg", 10, 3000000000L));
        paths.add(file("c.jpg", 20, 1000000000L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFile.class);
        intent.putExtra("FOLDER_INDEX", 0);
        intent.putExtra("FOLDER", 1);
        intent.putExtra("TITLE", "");
        BaseListAdapter adapter = Robolectric.buildActivity(UserFile.class, intent).setup().get().adapter;
        // Traced: newest first b, a, c; oldest first c, a, b; names abc and cba; size descending
        // a(30), c(20), b(10); ascending b, c, a.
        String[] expected = { "bac", "cab", "abc", "cba", "acb", "bca" };
        // Comparator orders run 1 to 6, one above the stored 0 to 5.
        for (int order = 1; order <= 6; order++) {
            Collections.sort(paths, new FileComparator(adapter, order));
            StringBuilder names = new StringBuilder();
            for (String p : paths) names.append(new File(p).getName().charAt(0));
            assertEquals("order " + order, expected[order - 1], names.toString());
        }
    }

    @Test
    public void sizeOrderAfterDateOrderGivesTheFastScrollerNoStaleLabel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFile.class);
        intent.putExtra("FOLDER_INDEX", 0);
        intent.putExtra("FOLDER", 1);
        intent.putExtra("TITLE", "");
        SectionedListAdapter adapter = Robolectric.buildActivity(UserFile.class, intent).setup().get().adapter;
        // One unselected path is added straight to the controller, then sections are built for
        // order 1 and again for order 5. After the second build, section 0 must point at row 0, so
        // nothing from the date sections may remain.
        adapter.controller.addPath(file("a.jpg", 30, 2000000000L));
        adapter.controller.addSelection(false);
        adapter.buildSections(1, adapter.controller.paths);
        adapter.buildSections(5, adapter.controller.paths);
        assertEquals(0, adapter.getPositionForSection(0));
    }
}
