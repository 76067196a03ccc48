/*
 * Shows the login form and handles its buttons: onCreate inflates the layout, binds the views,
 * sets the title and back toolbar, then attaches this activity as click listener. A login click
 * validates phone and password, shows a loading dialog and posts the credentials on an IO thread;
 * the reply is handled on the main thread, where a plain-text failure string shows a toast and any
 * other reply is parsed as JSON and passed, with the entered name and password staged in shared
 * preferences, to openMain. The register link opens RegisterActivity.
 */
package com.elterel.manager.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.utils.DialogView;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;
import com.socks.library.KLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.phoneET)
    EditText phoneET;
    @Bind(R.id.passwordET)
    EditText passwordET;
    @Bind(R.id.loginBT)
    Button loginBT;
    @Bind(R.id.signIn)
    TextView signIn;
    @Bind(R.id.findPSW)
    TextView findPSW;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist, and precede initView and
        // initEvent, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.user_login));
        initBackActivity(toolbar);
    }

    @Override
    public void initEvent() {
        signIn.setOnClickListener(this);
        findPSW.setOnClickListener(this);
        loginBT.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBT:
                final String name = phoneET.getText().toString().trim();
                final String pwd = passwordET.getText().toString().trim();
                // The password is checked only when validatePhone returns true.
                if (StringUtil.validatePhone(this, name) && StringUtil.validateNoNull(this, pwd, getString(R.string.pwd_not_null))) {
                    // loading is dismissed in both the success and the error callback, so the
                    // dialog cannot outlive the request.
                    loading = DialogView.createLoadingDialog(this, "正在登录...", R.style.exitdialog);
                    loading.show();

                    // The subscription is kept in compositeSubscriptions; ParameterUtil builds the
                    // login body from name and pwd, and RequestBodyUtil wraps it as a string body.
                    compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginStr(name, pwd)))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((String response) -> {
                                loading.dismiss();
                                KLog.e("返回值   " + response);
                                // Failures arrive as bare strings, not JSON: "false" and the
                                // Chinese wrong-credential text map to different toasts. Matching
                                // is exact, so any other text falls through to JSON parsing.
                                if (response.equals("false")){
                                    ToastUtil.showShort(this,getString(R.string.username_null));
                                }else if(response.equals("手机号或密码不正确")){
                                    ToastUtil.showShort(this,getString(R.string.username_password_not_error));
                                }else {
                                    try {
                                        // Expects an object holding a "post" array and takes its
                                        // first element; a missing key, an empty array or a
                                        // non-JSON reply throws JSONException and shows the login
                                        // error toast.
                                        JSONObject jsonObject = new JSONObject(response).getJSONArray("post").getJSONObject(0);
                                        // The editor reaches openMain without commit or apply
                                        // here, under the keys "username" and "passwrod"; code
                                        // reading them must use exactly these keys.
                                        openMain(jsonObject, sharedPreferences.edit()
                                                .putString("username",name)
                                                .putString("passwrod",pwd));

                                } catch (
                                        JSONException e
                                        )

                                {
                                    e.printStackTrace();
                                    ToastUtil.showShort(this, getString(R.string.login_error));
                                }
                            }},throwable->{
                                        // Network or conversion errors end here; the generic login
                                        // error is shown.
                                        loading.dismiss();
                                        ToastUtil.showShort(this, getString(R.string.login_error));
                                        KLog.e(throwable.toString());
                            })
                    );
                }
                break;
            case R.id.signIn://注册

                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
