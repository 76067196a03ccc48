package com.elterel.manager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.elterel.manager.activity.EnterActivity;
import com.elterel.manager.activity.MainActivity;
import com.elterel.manager.bean.PluginBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/** Logs in through the splash, opens modules from the grid and reads the data file for the job tests. */
public final class ScreenDriver {

    private ScreenDriver() {
    }

    /** Logs in as the principal through the splash and waits for the module grid. */
    public static MainActivity login() {
        AppDriver.storeLogin(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        AppDriver.start(EnterActivity.class);
        MainActivity main = AppDriver.next(MainActivity.class);
        AppDriver.waitFor("the module grid", () -> !grids(main).isEmpty() && grids(main).get(0).getChildCount() > 0);
        return main;
    }

    /** The module grids of the pages the pager holds. */
    public static List<GridView> grids(Activity main) {
        List<GridView> grids = new ArrayList<>();
        ViewGroup pager = (ViewGroup) main.findViewById(R.id.viewpager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i).findViewById(R.id.gridview);
            if (grid != null && grid.getAdapter() != null) {
                grids.add(grid);
            }
        }
        return grids;
    }

    /** Taps the grid cell of the module named so, as a user does. */
    public static void openModule(Activity main, String name) {
        for (GridView grid : grids(main)) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (name.equals(((PluginBean) grid.getItemAtPosition(i)).getPlugname())) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    return;
                }
            }
        }
        fail("no module " + name);
    }

    /** Waits for the list to show rows, then taps the row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        AppDriver.waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The texts of the list's rows, one list per row, in order, each row bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(AppDriver.texts(holder.itemView));
        }
        return rows;
    }

    public static <T extends View> T view(Activity activity, int id) {
        @SuppressWarnings("unchecked")
        T v = (T) activity.findViewById(id);
        return v;
    }

    /** The default data file. */
    public static JsonObject data() {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(AppDriver.DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The records of the data file's list whose field has the value. */
    public static List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = data().getAsJsonArray(list);
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                rows.add(o);
            }
        }
        return rows;
    }
}
