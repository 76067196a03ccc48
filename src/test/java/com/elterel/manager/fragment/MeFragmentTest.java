/*
 * Each test logs in through ScreenDriver and switches to the profile tab before it runs, keeping
 * the main activity and the tab's ListView in fields. One test checks that the first two menu
 * texts are the principal's name and title, then opens feedback, report and about from rows 1, 3
 * and 2. The other test covers logout: cancelling keeps the login, and confirming clears the
 * stored preferences and opens LoginActivity.
 */
package com.elterel.manager.fragment;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.MainActivity;
import com.elterel.manager.activity.account.LoginActivity;
import com.elterel.manager.activity.me.AboutUsActivity;
import com.elterel.manager.activity.me.OptionsActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab's header, feedback and report, about page and logout. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    private MainActivity main;
    private ListView menu;

    @Rule
    public final TestRule server = AppDriver.server();

    @Before
    public void openTheProfileTab() {
        main = ScreenDriver.login();
        ScreenDriver.<View>view(main, R.id.bbtnMine).performClick();
        // Running the main looper lets the tab switch finish before the ListView is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        menu = ScreenDriver.view(main, R.id.listView);
    }

    @Test
    public void theHeaderShowsTheUserAndTheMenuOpensFeedbackReportAndAbout() {
        JsonObject principal = ScreenDriver.where("users", "phone", AppDriver.PRINCIPAL_PHONE).get(0);
        List<String> shown = AppDriver.texts(menu);
        // The header's texts come first among the menu's texts: the name, then the "pro" title.
        assertEquals(principal.get("name").getAsString(), shown.get(0));
        assertEquals(principal.get("pro").getAsString(), shown.get(1));

        OptionsActivity feedback = open(1, OptionsActivity.class);
        assertTrue(AppDriver.texts(feedback).contains("意见反馈"));
        // Sending empty content is refused with the content_not_null message.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals(feedback.getString(R.string.content_not_null), AppDriver.lastToast());
        ((EditText) feedback.findViewById(R.id.edt_content)).setText("食堂饭菜偏咸");
        feedback.findViewById(R.id.btn_send).performClick();
        // The feedback screen finishes once it has been sent, so the wait ends on isFinishing.
        AppDriver.waitFor("the server to store the feedback", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.options_success), AppDriver.lastToast());

        // Row 3 opens the same OptionsActivity, this time for reports.
        assertTrue(AppDriver.texts(open(3, OptionsActivity.class)).contains("举报投诉"));

        AboutUsActivity about = open(2, AboutUsActivity.class);
        assertTrue(AppDriver.texts(about).contains(about.getString(R.string.app_name)));
        // The about page must show the app name and the version text "版本号：1.0".
        assertTrue(AppDriver.texts(about).contains("版本号：1.0"));
    }

    @Test
    public void logoutAsksFirstCancelKeepsTheLoginConfirmClearsItAndOpensLogin() {
        main.findViewById(R.id.logout).performClick();
        // The dialog is shown through posted work, so the looper runs before dialog() looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After cancel the dialog is gone, main stays open and the saved username is still the
        // principal's phone.
        assertNull(dialog());
        assertFalse(main.isFinishing());
        assertEquals(AppDriver.PRINCIPAL_PHONE, main.sharedPreferences.getString("username", ""));

        main.findViewById(R.id.logout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog().getDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirm must empty every stored preference and finish main before LoginActivity starts.
        assertTrue(main.sharedPreferences.getAll().isEmpty());
        assertTrue(main.isFinishing());
        AppDriver.next(LoginActivity.class);
    }

    /** The logout dialog MeFragment shows, or null. */
    private DialogFragment dialog() {
        // The dialog is looked up in MeFragment's child fragment manager. It counts only while its
        // Dialog exists and is showing, otherwise the result is null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                DialogFragment d = (DialogFragment) f.getChildFragmentManager().findFragmentByTag("");
                return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d;
            }
        }
        return null;
    }

    /** Taps menu row n (the header is row 0) and starts the screen it opens. */
    private <T extends android.app.Activity> T open(int row, Class<T> expected) {
        // The row is passed both as the position and as the id. Row 0 is the header, so menu rows
        // start at 1.
        menu.performItemClick(menu.getChildAt(row), row, row);
        return AppDriver.next(expected);
    }
}
