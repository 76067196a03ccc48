/*
 * Robolectric tests for the screen that Modules.open("3") returns, run against the rule's server
 * and its data records. Its page 0 lists notices newest first and grows by a second page. A row
 * opens NoticeContentActivity, and pictures there open PhotoVPagerActivity. Pages 1 and 2 show
 * counts per class and per teacher. The add popup opens SendSchNoticeActivity, which checks its
 * fields, sends, and puts the new notice at the top of page 0. The Pictures provider is filled
 * with temp image files so that SelectPhotoActivity has device pictures to list.
 */
package com.elterel.manager.activity.module;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.activity.SelectPhotoActivity;
import com.elterel.manager.activity.module.notice.NoticeContentActivity;
import com.elterel.manager.activity.module.notice.SendSchNoticeActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void offlineAPageSaysSoAndEndsItsLoading() {
        AllRankingActivity screen = Modules.open("3");
        // Page 0 is fetched while the network is still up, so only the later load of page 1 meets
        // the offline state.
        Modules.rows(Modules.page(screen, 0));
        // A null active network makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment page = Modules.page(screen, 1);
        // getView() is null until the fragment has built its view, so it is checked before looking
        // up the empty view.
        AppDriver.waitFor("the empty view", () -> page.getView() != null && page.getView().findViewById(R.id.ll_loading_empty).getVisibility() == View.VISIBLE);
        assertEquals("暂无网络", AppDriver.lastToast());
    }

    @Test
    public void theListPagesOpensADetailWithItsPicturesAndPages2And3CountPerClassAndTeacher() throws Exception {
        AllRankingActivity screen = Modules.open("3");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        // The expected rows, in the order the test compares them: row i against record i.
        List<JsonObject> notices = Modules.newest("notices");
        // Row 9 is fetched before waiting for the adapter to hold every notice, which the wait
        // names as page 2 arriving.
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == notices.size());
        List<String> rows = Modules.rowTexts(rcv);
        for (int i = 0; i < notices.size(); i++) {
            // Each row's text must contain the title, then "|", then the poster label with the
            // name looked up by name().
            assertTrue(rows.get(i), rows.get(i).contains(notices.get(i).get("title").getAsString() + "|通知人 " + name(notices.get(i))));
        }
        for (int i = 0; i < notices.size(); i++) {
            String[] pics = notices.get(i).get("pics").getAsString().split("\\|");
            // Skips notices with fewer than two pictures or posted before 13:00. "".split gives
            // one element, so a notice without pictures is skipped too. "when" is "<days ago>
            // <HH:mm>", and the zero-padded time compares as a string: "09:30" is before "13:00".
            if (pics.length < 2 || notices.get(i).get("when").getAsString().split(" ")[1].compareTo("13:00") < 0) continue;
            // a notice with several pictures: its detail shows them in a grid, each opening the viewer
            Modules.row(rcv, i).performClick();
            NoticeContentActivity detail = AppDriver.next(NoticeContentActivity.class);
            String[] when = notices.get(i).get("when").getAsString().split(" ");
            assertEquals(notices.get(i).get("title").getAsString(), text(detail, R.id.title));
            // The time line is the name, two spaces, today minus the day offset, a space and the
            // time. For example, "2 14:30" gives the date two days back followed by 14:30.
            assertEquals(name(notices.get(i)) + "  " + LocalDate.now().minusDays(Long.parseLong(when[0])) + " " + when[1], text(detail, R.id.timeTV));
            assertEquals(notices.get(i).get("msg").getAsString(), text(detail, R.id.content));
            GridView grid = (GridView) detail.findViewById(R.id.gridView);
            assertEquals(pics.length, grid.getAdapter().getCount());
            // Tapping the last grid cell opens the viewer at that picture, so with 3 pictures the
            // counter must read "3/3".
            grid.performItemClick(grid.getChildAt(pics.length - 1), pics.length - 1, 0);
            assertEquals(pics.length + "/" + pics.length, text(AppDriver.next(PhotoVPagerActivity.class), R.id.count));
            // Only the first matching notice is checked. If none matches, this loop asserts
            // nothing.
            break;
        }
        for (int i = 0; i < notices.size(); i++) {
            // Length 1 alone would also accept an empty "pics", because "".split gives one
            // element. The isEmpty check leaves those out.
            if (notices.get(i).get("pics").getAsString().split("\\|").length != 1 || notices.get(i).get("pics").getAsString().isEmpty()) continue;
            // a notice with one picture shows it large
            Modules.row(rcv, i).performClick();
            NoticeContentActivity detail = AppDriver.next(NoticeContentActivity.class);
            // With a single picture the grid is hidden, and the picture is shown in one_iv
            // instead.
            assertEquals(View.GONE, detail.findViewById(R.id.gridView).getVisibility());
            detail.findViewById(R.id.one_iv).performClick();
            assertEquals("1/1", text(AppDriver.next(PhotoVPagerActivity.class), R.id.count));
            break;
        }
        List<String> perClass = new ArrayList<>();
        for (JsonObject c : Modules.data("classes")) {
            // The regex "|" + id matches either the empty string or exactly the id. A notice with
            // no class therefore counts for every class: for id "4", "" and "4" match but "14"
            // does not.
            long n = notices.stream().filter(r -> r.get("class").getAsString().matches("|" + c.get("id").getAsString())).count();
            perClass.add(c.get("name").getAsString() + "|发布量 : " + n);
        }
        assertEquals(Modules.sorted(perClass), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
        // Page 2's rows must equal the per-teacher texts that Modules builds from the notice
        // records.
        assertEquals(Modules.perTeacher("notices"), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 2)))));
    }

    @Test
    public void aTextNoticeIsCheckedStoredAndListedFirst() throws Exception {
        AllRankingActivity screen = Modules.open("3");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        // Item 0 of the popup's non-empty items opens the text-notice form, which has no picture
        // grid.
        SendSchNoticeActivity send = add(screen, 0);
        assertEquals(View.GONE, send.findViewById(R.id.gridView).getVisibility());
        // The checks run in order: an empty title is reported first, then an empty content.
        send.findViewById(R.id.tv_right).performClick();
        assertEquals("标题不能为空", AppDriver.lastToast());
        ((EditText) send.findViewById(R.id.tv_notice_title)).setText("运动会改期");
        send.findViewById(R.id.tv_right).performClick();
        assertEquals("内容不能为空", AppDriver.lastToast());
        ((EditText) send.findViewById(R.id.tv_content)).setText("运动会改到下周五");
        send.findViewById(R.id.rbt_parent).performClick();
        send.findViewById(R.id.tv_right).performClick();
        // The send screen finishes once the send succeeds, so finishing is what the test waits
        // for.
        AppDriver.waitFor("the notice sent", send::isFinishing);
        assertEquals("发布成功", AppDriver.lastToast());
        // Page 0 is left and revisited before waiting for the new notice at row 0.
        Modules.page(screen, 1);
        Modules.page(screen, 0);
        AppDriver.waitFor("the new notice", () -> String.join("|", AppDriver.texts(Modules.row(rcv, 0))).contains("文本通知|运动会改期|通知人 李明"));
    }

    @Test
    public void aPictureNoticeNeedsAPictureAndSendsThePickedOnes() throws Exception {
        List<String> pictures = new ArrayList<>();
        // The three PNGs are copied to temp files so the picker gets real file paths. deleteOnExit
        // removes them after the run.
        for (String name : new String[]{"pic_red.png", "pic_blue.png", "pic_green.png"}) {
            File f = File.createTempFile("picture", ".png");
            f.deleteOnExit();
            Files.copy(Paths.get("stubs/server/files", name), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            pictures.add(f.getPath());
        }
        // Registering the provider under MediaStore.AUTHORITY sends the picker's media queries to
        // Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // paths must be set before the picker queries. query loops over it, so a null list would
        // throw.
        Pictures.paths = pictures;
        AllRankingActivity screen = Modules.open("3");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        SendSchNoticeActivity send = add(screen, 1);
        ((EditText) send.findViewById(R.id.tv_notice_title)).setText("校园美景");
        ((EditText) send.findViewById(R.id.tv_content)).setText("请欣赏");
        send.findViewById(R.id.tv_right).performClick();
        // A picture notice is refused while it has no picture.
        assertEquals("请至少添加一张图片", AppDriver.lastToast());
        // the "+" cell picks two of the device's pictures
        GridView grid = (GridView) send.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The request is read first so that its intent can be handed back through receiveResult
        // below.
        ShadowActivity.IntentForResult request = shadowOf(send).peekNextStartedActivityForResult();
        SelectPhotoActivity select = AppDriver.next(SelectPhotoActivity.class);
        GridView photos = (GridView) select.findViewById(R.id.gridView);
        // The picker shows one cell per provider row, so one cell per copied file.
        assertEquals(pictures.size(), photos.getAdapter().getCount());
        // Picks the first and the third picture.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        photos.performItemClick(photos.getChildAt(2), 2, 2);
        select.findViewById(R.id.tv_right).performClick();
        // Robolectric does not return the picker's result by itself. Its result code and intent
        // are passed to the send screen here.
        shadowOf(send).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Three children: the two picked pictures and one more cell.
        AppDriver.waitFor("the picked pictures", () -> grid.getChildCount() == 3);
        send.findViewById(R.id.tv_right).performClick();
        AppDriver.waitFor("the notice sent", send::isFinishing);
        assertEquals("发布成功", AppDriver.lastToast());
        Modules.page(screen, 1);
        Modules.page(screen, 0);
        AppDriver.waitFor("the new notice", () -> String.join("|", AppDriver.texts(Modules.row(rcv, 0))).contains("图文通知|校园美景"));
        Modules.row(rcv, 0).performClick();
        NoticeContentActivity detail = AppDriver.next(NoticeContentActivity.class);
        GridView shown = (GridView) detail.findViewById(R.id.gridView);
        // The detail shows exactly the two pictures that were sent.
        assertEquals(2, shown.getAdapter().getCount());
        // The "URL" extra holds "|"-separated paths. Element [1] is the second one, and "../.."
        // becomes "/EC", so "../../up/x.png" turns into "/EC/up/x.png".
        String stored = detail.getIntent().getStringExtra("URL").split("\\|")[1].replace("../..", "/EC");
        // A 200 from BaseNoURL plus that path shows the uploaded file was stored and is served.
        assertEquals(200, ((HttpURLConnection) new URL(com.elterel.manager.application.Constants_Api.BaseNoURL + stored).openConnection()).getResponseCode());
    }

    /** The device's pictures, as SelectPhotoActivity asks for them. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by the test before the screen opens. It is static because the provider instance is
         * created by Robolectric.
         */
        static List<String> paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the add button and the popup's item; returns the send screen it opens. */
    private static SendSchNoticeActivity add(AllRankingActivity screen, int item) {
        screen.findViewById(R.id.ll_add).performClick();
        // The popup is found as the application's latest PopupWindow, so it must be the last one
        // shown.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup items = (ViewGroup) popup.findViewById(R.id.ll_content);
        List<View> tvs = new ArrayList<>();
        // Only children with text count, so the item index skips empty entries. Every child must
        // be a TextView or the cast throws.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().length() > 0) tvs.add(items.getChildAt(i));
        }
        tvs.get(item).performClick();
        return AppDriver.next(SendSchNoticeActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String name(JsonObject record) throws Exception {
        // JsonElement.equals compares type and value, so an id stored as number 5 does not match
        // the string "5". When no user matches, the result is null and the expected text contains
        // "null".
        for (JsonObject u : Modules.data("users")) {
            if (u.get("id").equals(record.get("user"))) return u.get("name").getAsString();
        }
        return null;
    }
}
