/*
 * Extends BaseActivity with an init that does no setup and a layout id of 0.
 */
package com.tg.bookreader.activity;

import android.os.Bundle;

import com.tg.bookreader.activity.base.BaseActivity;

/**
 * <p>描述：启动页<br/>
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
