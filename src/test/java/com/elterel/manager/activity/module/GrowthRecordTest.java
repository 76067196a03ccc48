/*
 * Checks the growth record module, opened with module type "7". Page 0 lists every record newest
 * first over two pages, and a record's share button sends its share link. Pages 1 and 2 count the
 * records per class and per student. Expected texts come from the data file, and a record reaches
 * a class through its student's "class".
 */
package com.elterel.manager.activity.module;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.google.gson.JsonObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GrowthRecordTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void theRecordsArePagedAndSharedAndPages2And3CountPerClassAndStudent() throws Exception {
        AllRankingActivity screen = Modules.open("7");
        Fragment list = Modules.page(screen, 0);
        RecyclerView rcv = Modules.rows(list);
        // newest orders by day offset, then time, then id, the order the list must show.
        List<JsonObject> records = Modules.newest("growth");
        // Scrolling to row 9 brings in the second page; the wait holds until every record is
        // listed.
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == records.size());
        List<String> rows = Modules.rowTexts(rcv);
        for (int i = 0; i < records.size(); i++) {
            // Title and contents appear joined by "|", the separator rowTexts puts between a row's
            // texts.
            assertTrue(rows.get(i), rows.get(i).contains(records.get(i).get("title").getAsString() + "|" + records.get(i).get("contents").getAsString()));
        }
        // the share button sends the record's growshare page to a friend
        Modules.row(rcv, 0).findViewById(R.id.share).performClick();
        // The share dialog is a child fragment of the list page; getFragments can be null before
        // any child is added, hence the null check.
        AppDriver.waitFor("the share dialog", () -> list.getChildFragmentManager().getFragments() != null
                && list.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));
        DialogFragment share = (DialogFragment) list.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get();
        share.getView().findViewById(R.id.tv_share_friend).performClick();
        // The expected link is the record's growshare page on Constants_Api.BaseNoURL, with the
        // record's id.
        String title = records.get(0).get("title").getAsString(), link = Constants_Api.BaseNoURL + "/EC/view/homework/apps/growshare.aspx?id=" + records.get(0).get("id").getAsString();
        // The first log under this tag must hold the title followed by a space as the description,
        // and end with the link.
        String log = ShadowLog.getLogsForTag("WXStandIn").get(0).msg;
        assertTrue(log, log.contains("description=" + title + " ") && log.endsWith("url=" + link));
        // The "\\A" delimiter makes the page one token, because it matches only at the start of
        // input; the fetched page must show the title.
        assertTrue(new Scanner(new URL(link).openStream(), "UTF-8").useDelimiter("\\A").next().contains(title));
        // per class and per student
        List<JsonObject> students = Modules.data("students");
        List<String> perClass = new ArrayList<>(), perStudent = new ArrayList<>();
        for (JsonObject c : Modules.data("classes")) {
            // A record counts for class c when its student's entry has c's id; ids are compared as
            // JSON elements, so the string "1" and the number 1 differ.
            long n = records.stream().filter(r -> students.stream().anyMatch(st -> st.get("id").equals(r.get("student")) && st.get("class").equals(c.get("id")))).count();
            perClass.add(c.get("name").getAsString() + "|发布量 : " + n);
        }
        for (JsonObject st : students) {
            perStudent.add(st.get("name").getAsString() + "|发布量 : " + records.stream().filter(r -> r.get("student").equals(st.get("id"))).count());
        }
        // Both sides are sorted, so the page's row order does not matter.
        assertEquals(Modules.sorted(perClass), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
        RecyclerView byStudent = Modules.rows(Modules.page(screen, 2));
        // The student page shows ten rows at first; scrolling to row 9 brings in the rest.
        assertEquals(10, byStudent.getAdapter().getItemCount());
        Modules.row(byStudent, 9);
        AppDriver.waitFor("page 2 of the students", () -> byStudent.getAdapter().getItemCount() == students.size());
        assertEquals(Modules.sorted(perStudent), Modules.sorted(Modules.rowTexts(byStudent)));
    }
}
