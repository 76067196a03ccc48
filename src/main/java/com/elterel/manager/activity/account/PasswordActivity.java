/*
 * Second registration step: reads the phone number passed as the PHONE extra, asks for a password
 * twice, and when both are non-empty and equal forwards phone and password as PHONE and PASSWORD
 * extras to SetIdentityActivity and finishes.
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
import com.elterel.manager.utils.StringUtil;
import com.elterel.manager.utils.ToastUtil;

public class PasswordActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.passwordET)
    EditText passwordET;
    @Bind(R.id.passwordAgainET)
    EditText passwordAgainET;
    @Bind(R.id.next)
    TextView next;

    private String phoneNum;//手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.set_pwd));
        // phoneNum is null if the starting intent has no PHONE extra; it is passed on unchecked.
        phoneNum = getIntent().getStringExtra("PHONE");
    }

    @Override
    public void initEvent() {
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                String pwd = passwordET.getText().toString().trim();
                String againPwd = passwordAgainET.getText().toString().trim();
                // Both fields use the same empty-password message; the second check runs only if
                // the first passes.
                if (StringUtil.validateNoNull(this, pwd, getString(R.string.pwd_not_null)) &&
                        StringUtil.validateNoNull(this, againPwd, getString(R.string.pwd_not_null))) {
                    // Comparison happens after trim, so " abc" and "abc" count as equal.
                    if (pwd.equals(againPwd)) {
                        Intent intent = new Intent(this, SetIdentityActivity.class);
                        intent.putExtra("PHONE", phoneNum);
                        intent.putExtra("PASSWORD", pwd);
                        startActivity(intent);
                        // finish drops this step from the back stack, so going back from
                        // SetIdentityActivity skips it.
                        finish();
                    } else {
                        ToastUtil.showShort(this,"两次输入的密码不同");
                    }
                }
                break;
        }
    }
}
