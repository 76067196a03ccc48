package com.elterel.manager.activity.module;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.bean.PluginBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/** Opens a module of the main screen's grid as the principal and reads its pages. */
final class Modules {
    private Modules() {
    }

    /** Logs in through the splash and taps the grid cell of the module type; returns the screen it opens. */
    static AllRankingActivity open(String modetype) {
        GridView grid = ScreenDriver.grids(ScreenDriver.login()).get(0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (modetype.equals(((PluginBean) grid.getAdapter().getItem(i)).getModetype())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return AppDriver.next(AllRankingActivity.class);
            }
        }
        throw new AssertionError("no module " + modetype);
    }

    /** Taps the page's segment and returns the page's fragment once shown. */
    static Fragment page(AllRankingActivity screen, int index) {
        ViewGroup seg = (ViewGroup) screen.findViewById(R.id.seg);
        seg.getChildAt(index).performClick();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        AppDriver.waitFor("page " + index, () -> pager.getCurrentItem() == index);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /** The page's list once its rows are shown. */
    static RecyclerView rows(Fragment page) {
        return rows(page::getView);
    }

    static RecyclerView rows(Supplier<View> root) {
        RecyclerView[] rcv = new RecyclerView[1];
        AppDriver.waitFor("the rows", () -> root.get() != null
                && (rcv[0] = (RecyclerView) root.get().findViewById(R.id.rcv)).getAdapter() != null
                && rcv[0].getChildCount() > 0);
        return rcv[0];
    }

    /** Scrolls the list row by row to its end; the texts of each row joined by "|". */
    static List<String> rowTexts(RecyclerView rcv) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            rows.add(String.join("|", AppDriver.texts(row(rcv, i))));
        }
        return rows;
    }

    /** Scrolls to the row and returns its view. */
    static View row(RecyclerView rcv, int position) {
        rcv.scrollToPosition(position);
        View[] v = new View[1];
        AppDriver.waitFor("row " + position, () -> (v[0] = rcv.getLayoutManager().findViewByPosition(position)) != null);
        return v[0];
    }

    /** The data file's records of the key, newest first by their "when" (days before today, time). */
    static List<JsonObject> newest(String key) throws IOException {
        List<JsonObject> l = data(key);
        l.sort(Comparator.comparing((JsonObject r) -> -Integer.parseInt(r.get("when").getAsString().split(" ")[0]))
                .thenComparing(r -> r.get("when").getAsString().split(" ")[1]).thenComparing(r -> Integer.parseInt(r.get("id").getAsString())).reversed());
        return l;
    }

    static JsonObject file() {
        return ScreenDriver.data();
    }

    /** The data file's records of the key. */
    static List<JsonObject> data(String key) throws IOException {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : (JsonArray) file().get(key)) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    /** The rows a per-class count page shows: "class|label n", sorted; n counts the records of the class. */
    static List<String> perClass(String records, String label) throws IOException {
        List<String> rows = new ArrayList<>();
        for (JsonObject c : data("classes")) {
            long n = data(records).stream().filter(r -> r.get("class").getAsString().equals(c.get("id").getAsString())).count();
            rows.add(c.get("name").getAsString() + "|" + label + n);
        }
        Collections.sort(rows);
        return rows;
    }

    /** The rows a per-teacher count page shows: "name|发布量 : n" for the principal and each teacher, sorted. */
    static List<String> perTeacher(String records) throws IOException {
        List<String> rows = new ArrayList<>();
        for (JsonObject u : data("users")) {
            if (!"P".equals(u.get("role").getAsString())) {
                long n = data(records).stream().filter(r -> r.get("user").getAsString().equals(u.get("id").getAsString())).count();
                rows.add(u.get("name").getAsString() + "|发布量 : " + n);
            }
        }
        Collections.sort(rows);
        return rows;
    }

    static List<String> sorted(List<String> l) {
        Collections.sort(l);
        return l;
    }
}
