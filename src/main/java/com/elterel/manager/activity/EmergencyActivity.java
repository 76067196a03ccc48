package com.elterel.manager.activity;

import android.os.Bundle;

import com.elterel.manager.R;

/**
 * Notice shown while the server reports an emergency state. BaseActivity opens it and, once the
 * state is back to normal, finishes it from its own onResume.
 */
public class EmergencyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
    }
}
