/*
 * Splash screen that decides where the app starts. Without a network it offers the wireless
 * settings and closes. Otherwise it asks the server for an update, waits at least two seconds, and
 * then either shows the update dialog or goes on to getData. getData logs in again with the saved
 * account and passes the reply to openMain. It falls back to LoginActivity when nothing is saved
 * or the login fails.
 */
package com.elterel.manager.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.activity.account.LoginActivity;
import com.elterel.manager.dialog.BaseConfirmCancelDialogFragment;
import com.elterel.manager.dialog.UpdateDialogFragment;
import com.elterel.manager.utils.NetWorkUtil;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;
import com.elterel.manager.utils.VersionUtil;
import com.socks.library.KLog;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires the window feature to be requested before setContentView.
        // setTranColor works here because super.onCreate has already built the tint manager.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_enter);
        setTranColor();
        initView();
        initEvent();
    }


    @Override
    public void initView() {

        if (!NetWorkUtil.netWorkIsAvailable(this)) {
            showNetErrorDialog();
        } else {
            //检查更新, 返回值 截取版本号
            compositeSubscriptions.add(apiService.requestByAppName("AppUpdate.ashx",
                    RequestBodyUtil.getStringBody(ParameterUtil.getUpdateStr(VersionUtil.getVersion(this))))
                    .zipWith(Observable.timer(2, TimeUnit.SECONDS), (result, tick) -> result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // "false" means no update. A reply containing "post" carries the update
                        // details for the dialog. Anything else is treated like no update.
                        if ("false".equals(result)) {
                            getData();
                        } else if (result.contains("post")) {
                            showUpdateDialog(result);
                        } else {
                            getData();
                        }
                    }, throwable -> {
                        // Only a timeout gets a toast, but every error is logged.
                        if (throwable instanceof SocketTimeoutException) {
                            ToastUtil.showShort(this, getString(R.string.exception_socket_timeout));
                        }
                        KLog.e(throwable.toString());
                        // A failed check goes on as if no update were offered.
                        getData();
                    }));
        }
    }

    private void showNetErrorDialog() {
        BaseConfirmCancelDialogFragment netErrorDialog = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_tv);
        netErrorDialog.setViewListener(cusView -> {
            TextView tv = (TextView) cusView.findViewById(R.id.tv);
            tv.setText(getString(R.string.set_net));
        });
        netErrorDialog.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                Intent intent;
                // Above API 10 the settings action is used; older releases need the explicit
                // WirelessSettings component.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);
                dialog.dismiss();
                // The splash finishes after opening settings, so returning from settings does not
                // come back to this screen.
                finish();
            }

            @Override
            public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                finish();
                dialog.dismiss();
            }
        });
        netErrorDialog.show(getSupportFragmentManager(), "");
    }


    private void showUpdateDialog(String result) {
        UpdateDialogFragment dialogFragment = new UpdateDialogFragment();
        Bundle b = new Bundle();
        // The dialog receives the reply, as reduced by StringUtil.getDiscripe, under the key
        // "default".
        b.putString("default", StringUtil.getDiscripe(result));
        dialogFragment.setArguments(b);
        dialogFragment.setListener(new UpdateDialogFragment.OnButtonClickListener() {
            @Override
            public void onConfirmClickListener(UpdateDialogFragment dialog) {
            }

            @Override
            public void onCancelClickListener(UpdateDialogFragment dialog) {
                // Declining the update continues to the automatic login, just as a "false" reply
                // would.
                dialog.dismiss();
                getData();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "");
    }

    private void getData() {
        // An empty saved username skips the request and goes straight to LoginActivity. The
        // password is read from the "passwrod" key, which must match the key it was saved under.
        if (!TextUtils.isEmpty(sharedPreferences.getString("username", ""))) {
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx",
                    RequestBodyUtil.getStringBody(ParameterUtil.getLoginStr(sharedPreferences.getString("username", ""),
                            sharedPreferences.getString("passwrod", ""))))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // The two rejection replies are plain strings. Any other reply must be a
                        // JSON object whose "post" array holds the user at index 0; otherwise the
                        // JSONException path also sends the user to LoginActivity.
                        if (s.equals("false") | s.equals("手机号或密码不正确")) {
                            ToastUtil.showShort(this, getString(R.string.login_again));
                            startActivity(new Intent(this, LoginActivity.class));
                            finish();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(s).getJSONArray("post").getJSONObject(0);
                                // openMain saves the profile, opens MainActivity and finishes this
                                // screen.
                                openMain(jsonObject, sharedPreferences.edit());
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showShort(this, getString(R.string.login_again));
                                startActivity(new Intent(this, LoginActivity.class));
                                finish();
                            }
                        }
                    }, throwable -> {
                        // A failed request also goes to LoginActivity rather than leaving the
                        // splash open.
                        ToastUtil.showShort(this, getString(R.string.login_again));
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                        KLog.e(throwable.toString());
                    }));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }


    @Override
    public void initEvent() {

    }

}
