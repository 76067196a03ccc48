/*
 * Shows a static about page: a toolbar, the app name from resources and a version line; nothing on
 * it is clickable.
 */
package com.elterel.manager.activity.me;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.activity.BaseActivity;
import com.elterel.manager.utils.VersionUtil;

/**
 * About page: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView tvTitle;
    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.about_us));
        tvAppName.setText(getString(R.string.app_name));
        // The version string from VersionUtil is inserted as the argument of the about_version
        // format string, so the resource decides the wording around it.
        tvVersion.setText(getString(R.string.about_version, VersionUtil.getVersion(this)));
    }

    @Override
    public void initEvent() {
    }
}
