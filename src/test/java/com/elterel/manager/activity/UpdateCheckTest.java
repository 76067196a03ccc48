/*
 * These tests check the version check both on the splash and in the profile tab. Each test starts
 * its own server with chosen data, and the @After method stops it. With a served "version" entry,
 * the splash shows an update dialog with its notes. Cancelling that dialog leads on to
 * MainActivity, where the profile tab's update row opens the same notes again. With the default
 * data, the same row only shows a toast. openUpdateRow switches tabs and taps the row; shownMe
 * finds the visible MeFragment.
 */
package com.elterel.manager.activity;

import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.fragment.MeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String NOTES = "1. 新增成长记录分享";

    @After
    public void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void aNewerVersionShowsItsNotesOnTheSplashAndInTheProfileTab() throws Exception {
        // The JSON is built by string concatenation, which stays valid only while NOTES holds no
        // quote or backslash.
        AppDriver.startServer(AppDriver.dataWith("version", "{\"name\":\"2.0\",\"notes\":\"" + NOTES + "\"}"));
        AppDriver.storeLogin(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        EnterActivity splash = AppDriver.start(EnterActivity.class);
        AppDriver.waitFor("the update dialog", () -> AppDriver.dialog(splash.getSupportFragmentManager()) != null);
        DialogFragment dialog = AppDriver.dialog(splash.getSupportFragmentManager());
        assertTrue(AppDriver.texts(dialog.getDialog().getWindow().getDecorView()).contains(NOTES));

        // Declining the update goes on to the stored login.
        dialog.getDialog().findViewById(R.id.btn_cancel).performClick();
        MainActivity main = AppDriver.next(MainActivity.class);
        MeFragment me = openUpdateRow(main);
        // The profile tab's dialog is hosted in MeFragment's child fragment manager, not in the
        // activity's manager used on the splash.
        AppDriver.waitFor("the update dialog", () -> AppDriver.dialog(me.getChildFragmentManager()) != null);
        assertTrue(AppDriver.texts(AppDriver.dialog(me.getChildFragmentManager()).getDialog().getWindow().getDecorView()).contains(NOTES));
    }

    @Test
    public void withTheNewestVersionTheProfileTabSaysSo() {
        AppDriver.startServer(AppDriver.DATA);
        AppDriver.storeLogin(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        AppDriver.start(EnterActivity.class);
        MainActivity main = AppDriver.next(MainActivity.class);
        openUpdateRow(main);
        AppDriver.waitFor("the toast", () -> "当前已是最新版本".equals(AppDriver.lastToast()));
    }

    /** Opens the 我的 tab and taps its 检查更新 row. */
    private static MeFragment openUpdateRow(MainActivity main) {
        main.findViewById(R.id.bbtnMine).performClick();
        AppDriver.waitFor("the profile tab", () -> shownMe(main) != null);
        MeFragment me = shownMe(main);
        ListView list = (ListView) me.getView().findViewById(R.id.listView);
        assertTrue(AppDriver.texts(list).contains("检查更新"));
        // Position 0 is the list header; the menu rows follow it in order.
        int position = list.getHeaderViewsCount() + 3;
        // getChildAt takes a child index, which matches the adapter position only while the list
        // is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, position);
        return me;
    }

    /**
     * This returns null until the tab switch has made a MeFragment visible, which lets the waitFor
     * above poll on it.
     */
    private static MeFragment shownMe(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && ((MeFragment) f).isVisible()) {
                return (MeFragment) f;
            }
        }
        return null;
    }
}
