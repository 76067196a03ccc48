/*
 * Covers two splash-screen paths. When the shadowed connectivity manager has no active network,
 * the splash shows a dialog whose text is the set_net string. When a login is stored but no server
 * listens at BaseURL, the splash moves on to LoginActivity.
 */
package com.elterel.manager.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.elterel.manager.AppDriver;
import com.elterel.manager.R;
import com.elterel.manager.activity.account.LoginActivity;
import com.elterel.manager.application.ManagerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Test
    public void splashWithTheNetworkDownShowsTheNetworkDialog() {
        // Utils.isHaveNetWork reads ManagerApplication.getInstance(), so the running application
        // must be the manifest's class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof ManagerApplication);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection.
        shadowOf(cm).setActiveNetworkInfo(null);

        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        // Runs the posted work so the dialog is actually shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog fragment is found under the tag the splash adds it with; if it is absent, the
        // next line throws a NullPointerException.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        TextView tv = (TextView) dialog.getDialog().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.set_net), tv.getText().toString());
    }

    /**
     * This class has no server rule, so nothing answers at BaseURL.
     */
    @Test
    public void anUnansweredUpdateCheckGoesOnToTheLogin() {
        // No server runs, so the check and the stored login both fail.
        AppDriver.storeLogin(AppDriver.PRINCIPAL_PHONE, AppDriver.PRINCIPAL_PASSWORD);
        AppDriver.start(EnterActivity.class);
        // Fails if another activity is started first, and times out after 15 s if none is started.
        AppDriver.next(LoginActivity.class);
    }
}
