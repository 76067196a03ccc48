/*
 * Checks the leave module. The expected per-class rows and each class's leave records are built
 * from the data file before login. They are compared with the class list and with the records
 * screen of the first class that has a leave today. Both screens are the same activity class, told
 * apart by their title strings.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's leave count per class → a class's leave records. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void leaveCountsPerClassThenAClassesLeaveRecords() {
        List<List<String>> classes = new ArrayList<>();
        List<List<JsonObject>> leaves = new ArrayList<>();
        for (JsonElement e : ScreenDriver.data().getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            List<JsonObject> today = new ArrayList<>();
            Set<String> students = new HashSet<>();
            for (JsonObject st : ScreenDriver.where("students", "class", c.get("id").getAsString())) {
                for (JsonObject l : ScreenDriver.where("leaves", "student", st.get("id").getAsString())) {
                    // from and until are day offsets before today, so a leave covers today when it
                    // began today or earlier and ends today or later: from 2, until -1 counts,
                    // while from -1 does not.
                    if (l.get("until").getAsInt() <= 0 && 0 <= l.get("from").getAsInt()) {
                        today.add(l);
                        // students is a set, so a student with two leaves today counts once in the
                        // class's row.
                        students.add(st.get("id").getAsString());
                    }
                }
            }
            // The leaves are sorted by the rebuilt date followed by the time, as text, newest
            // first; ISO dates compare in date order as strings.
            today.sort(Comparator.comparing((JsonObject l) -> LocalDate.now().minusDays(Long.parseLong(l.get("when").getAsString().split(" ")[0]))
                    + l.get("when").getAsString().split(" ")[1]).reversed());
            leaves.add(today);
            classes.add(Arrays.asList(c.get("name").getAsString(), "请假人数 : " + students.size()));
        }
        ScreenDriver.openModule(ScreenDriver.login(), "请假");
        AllSimpleRcvActivity perClass = AppDriver.next(AllSimpleRcvActivity.class);
        RecyclerView classList = ScreenDriver.view(perClass, R.id.rcv);
        AppDriver.waitFor("the classes", () -> classList.getAdapter() != null);
        assertTrue(AppDriver.texts(perClass).contains(perClass.getString(R.string.leave)));
        assertEquals(classes, ScreenDriver.rows(classList));

        // cla is the first class with a leave today; if no class has one, get throws once cla
        // passes the last class.
        int cla = 0;
        while (leaves.get(cla).isEmpty()) {
            cla++;
        }
        List<List<String>> records = new ArrayList<>();
        for (JsonObject l : leaves.get(cla)) {
            records.add(Arrays.asList(l.get("reason").getAsString(),
                    "请假人 " + ScreenDriver.where("users", "id", l.get("parent").getAsString()).get(0).get("name").getAsString(),
                    "请假时间 : " + LocalDate.now().minusDays(l.get("from").getAsLong()) + " 至 " + LocalDate.now().minusDays(l.get("until").getAsLong())));
        }
        // Row cla is that class, because the list's rows were just asserted to follow the data
        // file's class order.
        ScreenDriver.clickRow(classList, cla);
        AllSimpleRcvActivity detail = AppDriver.next(AllSimpleRcvActivity.class);
        RecyclerView list = ScreenDriver.view(detail, R.id.rcv);
        AppDriver.waitFor("the leave records", () -> list.getAdapter() != null);
        assertTrue(AppDriver.texts(detail).contains(detail.getString(R.string.leave_detail)));
        assertEquals(records, ScreenDriver.rows(list));
    }
}
