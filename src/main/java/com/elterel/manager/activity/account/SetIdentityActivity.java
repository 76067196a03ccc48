/*
 * Takes an invite code from the user and sends it, with the phone and password handed over in the
 * intent, to the adminwebapppi.ashx endpoint. When the reply is "True", loginGetData logs in with
 * the same credentials and passes the first post object to openMain. Each failed step shows a
 * toast, and a failed login also routes back to LoginActivity through loginError. The loading
 * dialog is shared state: onClick creates it, and the callback that ends the chain dismisses it.
 */
package com.elterel.manager.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.utils.DialogView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.ResultUtils;
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetIdentityActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.invitecodeET)
    EditText invitecodeET;
    @Bind(R.id.next)
    TextView next;
    /**
     * Both values are read from the intent in initView, before any click can happen. They are sent
     * with the invite code and again in the follow-up login, and they are null when the extras are
     * absent.
     */
    private String phone;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_identity);
        // Binding must come before initView and initEvent, because both use the bound views.
        ButterKnife.bind(this);

        initView();

        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);

        tvTitle.setText(getString(R.string.set_invite_code));
        phone = getIntent().getStringExtra("PHONE");
        password = getIntent().getStringExtra("PASSWORD");
    }

    @Override
    public void initEvent() {
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                String code = invitecodeET.getText().toString().trim();
                // The request goes out only when validateNoNull returns true; the message passed
                // in is meant for an empty code.
                if (StringUtil.validateNoNull(SetIdentityActivity.this, code, getString(R.string.invite_code_not_null))) {
                    // On success the dialog stays up through the second request, and loginGetData
                    // dismisses it. Every other branch dismisses it here.
                    loading = DialogView.createLoadingDialog(this, getString(R.string.loading), R.style.exitdialog);
                    loading.show();
                    // The call and the ResultUtils.getResult mapping run on the io scheduler,
                    // while the callbacks run on the main thread and can touch views. The
                    // subscription is kept in compositeSubscriptions.
                    compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx",
                            RequestBodyUtil.getStringBody(ParameterUtil.getSetInviteCodeStr(phone, password, code)))
                            .subscribeOn(Schedulers.io())
                            .map((response) -> ResultUtils.getResult(response))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((response) -> {
                                // The comparison is exact and case-sensitive, so a reply such as
                                // "true" falls into the error branch.
                                if ("True".equals(response)) {
                                    ToastUtil.showShort(SetIdentityActivity.this, getString(R.string.bind_success));
                                    loginGetData();
                                } else {
                                    loading.dismiss();
                                    // This one server message is shown to the user verbatim; any
                                    // other reply gets the generic bind_error text.
                                    if ("邀请码不存在，如有问题请联系铃铛客服！".equals(response)) {
                                        ToastUtil.showShort(SetIdentityActivity.this, "邀请码不存在，如有问题请联系铃铛客服！");
                                    } else {
                                        ToastUtil.showShort(SetIdentityActivity.this, getString(R.string.bind_error));
                                    }
                                }
                            }, (throwable) -> {
                                loading.dismiss();
                                ToastUtil.showShort(SetIdentityActivity.this, getString(R.string.bind_error));
                            })
                    );
                }
                break;
        }
    }

    /**
     * Unlike onClick, this call skips ResultUtils.getResult and compares the raw response body.
     */
    private void loginGetData() {
        compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginStr(phone, password)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading.dismiss();
                    // Both "false" and the wrong-credentials reply lead to the same message and
                    // send the user back to LoginActivity.
                    if (response.equals("false")) {
                        loginError("绑定失败,请重新注册");
                    } else if (response.equals("手机号或密码不正确")) {
                        loginError("绑定失败,请重新注册");
                    } else {
                        try {
                            // The login reply, read as LoginActivity reads it: {"post":[{…}]}. A body
                            // of another shape, or a missing key, lands in the catch.
                            JSONObject object = new JSONObject(response).getJSONArray("post").getJSONObject(0);
                            // The credentials are stored under the keys "username" and "passwrod",
                            // exactly as spelled here. The editor is handed to openMain rather
                            // than committed in this method.
                            openMain(object, sharedPreferences.edit()
                                    .putString("username", phone)
                                    .putString("passwrod", password));
                            ToastUtil.showShort(SetIdentityActivity.this, getString(R.string.login_success));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not the expected JSON shows a different message from
                            // the two rejected-login cases, but it ends the same way, in
                            // LoginActivity.
                            loginError("绑定成功,请重新登录");
                        }
                    }
                }, throwable -> {
                    loading.dismiss();
                    loginError("绑定成功,请重新登录");
                    KLog.e(throwable.toString());
                }));
    }

    /**
     * Finishing after starting LoginActivity takes this screen off the back stack, so pressing
     * back does not return to it.
     */
    private void loginError(String error) {
        ToastUtil.showShort(this, error);
        startActivity(new Intent(SetIdentityActivity.this, LoginActivity.class));
        finish();
    }


}
