/*
 * These tests drive the class-activity module, an AllRankingActivity opened through
 * Modules.open("1"). Its page 0 is a post feed, and pages 1 and 2 rank posts per class and per
 * teacher. Expected rows come from the server's posts, ordered by Modules.newest. The popup helper
 * taps a row's menu icon and returns the latest popup window. The text helper joins a row's texts
 * with "|", and shareDialog finds the added ShareDialog. Together the tests cover paging and
 * reloading, likes, comments, replies, shares, failed and empty page loads, and the picture, video
 * and voice players. Most tests use the rule's server; one stops it and starts its own.
 */
package com.elterel.manager.activity.module;

import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.PhotoVPagerActivity;
import com.elterel.manager.activity.PlayerVideoActivity;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.dialog.ShareDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassActivityTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void theFeedListsThePostsNewestFirstLoadsPage2AtTheEndAgainAfterATabSwitchAndPages2And3CountThemPerClassAndTeacher() throws Exception {
        AllRankingActivity screen = Modules.open("1");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        List<JsonObject> posts = Modules.newest("posts");
        // Page 1 holds 10 posts. Reaching row 9 asks for page 2, which must bring the count up to
        // every post. Since the third test reaches 20 posts after adding 6, the default data has
        // 14 posts, and page 2 adds 4 of them.
        assertEquals(10, rcv.getAdapter().getItemCount());
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == posts.size());
        List<String> rows = Modules.rowTexts(rcv);
        for (int i = 0; i < posts.size(); i++) {
            // Each title must appear as a whole "|"-separated text in the row at the same position
            // as in the newest-first list.
            assertTrue(rows.get(i), rows.get(i).contains("|" + posts.get(i).get("title").getAsString() + "|"));
        }
        // The per-class page is compared after sorting both sides, so its row order is not
        // checked.
        assertEquals(Modules.perClass("posts", "发布量 : "), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
        // back from the second tab the feed starts again at page 1 and reaches every post once
        RecyclerView again = Modules.rows(Modules.page(screen, 0));
        AppDriver.waitFor("page 1 again", () -> again.getAdapter().getItemCount() == 10);
        Modules.row(again, 9);
        AppDriver.waitFor("page 2 again", () -> again.getAdapter().getItemCount() == posts.size());
        // The reloaded feed must equal the first one, with no post repeated or lost.
        assertEquals(rows, Modules.rowTexts(again));
        assertEquals(Modules.perTeacher("posts"), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 2)))));
    }

    @Test
    public void thePopupLikesCommentsRepliesAndShares() throws Exception {
        AllRankingActivity screen = Modules.open("1");
        Fragment list = Modules.page(screen, 0);
        RecyclerView rcv = Modules.rows(list);
        List<JsonObject> posts = Modules.newest("posts");
        // row 1: a picture post; like it, then comment on it
        popup(rcv, 1).findViewById(R.id.zan).performClick();
        // The like shows as the name 李明老师 in the row's text.
        AppDriver.waitFor("the like", () -> text(rcv, 1).contains("李明老师"));
        assertEquals("点赞成功", AppDriver.lastToast());
        popup(rcv, 1).findViewById(R.id.comment).performClick();
        View bar = list.getView().findViewById(R.id.ll_bottom);
        // Tapping comment shows the input bar; an empty send is refused, and a sent comment hides
        // the bar again.
        assertEquals(View.VISIBLE, bar.getVisibility());
        list.getView().findViewById(R.id.tv_send).performClick();
        assertEquals("内容不能为空", AppDriver.lastToast());
        ((EditText) list.getView().findViewById(R.id.edt_send)).setText("同学们加油");
        list.getView().findViewById(R.id.tv_send).performClick();
        AppDriver.waitFor("the comment", () -> text(rcv, 1).contains("|李明 : 同学们加油"));
        assertEquals(View.GONE, bar.getVisibility());
        // row 0: reply to its first comment
        ListView comments = (ListView) Modules.row(rcv, 0).findViewById(R.id.lv);
        // The commenter is the text before " : ", so "王芳 : 谢谢" gives "王芳".
        String commenter = ((TextView) comments.getChildAt(0).findViewById(R.id.commentTV)).getText().toString().split(" : ")[0];
        comments.performItemClick(comments.getChildAt(0), 0, 0);
        ((EditText) list.getView().findViewById(R.id.edt_send)).setText("不客气");
        list.getView().findViewById(R.id.tv_send).performClick();
        AppDriver.waitFor("the reply", () -> text(rcv, 0).contains("|李明回复" + commenter + " : 不客气"));
        // share row 1 to a friend and to moments
        String title = posts.get(1).get("title").getAsString(), link = Constants_Api.BaseNoURL + "/EC/view/homework/apps/share.aspx?id=" + posts.get(1).get("id").getAsString();
        for (int id : new int[]{R.id.tv_share_friend, R.id.tv_share_circle}) {
            // The log is cleared on each round, so entry 0 belongs to this round's share.
            ShadowLog.clear();
            popup(rcv, 1).findViewById(R.id.share).performClick();
            AppDriver.waitFor("the share dialog", () -> shareDialog(list) != null);
            shareDialog(list).getView().findViewById(id).performClick();
            String log = ShadowLog.getLogsForTag("WXStandIn").get(0).msg;
            assertTrue(log, log.contains("description=" + title + " ") && log.endsWith("url=" + link));
        }
        // The share page is fetched from the test server and must contain the post's title. The \A
        // delimiter reads the whole stream as one token.
        assertTrue(new Scanner(new URL(link).openStream(), "UTF-8").useDelimiter("\\A").next().contains(title));
        // row 0 is a video post: no share
        popup(rcv, 0).findViewById(R.id.share).performClick();
        AppDriver.waitFor("the snackbar", () -> AppDriver.texts(screen).contains(screen.getString(R.string.not_share_video)));
        // a like on page 2 shows on its row and keeps every loaded post
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == posts.size());
        // Row 12 comes from page 2, and liking it must not shrink the list that has been loaded.
        popup(rcv, 12).findViewById(R.id.zan).performClick();
        AppDriver.waitFor("the like on page 2", () -> text(rcv, 12).contains("李明老师"));
        assertEquals(posts.size(), rcv.getAdapter().getItemCount());
    }

    @Test
    public void aFailedOrEmptyLoadMoreEndsWithoutCoveringTheFeed() throws Exception {
        // 20 posts: page 2 is full and page 3 empty
        List<JsonObject> posts = Modules.newest("posts");
        com.google.gson.JsonArray all = new com.google.gson.JsonArray();
        posts.forEach(all::add);
        // Six copies get ids "90" to "95" and times "20 08:00" to "20 08:05", taking the 14 posts
        // to 20.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = posts.get(i).deepCopy();
            copy.addProperty("id", "9" + i);
            copy.addProperty("when", "20 08:0" + i);
            all.add(copy);
        }
        java.nio.file.Path data = AppDriver.dataWith("posts", all.toString());
        AppDriver.startServer(data);
        AllRankingActivity screen = Modules.open("1");
        Fragment list = Modules.page(screen, 0);
        RecyclerView rcv = Modules.rows(list);
        View empty = list.getView().findViewById(R.id.ll_loading_empty);
        // The server is stopped after page 1 loads, so the next load-more fails.
        AppDriver.stopServer();
        ShadowLog.clear();
        Modules.row(rcv, 9);
        // A KLog entry marks the failed request. The main looper is then idled so the failure's UI
        // work runs before the empty view is checked.
        AppDriver.waitFor("the failure", () -> !ShadowLog.getLogsForTag("KLog").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, empty.getVisibility());
        // with the server back, the next load-more asks for page 2 again
        AppDriver.startServer(data);
        // Scrolling back to row 0 and then to row 9 raises load-more again.
        Modules.row(rcv, 0);
        Modules.row(rcv, 9);
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == 20);
        Modules.row(rcv, 19);
        long end = System.currentTimeMillis() + 1000;
        // An empty page 3 changes nothing that can be seen, so the test waits a fixed second
        // before checking.
        AppDriver.waitFor("the empty page 3", () -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(20, rcv.getAdapter().getItemCount());
    }

    @Test
    public void picturesVideoAndVoiceOpenTheirPlayers() throws Exception {
        AllRankingActivity screen = Modules.open("1");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        List<JsonObject> posts = Modules.newest("posts");
        int pictures = -1, video = -1, voice = -1;
        for (int i = 0; i < 10; i++) {
            String kind = posts.get(i).get("kind").getAsString(), url = posts.get(i).get("url").getAsString();
            // The picture post chosen has three or more "|"-separated URLs. Kind 1 is pictures, 2
            // is video and 3 is voice, all taken from the first 10 posts.
            if (kind.equals("1") && url.split("\\|").length > 2 && pictures < 0) pictures = i;
            if (kind.equals("2") && video < 0) video = i;
            if (kind.equals("3") && voice < 0) voice = i;
        }
        // the second picture of a post with several opens the viewer at "2/n"; a long press saves it
        GridView grid = (GridView) Modules.row(rcv, pictures).findViewById(R.id.gridView);
        // Grid position 1 is the second picture, so the viewer's counter must read "2/n".
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        PhotoVPagerActivity viewer = AppDriver.next(PhotoVPagerActivity.class);
        assertEquals("2/" + posts.get(pictures).get("url").getAsString().split("\\|").length, ((TextView) viewer.findViewById(R.id.count)).getText().toString());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
        ImageView photo = (ImageView) pager.getChildAt(0);
        AppDriver.waitFor("the picture", () -> photo.getDrawable() != null);
        // External storage is mounted so the save can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        long down = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, and the looper's clock is moved 2 seconds so the touch becomes
        // a long press.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View dialog = AppDriver.dialog(viewer.getSupportFragmentManager()).getView();
        ((EditText) dialog.findViewById(R.id.edt)).setText("sports");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("保存成功", AppDriver.lastToast());
        // The typed name "sports" becomes ElteRel/bitmap/sports.png under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ElteRel/bitmap/sports.png").isFile());
        // a video post plays its file
        Modules.row(rcv, video).findViewById(R.id.VideoIMG).performClick();
        String videoUrl = AppDriver.next(PlayerVideoActivity.class).getIntent().getStringExtra("VIDEOURL");
        // The leading "../.." is replaced with "/EC" after the base, so "../../v/a.mp4" becomes
        // base + "/EC/v/a.mp4".
        assertEquals(Constants_Api.BaseNoURL + posts.get(video).get("url").getAsString().replace("../..", "/EC"), videoUrl);
        assertEquals(200, ((HttpURLConnection) new URL(videoUrl).openConnection()).getResponseCode());
        // a video post drawn into a row that showed a single picture hides that picture
        RecyclerView.ViewHolder holder = rcv.getAdapter().createViewHolder(rcv, rcv.getAdapter().getItemViewType(video));
        rcv.getAdapter().bindViewHolder(holder, 4);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.onePIC).getVisibility());
        rcv.getAdapter().bindViewHolder(holder, video);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.onePIC).getVisibility());
        // a voice post plays its file and animates its icon until tapped again
        String voiceUrl = Constants_Api.BaseNoURL + posts.get(voice).get("url").getAsString().replace("../..", "/EC");
        // A 3000 ms duration is registered for the voice URL so the media player shadow can
        // prepare and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each media player the app creates is recorded, so players.get(0) is the voice row's
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View row = Modules.row(rcv, voice);
        row.findViewById(R.id.voice).performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(DataSource.toDataSource(voiceUrl), players.get(0).getDataSource());
        assertTrue(((AnimationDrawable) row.findViewById(R.id.voice_play).getBackground()).isRunning());
        // the row is drawn again while it plays; the next tap still stops that playback
        rcv.getAdapter().notifyItemChanged(voice);
        row = Modules.row(rcv, voice);
        row.findViewById(R.id.voice).performClick();
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertFalse(row.findViewById(R.id.voice_play).getBackground() instanceof AnimationDrawable);
    }

    private static View popup(RecyclerView rcv, int row) {
        Modules.row(rcv, row).findViewById(R.id.iv_show_pop).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String text(RecyclerView rcv, int row) {
        return String.join("|", AppDriver.texts(Modules.row(rcv, row)));
    }

    /**
     * This returns the first ShareDialog still added to the list's child fragments, or null so the
     * caller's wait can poll.
     */
    private static DialogFragment shareDialog(Fragment list) {
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f instanceof ShareDialog && f.isAdded()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }
}
