package com.qiyukf.nim.uikit.common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the SDK's base screen; its up button goes back.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    protected void onUpButtonPressed() {
        onBackPressed();
    }
}
