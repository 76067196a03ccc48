/*
 * First registration step: the user enters a phone number, requests a verification code and types
 * it in. Requesting starts the TimeButton countdown and posts the phone to the server; unless the
 * reply is one of two sentinel strings it is stored in code. Pressing next compares the typed code
 * with the stored one and, on a match, opens PasswordActivity with the phone as PHONE extra.
 * getYanzhen is given the saved state in onCreate and told in onDestroy.
 */
package com.elterel.manager.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.customerview.TimeButton;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;
import com.socks.library.KLog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.phoneET)
    EditText phoneET;
    @Bind(R.id.yanzhenET)
    EditText yanzhenET;
    @Bind(R.id.getYanzhen)
    TimeButton getYanzhen;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.check)
    ImageView check;

    /**
     * Code from the last server reply; while null, any typed code fails the equals check in next.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since getYanzhen is null until then.
        getYanzhen.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.register));
    }

    @Override
    public void initEvent() {
        next.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        getYanzhen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                final String verifyCode = yanzhenET.getText().toString().trim();
                final String phone = phoneET.getText().toString().trim();
                if (StringUtil.validatePhone(this, phone) && StringUtil.validateCode(this, verifyCode)) {
                    // Re-read without trim: validateCode sees the trimmed text, but equals uses
                    // the raw text, so " 1234" fails against a stored "1234".
                    final String codeNum = yanzhenET.getText().toString();
                    if (codeNum.length() == 0 || !codeNum.equals(code))
                        ToastUtil.showShort(this, "验证码错误，请输入正确的验证码");
                    else {
                        Intent intent = new Intent(this, PasswordActivity.class);
                        // The trimmed phone that passed validation becomes PasswordActivity's
                        // PHONE extra.
                        intent.putExtra("PHONE", phone);
                        startActivity(intent);
                        finish();
                    }
                }
                break;

            case R.id.getYanzhen:
                String tel = phoneET.getText().toString().trim();
                if (StringUtil.validatePhone(this, tel)) {
                    // The countdown starts before the request, whatever its outcome.
                    getYanzhen.start();//获取验证码，并开始限时
                    //获取验证码
                    compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getVerifyCodeStr(tel)))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(result -> {
                                        // Reply codes: "false" means the number is already
                                        // registered and closes this screen; "5" means too many
                                        // requests; anything else, such as "483920", is kept as
                                        // the expected code.
                                        if (result != null) {
                                            if (result.equals("false")) {
                                                ToastUtil.showShort(this, "您的手机号码已注册，请登录！");
                                                finish();
                                            } else if(result.equals("5")){
                                                ToastUtil.showShort(this, "对不起，您获取验证码次数过多，请明日再来");
                                            } else {
                                                code = result;
                                            }
                                        } else {
                                            ToastUtil.showShort(this, "网络错误");
                                        }
                                    }, throwable -> {
                                        // On failure code keeps any earlier value, so a previously
                                        // received code still matches.
                                        ToastUtil.showShort(this, "网络错误");
                                        KLog.e(throwable.toString());
                                    })
                    );

                }
                break;

            case R.id.tv_right:
                // The right-hand toolbar text simply closes registration.
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the TimeButton the activity is gone, after the base class teardown.
        getYanzhen.onDestroy();
    }
}
