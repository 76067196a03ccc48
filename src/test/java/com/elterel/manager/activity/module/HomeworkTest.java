/*
 * Checks the homework module, opened with module type "11", against a data file in which the
 * newest homework has two attachments. startServer writes that changed file and starts the server
 * on it before each test, and stopServer stops it afterwards. The test covers the paged list, the
 * detail screen's grid or single picture, the submission and teacher pages, and a reload after
 * switching tabs. It ends with a failed load-more and a retry once the server is started again on
 * the same data path.
 */
package com.elterel.manager.activity.module;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.activity.module.homework.HomeWorkContentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    /**
     * The homework records newest first; element 0 carries the two added attachments.
     */
    private List<JsonObject> homework;
    private Path data;

    /** The school's data with two attachments on the newest homework. */
    @Before
    public void startServer() throws Exception {
        // Sorting comes first, so the attachments land on the record shown at row 0.
        homework = Modules.newest("homework");
        // files is a "|"-separated list of names; two names make the detail screen show a grid.
        homework.get(0).addProperty("files", "../../up/pic_red.png|../../up/pic_blue.png");
        JsonArray all = new JsonArray();
        homework.forEach(all::add);
        // The sorted list replaces the "homework" key; the path is kept in data for the restart
        // during the test.
        data = AppDriver.dataWith("homework", all.toString());
        AppDriver.startServer(data);
    }

    @After
    public void stopServer() {
        AppDriver.stopServer();
    }

    @Test
    public void theHomeworkIsPagedAndOpensWithItsAttachmentsAndPages2And3CountPerClassAndTeacherOnceAfterATabSwitch() throws Exception {
        AllRankingActivity screen = Modules.open("11");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        List<JsonObject> classes = Modules.data("classes"), students = Modules.data("students");
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == homework.size());
        List<String> rows = Modules.rowTexts(rcv);
        for (int i = 0; i < homework.size(); i++) {
            JsonObject h = homework.get(i);
            String files = h.get("files").getAsString();
            // A row starts with subject, title and sender name, then the teacher marker and the
            // class name.
            assertTrue(rows.get(i), rows.get(i).startsWith(h.get("subject").getAsString() + "|" + h.get("title").getAsString() + "|"
                    + name(h) + "  老师  " + byId(classes, h.get("class")).get("name").getAsString()));
            // The attachment count is the number of "|"-separated names, 0 when the string is
            // empty because splitting "" yields one empty element: "a|b" gives 2.
            assertTrue(rows.get(i), rows.get(i).contains(h.get("contents").getAsString() + "|附件" + (files.isEmpty() ? 0 : files.split("\\|").length) + "个"));
        }
        // two attachments: a grid; one: a single picture; each opens the viewer
        Modules.row(rcv, 0).performClick();
        HomeWorkContentActivity detail = AppDriver.next(HomeWorkContentActivity.class);
        assertEquals(homework.get(0).get("title").getAsString(), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals(homework.get(0).get("contents").getAsString(), ((TextView) detail.findViewById(R.id.content)).getText().toString());
        GridView grid = (GridView) detail.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second grid item opens the viewer at that picture, so the counter reads
        // "2/2".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2/2", ((TextView) AppDriver.next(PhotoVPagerActivity.class).findViewById(R.id.count)).getText().toString());
        // The first later homework with any attachment must hide the grid and show one picture at
        // "1/1"; if none has attachments this check is skipped.
        for (int i = 1; i < homework.size(); i++) {
            if (homework.get(i).get("files").getAsString().isEmpty()) continue;
            Modules.row(rcv, i).performClick();
            detail = AppDriver.next(HomeWorkContentActivity.class);
            assertEquals(View.GONE, detail.findViewById(R.id.gridView).getVisibility());
            detail.findViewById(R.id.imageview).performClick();
            assertEquals("1/1", ((TextView) AppDriver.next(PhotoVPagerActivity.class).findViewById(R.id.count)).getText().toString());
            break;
        }
        // submissions per class; homework per teacher, paged
        List<String> perClass = new ArrayList<>();
        for (JsonObject c : classes) {
            long n = 0;
            for (JsonObject h : homework) {
                // Each id in a homework's "done" array is a student, adding one to that student's
                // class; a class's count sums its submissions over all homework.
                for (JsonElement st : h.getAsJsonArray("done")) n += byId(students, st).get("class").equals(c.get("id")) ? 1 : 0;
            }
            perClass.add(c.get("name").getAsString() + "|作业提交量 : " + n);
        }
        assertEquals(Modules.sorted(perClass), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
        RecyclerView byTeacher = Modules.rows(Modules.page(screen, 2));
        List<String> perTeacher = Modules.perTeacher("homework");
        // The teacher page starts with ten rows; perTeacher is already sorted, so only the
        // screen's rows are sorted.
        assertEquals(10, byTeacher.getAdapter().getItemCount());
        Modules.row(byTeacher, 9);
        AppDriver.waitFor("page 2 of the teachers", () -> byTeacher.getAdapter().getItemCount() == perTeacher.size());
        assertEquals(perTeacher, Modules.sorted(Modules.rowTexts(byTeacher)));
        // after a switch away and back the teachers start again at page 1, each listed once
        Modules.page(screen, 1);
        RecyclerView again = Modules.rows(Modules.page(screen, 2));
        AppDriver.waitFor("the reload", () -> again.getAdapter().getItemCount() != perTeacher.size());
        assertEquals(10, again.getAdapter().getItemCount());
        // a failed page 2 leaves the list shown and is asked for again by the next load-more
        AppDriver.stopServer();
        ShadowLog.clear();
        Modules.row(again, 9);
        AppDriver.waitFor("the failure", () -> !ShadowLog.getLogsForTag("KLog").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The empty-state view stays hidden, so the rows already loaded remain on screen.
        assertEquals(View.GONE, Modules.page(screen, 2).getView().findViewById(R.id.ll_loading_empty).getVisibility());
        AppDriver.startServer(data);
        // Scrolling to the top and back to row 9 asks for page 2 again, now answered; each teacher
        // must then be listed once.
        Modules.row(again, 0);
        Modules.row(again, 9);
        AppDriver.waitFor("page 2 again", () -> again.getAdapter().getItemCount() == perTeacher.size());
        assertEquals(perTeacher, Modules.sorted(Modules.rowTexts(again)));
    }

    /**
     * Finds the record whose "id" element equals id; get() throws NoSuchElementException when no
     * record matches.
     */
    private static JsonObject byId(List<JsonObject> records, JsonElement id) {
        return records.stream().filter(r -> r.get("id").equals(id)).findFirst().get();
    }

    /**
     * The sender's name, from the user whose id is the record's "user".
     */
    private static String name(JsonObject record) throws Exception {
        return byId(Modules.data("users"), record.get("user")).get("name").getAsString();
    }
}
