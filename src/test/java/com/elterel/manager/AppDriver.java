package com.elterel.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.application.Constants_Api;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, in Robolectric, against the school server stand-in: starts the
 * server and points the app's BaseURL setting at it, starts the screens that the app starts, waits
 * for replies and reads what a screen shows.
 */
public final class AppDriver {
    public static final Path DATA = Paths.get("stubs/server/data/school.json");
    public static final String PRINCIPAL_PHONE = "13800000000";
    public static final String PRINCIPAL_PASSWORD = "123456";
    private static SchoolServer server;

    private AppDriver() {
    }

    /**
     * Serves the data file at the address the app's BaseURL setting names (the build reserves a
     * free port for it), in place of the server started before.
     */
    public static SchoolServer startServer(Path data) {
        stopServer();
        server = SchoolServer.start(URI.create(Constants_Api.BaseURL).getPort(), data);
        return server;
    }

    /** A rule that serves the default data file for each test and stops the server after it. */
    public static TestRule server() {
        return new ExternalResource() {
            @Override
            protected void before() {
                startServer(DATA);
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** A copy of the default data file with one top-level entry replaced. */
    public static Path dataWith(String key, String json) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(DATA), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonElement value = new JsonParser().parse(json);
        data.add(key, value);
        Path copy = Files.createTempFile("school", ".json");
        copy.toFile().deleteOnExit();
        Files.write(copy, data.toString().getBytes(StandardCharsets.UTF_8));
        return copy;
    }

    /** Stores a login the way LoginActivity saves it, so the splash screen logs in by itself. */
    public static void storeLogin(String phone, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("useraccount", 0).edit()
                .putString("username", phone).putString("passwrod", password).commit();
    }

    /** Runs the main looper, letting background replies arrive, until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the app to start an activity and starts it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> expected) {
        waitFor(expected.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but the app started " + intent.getComponent().getClassName());
        }
        return start(expected, intent);
    }

    /** The next activity the app starts, whichever it is (null when none comes in time). */
    public static Activity nextAny(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) {
                return null;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent.getComponent() == null) {
            return null;
        }
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown dialog fragment of the fragment manager (an activity's or a fragment's child one), or null. */
    public static DialogFragment dialog(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                        && ((DialogFragment) f).getDialog().isShowing()) {
                    return (DialogFragment) f;
                }
            }
        }
        return null;
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
