package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric as the launcher would and prints what its main screen shows.
 * The files of an optional folder are first copied into the external storage:
 * {@code mvn -B -q test -Dtest=StartAppTest -Dfiles=/path/to/folder}
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startFromLauncher() throws Exception {
        String files = System.getProperty("files");
        if (files != null && !files.isEmpty()) {
            copy(new File(files), Environment.getExternalStorageDirectory());
        }
        DataFolder folder = launch();

        ViewPager pager = (ViewPager) folder.findViewById(R.id.viewpagerDataFolder);
        PagerAdapter tabs = pager.getAdapter();
        ListView list = (ListView) folder.findViewById(R.id.listViewDataFolder);
        StringBuilder screen = new StringBuilder("Title: ")
                .append(folder.getSupportActionBar().getTitle()).append("\nTabs:");
        for (int i = 0; i < tabs.getCount(); i++) {
            screen.append(i == 0 ? " " : " | ").append(tabs.getPageTitle(i));
        }
        for (int i = 0; i < list.getCount(); i++) {
            screen.append('\n').append(row(list, i, R.id.data_title)).append(": ")
                    .append(row(list, i, R.id.data_num)).append(" files");
        }
        System.out.println(screen);

        assertFalse(folder.isFinishing());
        assertTrue(folder.isScanDone());
        assertEquals(2, tabs.getCount());
        assertEquals(8, list.getCount());
    }

    static Activity start(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the activity that the manifest resolves the intent to, as the launcher or another
     * app would, on mounted storage; answers the first-run dialogs with OK; waits for the scan.
     */
    static DataFolder launch(Intent intent) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        ActivityInfo info = context.getPackageManager()
                .resolveActivity(intent.setPackage(context.getPackageName()), 0).activityInfo;
        DataFolder folder = (DataFolder) start(Class.forName(info.name).asSubclass(Activity.class),
                intent.setClassName(info.packageName, info.name));
        answerDialogs();
        waitForScan(folder);
        return folder;
    }

    static DataFolder launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Writes 4096-byte files (one block each; names starting "empty" get none) in the storage. */
    static void files(String... names) throws Exception {
        for (String name : names) {
            File file = new File(Environment.getExternalStorageDirectory(), name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[name.startsWith("empty") ? 0 : 4096]);
        }
    }

    static Intent next(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Presses OK on each dialog that is showing, as a first-time user would. */
    static void answerDialogs() {
        Dialog dialog;
        while ((dialog = ShadowDialog.getLatestDialog()) != null && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    static void waitForScan(DataFolder folder) throws InterruptedException {
        for (int i = 0; i < 1000 && !folder.isScanDone(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The text of one view of row i, built by the list's adapter as the list would. */
    static CharSequence row(ListView list, int i, int viewId) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(viewId)).getText();
    }

    private static void copy(File from, File to) throws Exception {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
