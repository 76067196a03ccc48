/*
 * Computes the expected six figures from ScreenDriver.data() for a given number of days back and
 * compares them with the six views in VIEWS. The segment control switches between today, this week
 * and all. Only today shows the bottom row.
 */
package com.elterel.manager.activity.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.statistic.StatisticActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Today / this week / all, each with the counts of that period; the bottom row only for today. */
@RunWith(RobolectricTestRunner.class)
public class StatisticTest {
    /**
     * Same order as the list expected() returns: visits, active users, staff among them, parents
     * among them, registered users, rate.
     */
    private static final int[] VIEWS = {R.id.tv_come, R.id.tv_live_user, R.id.tv_teacher, R.id.tv_parent, R.id.tv_all, R.id.tv_percentage};

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void eachPeriodShowsItsCounts() {
        StatisticActivity stats = open();
        ViewGroup seg = ScreenDriver.view(stats, R.id.seg);
        View bottom = ScreenDriver.view(stats, R.id.ll_bottom);
        List<String> today = expected(0);
        AppDriver.waitFor("today's counts", () -> today.equals(shown(stats)));
        assertEquals(View.VISIBLE, bottom.getVisibility());

        seg.getChildAt(1).performClick();
        // getDayOfWeek().getValue() is 1 for Monday, so Monday gives 0 days back and Sunday 6. The
        // week therefore counts from Monday.
        List<String> week = expected(LocalDate.now().getDayOfWeek().getValue() - 1);
        AppDriver.waitFor("this week's counts " + week, () -> week.equals(shown(stats)));
        assertEquals(View.GONE, bottom.getVisibility());

        seg.getChildAt(2).performClick();
        // Integer.MAX_VALUE lets every visit's day offset pass.
        List<String> all = expected(Integer.MAX_VALUE);
        AppDriver.waitFor("all counts " + all, () -> all.equals(shown(stats)));
        assertEquals(View.GONE, bottom.getVisibility());
    }

    private static StatisticActivity open() {
        ScreenDriver.openModule(ScreenDriver.login(), "数据统计");
        return AppDriver.next(StatisticActivity.class);
    }

    private static List<String> shown(StatisticActivity stats) {
        String[] texts = new String[VIEWS.length];
        for (int i = 0; i < VIEWS.length; i++) {
            texts[i] = ((TextView) stats.findViewById(VIEWS[i])).getText().toString();
        }
        return Arrays.asList(texts);
    }

    /** Visits of the last days (the login's own visit is today's), active users, those of them staff and parents, registered users, rate. */
    private static List<String> expected(int days) {
        JsonObject data = ScreenDriver.data();
        Set<String> parentIds = new HashSet<>();
        int everyone = 0;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if ("P".equals(u.get("role").getAsString())) {
                parentIds.add(u.get("id").getAsString());
            }
            // Registered means a parent, or any other user that has a phone.
            everyone += "P".equals(u.get("role").getAsString()) || u.has("phone") ? 1 : 0;
        }
        int visits = 1;
        // The set starts with id "1" for the same reason visits starts at 1.
        Set<String> users = new HashSet<>(Arrays.asList("1"));
        for (JsonElement e : data.getAsJsonArray("visits")) {
            JsonObject v = e.getAsJsonObject();
            // The first token of "when" is the number of days ago. A visit counts when it lies
            // within the period.
            if (Integer.parseInt(v.get("when").getAsString().split(" ")[0]) <= days) {
                visits++;
                users.add(v.get("user").getAsString());
            }
        }
        long parents = users.stream().filter(parentIds::contains).count();
        // The rate is active over registered, rounded: 3 of 12 gives "25%". With zero registered
        // users the division gives NaN, which rounds to "0%".
        return Arrays.asList("" + visits, "" + users.size(), "" + (users.size() - parents), "" + parents, "" + everyone,
                Math.round(users.size() * 100.0 / everyone) + "%");
    }
}
