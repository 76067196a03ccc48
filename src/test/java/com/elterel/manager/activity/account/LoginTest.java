/*
 * These tests check LoginActivity, which is opened fresh before each test while the rule's server
 * runs. logIn fills both fields and taps the login button. The principal's credentials lead to
 * MainActivity, titled with the school name and carrying 12 modules. A wrong password brings a
 * refusal toast and no started activity. A malformed phone or an empty password is rejected with a
 * toast of its own.
 */
package com.elterel.manager.activity.account;

import android.widget.EditText;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.MainActivity;
import com.elterel.manager.bean.PluginBean;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Rule
    public final TestRule server = AppDriver.server();

    @Before
    public void openLogin() {
        login = AppDriver.start(LoginActivity.class);
    }

    /**
     * This helper types both fields before clicking, so each call fully replaces the previous
     * input.
     */
    private void logIn(String phone, String password) {
        ((EditText) login.findViewById(R.id.phoneET)).setText(phone);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginBT).performClick();
    }

    @Test
    public void thePrincipalLogsInToTheMainScreenWithTheSchoolAsTitle() {
        logIn(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        MainActivity main = AppDriver.next(MainActivity.class);
        assertEquals("阳光实验小学", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        List<PluginBean> modules = main.getIntent().getParcelableArrayListExtra("plugin_data");
        assertEquals(12, modules.size());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        logIn(AppDriver.PRINCIPAL_PHONE, "654321");
        String refused = login.getString(R.string.username_password_not_error);
        AppDriver.waitFor("the refusal", () -> refused.equals(AppDriver.lastToast()));
        // A null next activity shows that the refused login started no screen.
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aShortPhoneOrAnEmptyPasswordSendsNothing() throws Exception {
        AppDriver.stopServer();
        // A seven-digit phone fails the format check before the password is looked at.
        logIn("1380000", AppDriver.PRINCIPAL_PASSWORD);
        assertEquals("手机号码格式不正确！", AppDriver.lastToast());
        logIn(AppDriver.PRINCIPAL_PHONE, "");
        assertEquals(login.getString(R.string.pwd_not_null), AppDriver.lastToast());
        // With the server gone, a request sent would end in the login_error toast.
        Thread.sleep(500);
        AppDriver.waitFor("nothing", () -> true);
        // The last toast is unchanged after the half-second pause, which shows that no later toast
        // replaced it.
        assertEquals(login.getString(R.string.pwd_not_null), AppDriver.lastToast());
    }
}
