/*
 * Logs in as the principal through ScreenDriver and checks the main screen. Every default grid
 * cell must start the activity and flags that SCREENS gives for its modetype, passing its apiurl.
 * The Mine tab must switch the title and fragment. Fourteen modules must make a padded second
 * page. Two back presses must close the screen, and after a recreation only one tab's fragment may
 * show.
 */
package com.elterel.manager.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.AllRankingActivity;
import com.elterel.manager.activity.module.course.ClassCourseActivity;
import com.elterel.manager.activity.module.follow.ParentFollowActivity;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.elterel.manager.activity.module.statistic.StatisticActivity;
import com.elterel.manager.bean.PluginBean;
import com.elterel.manager.fragment.MainFragment;
import com.elterel.manager.fragment.MeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's module grid, banner, tabs and back press. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** modetype → screen and mode (intent flags), ModuleFragment's table. */
    private static final Object[][] SCREENS = {{AllRankingActivity.class, 0}, {AllRankingActivity.class, 2},
            {AllRankingActivity.class, 1}, {ClassCourseActivity.class, 0}, {StatisticActivity.class, 0},
            {ParentFollowActivity.class, 0}, {AllRankingActivity.class, 3}, {AllSimpleRcvActivity.class, 1},
            {AllSimpleRcvActivity.class, 0}, {AllRankingActivity.class, 6}, {AllRankingActivity.class, 4},
            {AllRankingActivity.class, 5}};

    /**
     * Serves the default data before each test; since stopServer uses the shared static server, it
     * also stops any server a test restarted.
     */
    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void eachGridCellOpensItsScreenAndTheMineTabSwitchesTitleAndFragment() {
        MainActivity main = ScreenDriver.login();
        GridView grid = ScreenDriver.grids(main).get(0);
        // With the default data, all twelve modules fit on the first page.
        assertEquals(12, grid.getCount());
        ViewGroup banner = ScreenDriver.view(main, R.id.convenientBanner);
        // The banner's first child is its pager, which holds three images.
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        for (int i = 0; i < grid.getCount(); i++) {
            PluginBean module = (PluginBean) grid.getItemAtPosition(i);
            ScreenDriver.openModule(main, module.getPlugname());
            // The tap starts its activity synchronously; getNextStartedActivity removes that
            // intent, so each loop pass sees only its own.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Index is modetype - 1: modetype "1" gives SCREENS[0], AllRankingActivity with flags
            // 0; "4" gives ClassCourseActivity.
            Object[] screen = SCREENS[Integer.parseInt(module.getModetype()) - 1];
            // The module name is the assertion message, so a failure names the cell.
            assertEquals(module.getPlugname(), ((Class<?>) screen[0]).getName(), started.getComponent().getClassName());
            assertEquals(module.getPlugname(), screen[1], started.getFlags());
            assertEquals(module.getApiurl(), started.getStringExtra("apiurl"));
        }
        TextView title = ScreenDriver.view(main, R.id.tv_title);
        // The home tab's title is the school name from the data file.
        assertEquals(ScreenDriver.data().getAsJsonObject("school").get("name").getAsString(), title.getText().toString());

        ScreenDriver.<View>view(main, R.id.bbtnMine).performClick();
        // Lets the tab switch's fragment transaction run before titles and visibility are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.mine), title.getText().toString());
        assertTrue(fragment(main, MeFragment.class).isVisible());
        assertFalse(fragment(main, MainFragment.class).isVisible());
    }

    @Test
    public void modulesPastTwelveMakeASecondPagePaddedToAFullRowWithDots() throws Exception {
        JsonArray modules = ScreenDriver.data().getAsJsonArray("modules");
        for (String name : new String[]{"课程表二", "考勤二"}) {
            JsonObject extra = new JsonObject();
            // The id grows with the list: with n modules, the two new ids are "9n" and then
            // "9(n+1)".
            extra.addProperty("id", "9" + modules.size());
            extra.addProperty("type", "4");
            extra.addProperty("name", name);
            extra.addProperty("roles", "A");
            modules.add(extra);
        }
        // The extra modules are served before login so that the login reply carries them.
        AppDriver.startServer(AppDriver.dataWith("modules", modules.toString()));
        MainActivity main = ScreenDriver.login();
        // All 14 modules reach MainActivity in its "plugin_data" extra.
        List<PluginBean> sent = main.getIntent().getParcelableArrayListExtra("plugin_data");
        assertEquals(14, sent.size());

        ViewPager pager = ScreenDriver.view(main, R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, ScreenDriver.view(main, R.id.dot_indicator).getVisibility());
        List<GridView> grids = ScreenDriver.grids(main);
        assertEquals(2, grids.size());
        // Pager children need not be in page order, so the page not holding 12 is taken as the
        // second.
        GridView second = grids.get(0).getCount() == 12 ? grids.get(1) : grids.get(0);
        // 14 - 12 = 2 real cells, padded with 2 blank cells to make 4.
        assertEquals(4, second.getCount());
        assertEquals("课程表二", ((PluginBean) second.getItemAtPosition(0)).getPlugname());
        // A padding cell has no modetype.
        assertEquals(null, ((PluginBean) second.getItemAtPosition(3)).getModetype());
    }

    @Test
    public void oneBackPressToastsASecondWithinTwoSecondsCloses() {
        MainActivity main = ScreenDriver.login();
        // The first press only shows the toast and keeps the screen.
        main.onBackPressed();
        assertEquals("再按一次退出程序", AppDriver.lastToast());
        assertFalse(main.isFinishing());
        // The second press comes at once, inside the two-second window, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterARecreationOnlyTheChosenTabsFragmentShows() {
        // A second MainActivity is built from the logged-in intent and then recreated, as on a
        // configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, ScreenDriver.login().getIntent()).setup();
        MainActivity main = controller.recreate().get();
        ScreenDriver.<View>view(main, R.id.bbtnMine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int shown = 0;
        // Counts the visible fragments, so a restored fragment showing beside the chosen tab's one
        // fails the test; null entries are skipped.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            shown += f != null && f.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(fragment(main, MeFragment.class).isVisible());
    }

    /**
     * Returns the first fragment of the class, or throws AssertionError when there is none.
     */
    private static <T> T fragment(MainActivity main, Class<T> cls) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
