/*
 * Opens the module with Modules.open("12") and checks that its list pages in the newest surveys
 * and that each row shows just the title. The second row opens IncludeWebActivity, whose WebView
 * loads a questionnaire URL built from the survey, user and school ids. The page fetched at that
 * URL must contain the survey's title. Page 1 must show, per class, how many submissions in the
 * surveys' "done" lists came from that class's students.
 */
package com.elterel.manager.activity.module;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.IncludeWebActivity;
import com.elterel.manager.application.Constants_Api;
import com.google.gson.JsonElement;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurveyTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void theSurveysArePagedAndOpenTheirQuestionnaireAndPage2CountsPerClass() throws Exception {
        AllRankingActivity screen = Modules.open("12");
        RecyclerView rcv = Modules.rows(Modules.page(screen, 0));
        List<JsonObject> surveys = Modules.newest("surveys");
        Modules.row(rcv, 9);
        // Same paging as the notice list: row 9 is fetched, then the adapter must hold every
        // survey.
        AppDriver.waitFor("page 2", () -> rcv.getAdapter().getItemCount() == surveys.size());
        List<String> rows = Modules.rowTexts(rcv);
        for (int i = 0; i < surveys.size(); i++) {
            assertEquals(surveys.get(i).get("title").getAsString(), rows.get(i));
        }
        Modules.row(rcv, 1).performClick();
        IncludeWebActivity web = AppDriver.next(IncludeWebActivity.class);
        assertEquals(web.getString(R.string.question_find), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // The principal is the user whose phone is AppDriver.PRINCIPAL_PHONE. get() throws if
        // there is none.
        String principal = Modules.data("users").stream().filter(u -> u.has("phone") && u.get("phone").getAsString().equals(AppDriver.PRINCIPAL_PHONE))
                .findFirst().get().get("id").getAsString();
        // The URL carries the survey id, the principal's user id and the school id from the data
        // file.
        assertEquals(Constants_Api.BaseURL + "EC/webapp/xdc/ShowQuestionnaire.aspx?qid=" + surveys.get(1).get("id").getAsString()
                + "&userid=" + principal + "&schserid=" + Modules.file().getAsJsonObject("school").get("id").getAsString(), url);
        // With "\A" as the delimiter, Scanner returns the whole stream as one token, so the page
        // body is searched for the title.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains(surveys.get(1).get("title").getAsString()));
        List<JsonObject> students = Modules.data("students");
        List<String> perClass = new ArrayList<>();
        for (JsonObject c : Modules.data("classes")) {
            long n = 0;
            for (JsonObject q : surveys) {
                for (JsonElement st : q.getAsJsonArray("done")) {
                    // Each student id in a survey's "done" list adds 1 when a student with that id
                    // is in the class. equals on JsonElement needs matching types, so a numeric id
                    // does not match a string id.
                    n += students.stream().anyMatch(s -> s.get("id").equals(st) && s.get("class").equals(c.get("id"))) ? 1 : 0;
                }
            }
            perClass.add(c.get("name").getAsString() + "|提交问卷 : " + n);
        }
        assertEquals(Modules.sorted(perClass), Modules.sorted(Modules.rowTexts(Modules.rows(Modules.page(screen, 1)))));
    }
}
