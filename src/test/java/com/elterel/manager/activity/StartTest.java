/*
 * These Robolectric tests cover the launch path, each against the server that AppDriver.server()
 * provides. Each test starts the splash activity and follows the activity it opens. With no stored
 * login, the splash leads to the login screen. With the principal's login stored, it leads to the
 * main screen, whose "plugin_data" extra holds 12 modules, and every module name must be shown.
 */
package com.elterel.manager.activity;

import com.elterel.manager.AppDriver;
import com.elterel.manager.activity.account.LoginActivity;
import com.elterel.manager.bean.PluginBean;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final TestRule server = AppDriver.server();

    @Test
    public void withoutAStoredLoginTheSplashOpensTheLoginScreen() {
        AppDriver.start(EnterActivity.class);
        AppDriver.next(LoginActivity.class);
    }

    @Test
    public void aStoredLoginOpensTheMainScreenWithTheServersModules() {
        AppDriver.storeLogin(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        AppDriver.start(EnterActivity.class);
        MainActivity main = AppDriver.next(MainActivity.class);

        List<PluginBean> modules = main.getIntent().getParcelableArrayListExtra("plugin_data");
        assertEquals(12, modules.size());
        // The grid fills after the activity has started. Waiting for the first module name makes
        // the text snapshot below include the drawn grid.
        AppDriver.waitFor("the module grid", () -> AppDriver.texts(main).contains(modules.get(0).getPlugname()));
        List<String> shown = AppDriver.texts(main);
        for (PluginBean module : modules) {
            assertTrue(module.getPlugname(), shown.contains(module.getPlugname()));
        }
    }
}
