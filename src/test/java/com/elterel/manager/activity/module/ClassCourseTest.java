/*
 * Checks the timetable module from the main screen through to the picture viewer, against the test
 * data. Expected rows are built first from the data file's courses, with class and user names
 * looked up by id. They are then compared with the list's rows, the detail screen's texts and the
 * viewer's counter, in the order a user reaches those screens.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.MainActivity;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.activity.module.course.ClassCourseActivity;
import com.elterel.manager.activity.module.course.ClassCourseContentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The classes' timetables, one opened with its class, sender and time, then its picture. */
@RunWith(RobolectricTestRunner.class)
public class ClassCourseTest {

    /**
     * JUnit applies the rule from AppDriver.server() around each test method.
     */
    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void timetablesOpenWithClassSenderAndTimeThenThePhotoViewer() {
        List<List<String>> expected = new ArrayList<>();
        for (JsonElement e : ScreenDriver.data().getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            // The "when" value splits on its space into a day offset and a time: "2 08:30" gives
            // the date two days before today, then " 08:30:00".
            String[] when = c.get("when").getAsString().split(" ");
            // Each expected row is class name, sender name and time, in the data file's course
            // order; a class or user id with no match fails at get(0).
            expected.add(Arrays.asList(ScreenDriver.where("classes", "id", c.get("class").getAsString()).get(0).get("name").getAsString(),
                    ScreenDriver.where("users", "id", c.get("user").getAsString()).get(0).get("name").getAsString(),
                    LocalDate.now().minusDays(Long.parseLong(when[0])) + " " + when[1] + ":00"));
        }
        MainActivity main = ScreenDriver.login();
        ScreenDriver.openModule(main, "课程表");
        ClassCourseActivity courses = AppDriver.next(ClassCourseActivity.class);
        RecyclerView list = ScreenDriver.view(courses, R.id.rcy);
        // Rows are read only after the list has an adapter, so an empty list is not compared too
        // early.
        AppDriver.waitFor("the timetables", () -> list.getAdapter() != null);
        assertEquals(expected, ScreenDriver.rows(list));

        // Row 1 is the second course, so the data needs at least two; the detail screen's header
        // and sender line must match expected.get(1).
        ScreenDriver.clickRow(list, 1);
        ClassCourseContentActivity content = AppDriver.next(ClassCourseContentActivity.class);
        List<String> shown = AppDriver.texts(content);
        assertTrue(shown.toString(), shown.contains(expected.get(1).get(0) + " 课程表"));
        assertTrue(shown.toString(), shown.contains(expected.get(1).get(1) + " 发表于 " + expected.get(1).get(2)));

        // The viewer must show "1/1", a single picture; the wait holds until the pager's first
        // child has a drawable.
        content.findViewById(R.id.imageview).performClick();
        PhotoVPagerActivity viewer = AppDriver.next(PhotoVPagerActivity.class);
        assertTrue(AppDriver.texts(viewer).contains("1/1"));
        ViewGroup pager = ScreenDriver.view(viewer, R.id.viewPager);
        AppDriver.waitFor("the timetable picture", () -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
    }
}
