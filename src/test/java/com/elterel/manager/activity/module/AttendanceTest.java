/*
 * The expected attendance screens are derived from the server's data and compared with three
 * nested AllSimpleRcvActivity screens. For each class, the test gathers today's records (day 0)
 * whose student belongs to that class, and remembers the first class that has none. It then opens
 * the 考勤 module and checks the class names and their read or unread icons. Tapping the empty class
 * must give a toast and start nothing. Class 0 must list its students with state icons, and the
 * student found on leave opens a summary. That summary totals late, early, leave and truancy
 * across every day of that student's records.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.leave.AllSimpleRcvActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's attendance per class → a class's students and their states → one student's record counts. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void classesThenAClassesStudentsThenAStudentsRecord() {
        List<JsonObject> classes = all("classes");
        List<List<JsonObject>> today = new ArrayList<>();
        List<List<String>> names = new ArrayList<>();
        // This stays -1 until a class with no records today is found. Only the first such class is
        // kept, so if classes 1 and 2 are both empty, empty is 1.
        int empty = -1;
        for (JsonObject c : classes) {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject r : all("attendance")) {
                // Class ids are compared as Gson elements, so the student's "class" and the
                // class's "id" must have the same JSON type as well as the same value.
                if (day(r) == 0 && student(r).get("class").equals(c.get("id"))) {
                    records.add(r);
                }
            }
            today.add(records);
            names.add(Arrays.asList(c.get("name").getAsString()));
            empty = records.isEmpty() && empty < 0 ? today.size() - 1 : empty;
        }
        ScreenDriver.openModule(ScreenDriver.login(), "考勤");
        AllSimpleRcvActivity perClass = AppDriver.next(AllSimpleRcvActivity.class);
        RecyclerView classList = ScreenDriver.view(perClass, R.id.rcv);
        AppDriver.waitFor("the classes", () -> classList.getAdapter() != null);
        assertTrue(AppDriver.texts(perClass).contains(perClass.getString(R.string.attendance)));
        assertEquals(names, ScreenDriver.rows(classList));
        for (int i = 0; i < classes.size(); i++) {
            // A class with no records today shows the unread drawable, and any other class shows
            // the read one.
            assertEquals(today.get(i).isEmpty() ? R.drawable.unread : R.drawable.read, icon(classList, i, R.id.iv_tip));
        }

        ScreenDriver.clickRow(classList, empty);
        assertEquals("暂时没有考勤", AppDriver.lastToast());
        assertNull(shadowOf(perClass).peekNextStartedActivity());

        ScreenDriver.clickRow(classList, 0);
        AllSimpleRcvActivity detail = AppDriver.next(AllSimpleRcvActivity.class);
        RecyclerView students = ScreenDriver.view(detail, R.id.rcv);
        AppDriver.waitFor("the students", () -> students.getAdapter() != null);
        assertTrue(AppDriver.texts(detail).contains(detail.getString(R.string.attendance_detail)));
        List<List<String>> rows = new ArrayList<>();
        int onLeave = -1;
        for (int i = 0; i < today.get(0).size(); i++) {
            JsonObject r = today.get(0).get(i);
            rows.add(Arrays.asList(student(r).get("name").getAsString()));
            JsonObject leave = leave(r);
            // onLeave ends as the index of the last student today whose record falls within a
            // leave.
            onLeave = leave != null ? i : onLeave;
            // The state order is truancy, then leave ("1" gives leave and any other type gives
            // leavething), then late or early, and otherwise the normal drawable.
            int state = "1".equals(r.get("truancy").getAsString()) ? R.drawable.truancy : leave != null
                    ? ("1".equals(leave.get("type").getAsString()) ? R.drawable.leave : R.drawable.leavething)
                    : "1".equals(r.get("late").getAsString()) || "1".equals(r.get("early").getAsString()) ? R.drawable.late : R.drawable.nomal;
            assertEquals(rows.get(i).toString(), state, icon(students, i, R.id.check));
        }
        assertEquals(rows, ScreenDriver.rows(students));

        ScreenDriver.clickRow(students, onLeave);
        AllSimpleRcvActivity record = AppDriver.next(AllSimpleRcvActivity.class);
        assertTrue(AppDriver.texts(record).contains(record.getString(R.string.attendance_record)));
        int[] counts = new int[4];
        for (JsonObject r : all("attendance")) {
            // Records are matched by the "student" element over all days, not only today.
            if (r.get("student").equals(today.get(0).get(onLeave).get("student"))) {
                counts[0] += Integer.parseInt(r.get("late").getAsString());
                counts[1] += Integer.parseInt(r.get("early").getAsString());
                // Leave counts the records that fall inside a leave, not the leave entries
                // themselves.
                counts[2] += leave(r) == null ? 0 : 1;
                counts[3] += Integer.parseInt(r.get("truancy").getAsString());
            }
        }
        // This guards that the chosen student has exactly one record covered by a leave.
        assertEquals(1, counts[2]);
        RecyclerView summary = ScreenDriver.view(record, R.id.rcv);
        AppDriver.waitFor("the record counts", () -> summary.getAdapter() != null);
        assertEquals(Arrays.asList(Arrays.asList("迟到", "" + counts[0]), Arrays.asList("早退", "" + counts[1]),
                Arrays.asList("请假", "" + counts[2]), Arrays.asList("旷课", "" + counts[3])), ScreenDriver.rows(summary));
    }

    private static List<JsonObject> all(String list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : ScreenDriver.data().getAsJsonArray(list)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static int day(JsonObject r) {
        // The leading number of "when" is the day, so "3 07:55" gives 3.
        return Integer.parseInt(r.get("when").getAsString().split(" ")[0]);
    }

    private static JsonObject student(JsonObject r) {
        // This returns the first student whose id matches the record's student.
        return ScreenDriver.where("students", "id", r.get("student").getAsString()).get(0);
    }

    /** The leave of the record's student that covers the record's day, or null. */
    private static JsonObject leave(JsonObject r) {
        for (JsonObject l : ScreenDriver.where("leaves", "student", r.get("student").getAsString())) {
            // until must be at or below the day and from at or above it, so from 3 with until 1
            // covers days 1, 2 and 3.
            if (l.get("until").getAsInt() <= day(r) && day(r) <= l.get("from").getAsInt()) {
                return l;
            }
        }
        return null;
    }

    /** The drawable the bound row shows in the image view. */
    @SuppressWarnings("unchecked")
    private static int icon(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A fresh holder is bound away from the screen, so the icon of a row that is not laid out
        // can still be read. getCreatedFromResId then gives the drawable's resource id.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return shadowOf(((ImageView) holder.itemView.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
