/*
 * Robolectric test of choosing a design. The main DataFolder screen opens DesignSelectActivity
 * from its menu, and the test previews page 2 and answers the decision dialog with No, then Yes.
 * On return, the main screen's indicator colour and list row background follow the stored design.
 * Helpers from StartAppTest drive the launch and hand over the started intent.
 */
package com.drareren.data_folder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.drareren.lib.preferences.BrowserSettings;
import com.viewpagerindicator.TitlePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The design chosen from the main screen's menu: No keeps the old one, Yes stores the previewed
 * one, and the main screen and its list take it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignSelectTest {

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void yesStoresThePreviewedDesignAndTheMainScreenTakesItOnReturn() throws Exception {
        // A launcher intent starts the main screen as the home screen would.
        ActivityController<DataFolder> main = Robolectric.buildActivity(DataFolder.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        DataFolder folder = main.get();
        StartAppTest.answerDialogs();
        PopupMenu menu = new PopupMenu(folder, folder.findViewById(R.id.indicator));
        folder.onCreateOptionsMenu(menu.getMenu());
        // The design item lives in the submenu of the first menu item.
        folder.onOptionsItemSelected(menu.getMenu().getItem(0).getSubMenu().findItem(R.id.action_menu_design));
        Intent intent = StartAppTest.next(folder);
        // Pausing and stopping the main screen matches it being covered by the design screen.
        main.pause().stop();

        DesignSelectActivity design = (DesignSelectActivity) StartAppTest.start(DesignSelectActivity.class, intent);
        ViewPager pager = (ViewPager) design.findViewById(R.id.viewpagerDegign);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 2 previews the design titled TAB_DESIGN_TITLE_POP.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals(design.getString(R.string.TAB_DESIGN_TITLE_POP),
                ((TextView) design.findViewById(R.id.DesignTitleTextView)).getText().toString());
        BrowserSettings prefs = new BrowserSettings(design);
        View decide = design.findViewById(R.id.DesicionButton);
        decide.performClick();
        // No keeps stored design 1 and leaves the screen open.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs.getDisplayDesign());
        assertFalse(design.isFinishing());
        decide.performClick();
        // Yes stores 3 for the previewed page and finishes the screen.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, prefs.getDisplayDesign());
        assertTrue(design.isFinishing());

        // Restart, a canceled result and resume mirror a return by back, and the main screen still
        // applies the new design.
        main.restart();
        shadowOf(folder).receiveResult(intent, Activity.RESULT_CANCELED, null);
        main.resume();
        ShadowLooper.idleMainLooper();
        assertEquals(0xFFDD8844,
                ((TitlePageIndicator) folder.findViewById(R.id.indicator)).getSelectedColor());
        ListView list = (ListView) folder.findViewById(R.id.listViewDataFolder);
        View row = list.getAdapter().getView(0, null, list);
        // Row 0 is built straight from the adapter, so its background shows the design without
        // laying out the list.
        assertEquals(R.drawable.btn_bar005b,
                shadowOf(row.findViewById(R.id.data_layout).getBackground()).getCreatedFromResId());
    }
}
