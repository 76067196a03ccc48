/*
 * Logs in with the default data, then restarts the server with the "emergency" entry set to "1".
 * Opening the timetable module resumes ClassCourseActivity, which starts EmergencyActivity. The
 * test checks that the notice text shows and that the notice stays open while the status holds. It
 * then restores the default data, waits out the status interval, and pauses and resumes the notice
 * so that it asks again and finishes.
 */
package com.elterel.manager.activity;

import android.content.Intent;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.ScreenDriver;
import com.elterel.manager.activity.module.course.ClassCourseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's emergency status opens EmergencyActivity on resume, and its end closes it. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyActivityTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void anEmergencyOpensTheNoticeOnResumeAndItsEndClosesIt() throws Exception {
        MainActivity main = ScreenDriver.login();
        // Changing the data only after login means only requests made after login see the
        // emergency status.
        AppDriver.startServer(AppDriver.dataWith("emergency", "\"1\""));
        ScreenDriver.openModule(main, "课程表");
        // next() runs setup(), so ClassCourseActivity is resumed here, and that resume is what
        // triggers the status request.
        AppDriver.next(ClassCourseActivity.class);

        AppDriver.waitFor("EmergencyActivity", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EmergencyActivity.class.getName(), intent.getComponent().getClassName());
        // This marks when the notice came up and is the baseline for the interval wait below.
        long resumed = System.currentTimeMillis();
        ActivityController<EmergencyActivity> emergency = Robolectric.buildActivity(EmergencyActivity.class, intent).setup();
        assertTrue(AppDriver.texts(emergency.get()).contains(emergency.get().getString(R.string.emergency_notice)));
        // Idles for a second; the notice must not finish while the status is still "1".
        pause(1000);
        assertFalse(emergency.get().isFinishing());

        // Back to the default data, which ends the emergency. If 1300 ms have passed since
        // resumed, the next line pauses 10100 - 1300 = 8800 ms, landing 100 ms past the interval.
        AppDriver.startServer(AppDriver.DATA);
        // A screen asks for the status at most every 10 s.
        pause(resumed + 10100 - System.currentTimeMillis());
        // A pause and resume makes the notice ask for the status again.
        emergency.pause().resume();
        AppDriver.waitFor("EmergencyActivity to close", () -> emergency.get().isFinishing());
        // Closing the notice must not start any further screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * Idles the main looper through waitFor rather than sleeping, so replies keep arriving; a zero
     * or negative millis returns after one idle.
     */
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppDriver.waitFor("time to pass", () -> System.currentTimeMillis() > end);
    }
}
