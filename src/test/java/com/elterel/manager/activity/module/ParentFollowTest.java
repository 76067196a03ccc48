/*
 * Builds the expected figures from ScreenDriver.data() before opening the module named "家长关注",
 * then walks three screens in order. The first is the class list with the total follower count.
 * The second is the first class's students with their parent counts. The third is the first
 * student's share screen with its invite code and the names of the bound parents.
 */
package com.elterel.manager.activity.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.follow.FocusDetailActivity;
import com.elterel.manager.activity.module.follow.ParentFollowActivity;
import com.elterel.manager.activity.module.follow.ShareOtherFollowActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Following parents per class → a class's students → a student's invite code and bound parents. */
@RunWith(RobolectricTestRunner.class)
public class ParentFollowTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void classesThenStudentsThenAStudentsInviteCodeAndParents() {
        // A set, so a parent bound to several students counts once in the total.
        Set<String> followers = new HashSet<>();
        for (JsonElement st : ScreenDriver.data().getAsJsonArray("students")) {
            for (JsonElement p : st.getAsJsonObject().getAsJsonArray("parents")) {
                followers.add(p.getAsString());
            }
        }
        List<List<String>> classes = new ArrayList<>();
        for (JsonElement e : ScreenDriver.data().getAsJsonArray("classes")) {
            // Distinct parents of the class's students. The share is rounded with Math.round, so 3
            // of 8 gives 37.5, shown as "38%". With no followers at all the division gives NaN,
            // which Math.round turns into 0.
            Set<String> parents = new HashSet<>();
            for (JsonObject st : ScreenDriver.where("students", "class", e.getAsJsonObject().get("id").getAsString())) {
                for (JsonElement p : st.getAsJsonArray("parents")) {
                    parents.add(p.getAsString());
                }
            }
            classes.add(Arrays.asList(e.getAsJsonObject().get("name").getAsString(), "关注数量: " + parents.size(),
                    "所占比例: " + Math.round(parents.size() * 100.0 / followers.size()) + "%"));
        }
        ScreenDriver.openModule(ScreenDriver.login(), "家长关注");
        ParentFollowActivity follow = AppDriver.next(ParentFollowActivity.class);
        TextView count = ScreenDriver.view(follow, R.id.tv_count);
        // The count view holds the total as plain digits, compared as a string.
        AppDriver.waitFor("the follow count", () -> ("" + followers.size()).equals(count.getText().toString()));
        RecyclerView classList = ScreenDriver.view(follow, R.id.rcv);
        // The rows must match the classes in the data's order, each as [name, count label, share
        // label].
        assertEquals(classes, ScreenDriver.rows(classList));

        ScreenDriver.clickRow(classList, 0);
        FocusDetailActivity detail = AppDriver.next(FocusDetailActivity.class);
        // The first class in the data is the one tapped at row 0, and its students are taken in
        // data order.
        List<JsonObject> students = ScreenDriver.where("students", "class", ScreenDriver.data().getAsJsonArray("classes").get(0).getAsJsonObject().get("id").getAsString());
        List<List<String>> rows = new ArrayList<>();
        for (JsonObject st : students) {
            // One text per row: the name followed by the parent count in parentheses.
            rows.add(Arrays.asList(st.get("name").getAsString() + " (" + st.getAsJsonArray("parents").size() + ")"));
        }
        RecyclerView studentList = ScreenDriver.view(detail, R.id.rcy);
        AppDriver.waitFor("the students", () -> rows.equals(ScreenDriver.rows(studentList)));

        ScreenDriver.clickRow(studentList, 0);
        JsonObject student = students.get(0);
        // The started intent is peeked before AppDriver.next so that its stuName and inviteCode
        // extras can be checked.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(student.get("name").getAsString(), intent.getStringExtra("stuName"));
        assertEquals(student.get("code").getAsString(), intent.getStringExtra("inviteCode"));
        ShareOtherFollowActivity share = AppDriver.next(ShareOtherFollowActivity.class);
        assertEquals("邀请码：" + student.get("code").getAsString(), ((TextView) share.findViewById(R.id.code)).getText().toString());
        List<String> parents = new ArrayList<>();
        for (JsonElement p : student.getAsJsonArray("parents")) {
            // get(0) throws if a parent id has no user. The names keep the student's parent order,
            // and the grid must show that same order.
            parents.add(ScreenDriver.where("users", "id", p.getAsString()).get(0).get("name").getAsString());
        }
        AppDriver.waitFor("the bound parents " + parents, () -> AppDriver.texts(share.findViewById(R.id.gridView)).equals(parents));
    }
}
