/*
 * These tests cover registration. Before each test, a server starts with the default data, and the
 * register screen is reached from the login screen's signIn button. The server handle is kept so
 * requestCode can read the code the server sent for a phone. The tests check three paths. A new
 * phone goes through code, password and invite code to MainActivity with the login stored. A wrong
 * code is refused both before and after a code was sent. An already registered phone is refused
 * and the screen closes.
 */
package com.elterel.manager.activity.account;

import android.widget.EditText;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.MainActivity;
import com.elterel.manager.bean.PluginBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * This phone must be missing from the default data for the server to treat it as new.
     */
    private static final String NEW_PHONE = "13712345678";
    /**
     * The server is kept so lastCode can read back the code issued for a phone.
     */
    private SchoolServer server;
    private RegisterActivity register;

    @Before
    public void openRegistration() {
        server = AppDriver.startServer(AppDriver.DATA);
        LoginActivity login = AppDriver.start(LoginActivity.class);
        login.findViewById(R.id.signIn).performClick();
        register = AppDriver.next(RegisterActivity.class);
    }

    @After
    public void stopServer() {
        AppDriver.stopServer();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and waits until the server has sent one. */
    private String requestCode(String phone) {
        type(register, R.id.phoneET, phone);
        register.findViewById(R.id.getYanzhen).performClick();
        AppDriver.waitFor("the code", () -> server.lastCode(phone) != null);
        AppDriver.waitFor("the reply", () -> true);
        return server.lastCode(phone);
    }

    @Test
    public void aNewPhoneRegistersWithAnInviteCodeAndLandsLoggedIn() {
        String code = requestCode(NEW_PHONE);
        // Typing the code and tapping next are repeated on every poll until some activity start is
        // queued. peekNextStartedActivity leaves that start queued for AppDriver.next below.
        AppDriver.waitFor("the app to take the code", () -> {
            type(register, R.id.yanzhenET, code);
            register.findViewById(R.id.next).performClick();
            return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        PasswordActivity password = AppDriver.next(PasswordActivity.class);
        type(password, R.id.passwordET, "abc123");
        type(password, R.id.passwordAgainET, "abc123");
        password.findViewById(R.id.next).performClick();
        SetIdentityActivity identity = AppDriver.next(SetIdentityActivity.class);
        type(identity, R.id.invitecodeET, "YQ104");
        identity.findViewById(R.id.next).performClick();

        MainActivity main = AppDriver.next(MainActivity.class);
        List<PluginBean> modules = main.getIntent().getParcelableArrayListExtra("plugin_data");
        assertFalse(modules.isEmpty());
        // The main activity's preferences must now hold the new phone as username and some user
        // id.
        assertEquals(NEW_PHONE, main.sharedPreferences.getString("username", ""));
        assertNotNull(main.sharedPreferences.getString("userserid", null));
    }

    @Test
    public void aWrongCodeIsRefused() {
        // Before any code was sent, no code is taken.
        type(register, R.id.phoneET, NEW_PHONE);
        type(register, R.id.yanzhenET, "123456");
        register.findViewById(R.id.next).performClick();
        assertEquals("验证码错误，请输入正确的验证码", AppDriver.lastToast());

        String code = requestCode(NEW_PHONE);
        // This always types a six-digit code that differs from the real one: 111111 if the server
        // sent 000000, otherwise 000000.
        type(register, R.id.yanzhenET, code.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.next).performClick();
        assertEquals("验证码错误，请输入正确的验证码", AppDriver.lastToast());
    }

    @Test
    public void aRegisteredPhoneIsSentToLogIn() {
        type(register, R.id.phoneET, AppDriver.PRINCIPAL_PHONE);
        register.findViewById(R.id.getYanzhen).performClick();
        AppDriver.waitFor("the refusal", () -> "您的手机号码已注册，请登录！".equals(AppDriver.lastToast()));
        // isFinishing shows that the register screen closed itself after the refusal.
        assertTrue(register.isFinishing());
    }
}
