/*
 * Checks the honour module, opened with module type "2". The first page shows ten honours, and
 * scrolling loads the rest in newest order. Each row shows its honour text with either a grid or a
 * single picture. Pages 1 and 2 must equal the per-class and per-teacher counts built by Modules.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HonourTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void theHonoursArePagedWithTheirPicturesAndPages2And3CountPerClassAndTeacher() throws Exception {
        AllRankingActivity screen = Modules.open("2");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        List<JsonObject> honours = Modules.newest("honours");
        assertEquals(10, rcv.getAdapter().getItemCount());
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == honours.size());
        for (int i = 0; i < honours.size(); i++) {
            View row = Modules.row(rcv, i);
            assertEquals(honours.get(i).get("honor").getAsString(), AppDriver.texts(row).get(0));
            // A "|" in pics means several pictures: the grid is shown and the single image is
            // hidden, otherwise the reverse.
            boolean grid = honours.get(i).get("pics").getAsString().contains("|");
            assertEquals(grid ? View.VISIBLE : View.GONE, row.findViewById(R.id.gridView).getVisibility());
            assertEquals(grid ? View.GONE : View.VISIBLE, row.findViewById(R.id.imageview).getVisibility());
        }
        // perClass and perTeacher return sorted lists, so the screen's rows are sorted as well
        // before comparing.
        assertEquals(Modules.perClass("honours", "发布量 : "), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
        assertEquals(Modules.perTeacher("honours"), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 2)))));
    }
}
