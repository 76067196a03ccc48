/*
 * Checks the daily report module, opened with module type "10", against figures recomputed from
 * the data file. Page 0 shows yesterday's summary and one row per category in ROWS, and each row
 * is tapped to check the screen it opens. Page 1 lists one report per day, paged, and each
 * report's text is rebuilt from figures for that day. The first report's detail screen must repeat
 * yesterday's figures. figures and count turn the "when" prefixes of the records into the thirteen
 * numbers the screens format.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.module.daily.DailyDetailActivity;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DailyReportTest {
    /** The six category rows: records counted, row text, the flag of the list the row opens, its title field. */
    private static final String[][] ROWS = {{"posts", "班级活动发布%d次", "0", "title"}, {"honours", "班级荣誉发布%d次", "2", "honor"},
            {"notices", "班级通知发布%d次", "1", "title"}, {"growth", "成长记录发布%d次", "3", "title"},
            {"leaves", "今日请假次数%d人", null, null}, {"homework", "作业备忘发布%d次", "4", "title"}};

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void page1SumsUpYesterdayAndOpensEachModuleAndPages2And3ListTheReportsWithTheirDetail() throws Exception {
        AllRankingActivity screen = Modules.open("10");
        RecyclerView summary = Modules.rows(Modules.page(screen, 0));
        // Day 1 is yesterday; f holds its six category counts in ROWS order, then the seven visit
        // and like figures at indexes 6 to 12.
        long[] f = figures(1);
        assertTrue(AppDriver.texts(Modules.row(summary, 0)).contains(String.format("昨日访问总量 %d次, 访问人数%d人\n昨日用户活跃率 %d%%\n"
                + "昨日家长点赞%d次, 评论%d次\n昨日总点赞%d次, 评论%d次", f[6], f[7], f[8], f[9], f[10], f[11], f[12])));
        // Summary row 0 holds the overall text, so category i sits at row i + 1.
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals(String.format(ROWS[i][1], f[i]), AppDriver.texts(Modules.row(summary, i + 1)).get(0));
            Modules.row(summary, i + 1).performClick();
            // The leave row has no flag: it opens the leave screen with flags 1 instead of a
            // ranking list, and no title field is checked.
            if (ROWS[i][2] == null) {
                assertEquals(1, AppDriver.next(AllSimpleRcvActivity.class).getIntent().getFlags());
                continue;
            }
            // opened without the module's apiurl, the list still comes from the server
            AllRankingActivity module = AppDriver.next(AllRankingActivity.class);
            // The flag from ROWS selects which list the ranking screen shows; the newest record's
            // title field must appear in that list's first row.
            assertEquals(Integer.parseInt(ROWS[i][2]), module.getIntent().getFlags());
            String newest = Modules.newest(ROWS[i][0]).get(0).get(ROWS[i][3]).getAsString();
            assertTrue(newest, AppDriver.texts(Modules.row(Modules.rows(Modules.page(module, 0)), 0)).contains(newest));
        }
        // one report a day, from yesterday back to the first day with records, paged
        int days = 0;
        // days becomes the largest day offset over all these record sets; if the oldest record is
        // 12 days back, page 1 must end with 12 reports.
        for (String key : new String[]{"posts", "notices", "honours", "growth", "homework", "leaves", "visits"}) {
            for (JsonObject r : Modules.data(key)) days = Math.max(days, Integer.parseInt(r.get("when").getAsString().split(" ")[0]));
        }
        RecyclerView reports = Modules.rows(Modules.page(screen, 1));
        // Scrolling to row 9 reaches the end of the first page, and the wait below holds until the
        // item count equals days.
        Modules.row(reports, 9);
        // days is reassigned above, so the lambda reads this effectively final copy.
        int count = days;
        AppDriver.waitFor("page 2", () -> reports.getAdapter().getItemCount() == count);
        for (int d = 1; d <= days; d++) {
            long[] g = figures(d);
            // Everything before the first "|" of a row is dropped before comparing; the expected
            // text starts with the date d days ago, and its total published count sums g[0] to
            // g[5].
            assertEquals(String.format("%s 管理日报|访问量%d次，访问人数%d人，活跃率%d%%，家长点赞%d次，评论%d次，总点赞%d次，评论%d次，总发布%d次。|查看详情",
                    LocalDate.now().minusDays(d), g[6], g[7], g[8], g[9], g[10], g[11], g[12], g[0] + g[1] + g[2] + g[3] + g[4] + g[5]),
                    String.join("|", AppDriver.texts(Modules.row(reports, d - 1))).replaceFirst("^[^|]*\\|", ""));
        }
        // Report row 0 is yesterday, so its detail title is yesterday's date and the figures f
        // from page 0 apply again.
        Modules.row(reports, 0).findViewById(R.id.rl_go).performClick();
        DailyDetailActivity detail = AppDriver.next(DailyDetailActivity.class);
        RecyclerView rows = Modules.rows(() -> detail.getWindow().getDecorView());
        assertEquals(LocalDate.now().minusDays(1).toString(), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppDriver.texts(Modules.row(rows, 0)).contains(String.format("访问总量 %d次, 访问人数%d人\n用户活跃率 %d%%\n"
                + "家长点赞%d次, 评论%d次\n总点赞%d次, 评论%d次", f[6], f[7], f[8], f[9], f[10], f[11], f[12])));
        for (int i = 0; i < ROWS.length; i++) {
            assertEquals(String.format(ROWS[i][1], f[i]), AppDriver.texts(Modules.row(rows, i + 1)).get(0));
        }
    }

    /**
     * The day's figures from the data file: the six category counts, then visits, visitors, active
     * rate, parents' likes and comments, all likes and comments.
     */
    private static long[] figures(int daysAgo) throws Exception {
        // The trailing space keeps day "1 " from matching records of days 10 to 19.
        String on = daysAgo + " ";
        // Indexes 0 to 5 follow ROWS; 6 is visits, 7 visitors, 8 active rate, 9 and 10 parents'
        // likes and comments, 11 and 12 all likes and comments.
        long[] f = new long[13];
        for (int i = 0; i < ROWS.length; i++) {
            f[i] = Modules.data(ROWS[i][0]).stream().filter(r -> r.get("when").getAsString().startsWith(on)).count();
        }
        Set<String> visitors = new HashSet<>(), parents = new HashSet<>();
        long registered = 0;
        for (JsonObject u : Modules.data("users")) {
            // registered counts the users with a phone and is the denominator of the active rate.
            registered += u.has("phone") ? 1 : 0;
            // A user with role "P" is a parent for the like and comment counts.
            if ("P".equals(u.get("role").getAsString())) parents.add(u.get("id").getAsString());
        }
        for (JsonObject v : Modules.data("visits")) {
            if (v.get("when").getAsString().startsWith(on)) {
                f[6]++;
                visitors.add(v.get("user").getAsString());
            }
        }
        f[7] = visitors.size();
        // The rate is rounded to one decimal, then to a whole number: 3 visitors of 8 gives 37.5,
        // then 38; 1 of 3 gives 33.3, then 33. Locale.ROOT keeps a dot so Double.valueOf can parse
        // it.
        f[8] = Math.round(Double.valueOf(String.format(Locale.ROOT, "%.1f", visitors.size() * 100.0 / registered)));
        for (JsonObject p : Modules.data("posts")) {
            // Only posts carry likes and comments here, and replies to a comment count as
            // comments, into indexes 10 and 12.
            for (JsonObject l : list(p, "likes")) count(f, 9, l, on, parents);
            for (JsonObject c : list(p, "comments")) {
                count(f, 10, c, on, parents);
                for (JsonObject r : list(c, "replies")) count(f, 10, r, on, parents);
            }
        }
        return f;
    }

    /** Counts the like or comment into f[at + 2] when of the day, and into f[at] too when a parent's. */
    private static void count(long[] f, int at, JsonObject r, String on, Set<String> parents) {
        if (r.get("when").getAsString().startsWith(on)) {
            // at + 2 is the all-users slot, so index 9 pairs with 11 and index 10 with 12.
            f[at + 2]++;
            f[at] += parents.contains(r.get("user").getAsString()) ? 1 : 0;
        }
    }

    /**
     * A record without the key makes getAsJsonArray return null, and forEach then throws a
     * NullPointerException.
     */
    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> l = new java.util.ArrayList<>();
        o.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }
}
