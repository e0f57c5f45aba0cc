/*
 * Shows a disclaimer screen. init only sets the header title, and tapping the header's left area
 * closes the activity.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;

public class DisclaimerActivity extends BaseActivity {


    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_disclaimer;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();

        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTitle.setText("免责声明");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }


}
