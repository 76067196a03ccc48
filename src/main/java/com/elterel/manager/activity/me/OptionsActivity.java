/*
 * Sends one free-text message to the server and closes on success. initView reads the mode from
 * the intent and sets the title. The send button trims the text, refuses an empty one, and posts
 * it with the stored user id, school id and mode, handling the reply on the main thread.
 */
package com.elterel.manager.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.utils.ParameterUtil;
import com.elterel.manager.utils.RequestBodyUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Text entry for feedback (flags 1) or a report/complaint (flags 2), sent to the server with the
 * stored user and school ids.
 */
public class OptionsActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvTitle;
    private EditText edtContent;
    private Button btnSend;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtContent = (EditText) findViewById(R.id.edt_content);
        btnSend = (Button) findViewById(R.id.btn_send);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        // The flags field carries the mode (MeFragment), not real intent flags.
        flag = getIntent().getFlags();
        // Only 1 gives the feedback title; any other value, including 0 when the caller set no
        // flags, gives the report title.
        tvTitle.setText(getString(flag == 1 ? R.string.options_feedback : R.string.options_report));
    }

    @Override
    public void initEvent() {
        btnSend.setOnClickListener(v -> {
            String text = edtContent.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused before any request is made.
            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.content_not_null));
                return;
            }
            // requestByName posts to admin/adminwebapppi.ashx. Missing ids are sent as empty
            // strings, and the mode goes as its decimal text, for example "2".
            compositeSubscriptions.add(apiService.requestByName("adminwebapppi.ashx", RequestBodyUtil.getStringBody(
                    ParameterUtil.getOptionsStr(sharedPreferences.getString("userserid", ""),
                            sharedPreferences.getString("schid", ""), "" + flag, text)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // Only the exact reply True counts as success. Any other text, or a failed
                        // request, shows the error toast and keeps the page open with the text
                        // still in place.
                        if ("True".equals(s)) {
                            showToast(getString(R.string.options_success));
                            finish();
                        } else {
                            showToast(getString(R.string.options_error));
                        }
                    }, throwable -> showToast(getString(R.string.options_error))));
        });
    }
}
