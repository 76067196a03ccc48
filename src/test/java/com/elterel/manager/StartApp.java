package com.elterel.manager;

import android.app.Activity;

import com.elterel.manager.activity.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program's start, run by the README's start command (mvn -q test -Dtest=StartApp): the school
 * server stand-in, then the app in its host here, Robolectric, as the manifest joins it
 * (ManagerApplication, then the launcher activity EnterActivity). It follows the screens the app
 * opens and prints the one it reached with that screen's visible texts. With -Dphone=… and
 * -Dpassword=… a login is stored first, as the login screen stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver.startServer(AppDriver.DATA);
        if (System.getProperty("phone") != null) {
            AppDriver.storeLogin(System.getProperty("phone"), System.getProperty("password", ""));
        }
        Activity screen = AppDriver.start(EnterActivity.class);
        for (Activity next = AppDriver.nextAny(5000); next != null; next = AppDriver.nextAny(5000)) {
            screen = next;
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        AppDriver.stopServer();
    }
}
