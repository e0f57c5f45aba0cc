/*
 * Shows a splash screen that counts down from SECONDS and then opens MainActivity, either when the
 * CountDownTimer finishes or when the skip view is tapped. Both paths go through toMain, which
 * uses the isToMain flag so that MainActivity is started only once. onDestroy cancels the timer so
 * it cannot fire after the activity has gone.
 */
package com.tg.bookreader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;

/**
 * 启动页：倒数 SECONDS 秒后进入首页，点“跳过”立即进入。
 */
public class WelcomeActivity extends BaseActivity {

    private static final int SECONDS = 3;

    @BindView(R.id.tv_welcome_miao)
    TextView tv_time;
    @BindView(R.id.tv_welcome_drup)
    TextView tv_drup;

    private CountDownTimer timer;
    /**
     * Set on the first toMain call; without it, a tap that lands just as the timer finishes would
     * start MainActivity twice.
     */
    private boolean isToMain = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        tv_time.setText(String.valueOf(SECONDS));
        // The timer runs 3000 ms with a tick every 1000 ms. The first onTick comes at about 3000
        // ms left, and the rounding shows that as 3.
        timer = new CountDownTimer(SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整：2999 ms 显示 3
                tv_time.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // onFinish comes without a final onTick at 0 ms, so the label is set to 0 here.
                tv_time.setText("0");
                toMain();
            }
        };
        timer.start();
    }

    @OnClick(R.id.tv_welcome_drup)
    public void tv_welcome_drup(View view) {
        toMain();
    }

    private void toMain() {
        if (isToMain) return;
        isToMain = true;
        // Stops further ticks and a pending onFinish while the activity is finishing.
        timer.cancel();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is only set in init, so it is null if init never ran.
        if (timer != null) timer.cancel();
    }
}
