/*
 * Gets a verification code sent to the stored user's mobile and has the user enter it, then
 * finishes with that code as the result. On start, getData asks the server to send a code. Success
 * starts a 60-second timer that locks the resend label; failures switch the page to a LoadSir
 * error or timeout view whose reload retries. When CodeEditView reports a complete entry, input
 * shows the loading dialog and getDataCommit submits the code. Success returns the code to the
 * caller through setResult and closes the screen. Both requests share this listener and are told
 * apart by request code.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.lkx.library.CodeEditView;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.util.AppSpUtils;

import java.util.HashMap;

public class CodeActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, CodeEditView.inputEndListener{

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_code_code)
    TextView tvCode;
    @BindView(R.id.codeEditView)
    CodeEditView codeEditView;
    private TimeCount time;
    private Context mContext;
    private LoadView loadview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // loadService wraps only the view_content area, so error and timeout pages replace that
        // region alone. Passing this activity as the reload listener routes onReload back to
        // getData.
        loadService = LoadSir.getDefault().register(findViewById(R.id.view_content), this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvTitle.setText("修改支付宝绑定");
        if (loadview == null) {
            loadview = new LoadView(mContext);
        }
        // Sixty-second countdown with one-second ticks. It is only started after the send-code
        // request succeeds.
        time = new TimeCount(60000, 1000);
        codeEditView.setOnInputEndCallBack(this);
        // The resend label requests a new code; it stays unclickable until the countdown ends.
        tvCode.setOnClickListener(v -> getData());
        tvCode.setClickable(false);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        getData();
    }


    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // tvCode after the activity is gone.
        time.cancel();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Both requests report here: GETCODE sends the code, DEFAULT verifies it. The loading
        // dialog is dismissed first in every callback.
        loadview.dismiss();
        BaseResponse baseResponse = (BaseResponse) response;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
            loadService.showSuccess();
            time.start();
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            // The entered code travels back in the "code" extra of this activity's own intent,
            // together with RESULT_OK.
            setResult(RESULT_OK, getIntent().putExtra("code", codeEditView.getText()));
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        loadview.dismiss();
        // Only a failed send replaces the content with the error page. A failed verification just
        // shows the message and leaves the input in place, so another code can be typed.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
            loadService.showCallback(ErrorCallback.class);
        }
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        loadview.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        // Closes the screen for either request without setting RESULT_OK.
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadview.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadview.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
            loadService.showCallback(TimeoutCallback.class);
        }
    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // The mobile number comes from the stored user, not from any field on this screen.
        params.put("mobile", AppSpUtils.getUser().getMobile());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_GETCODE), Apis.BOOK_LOGIN_CODE, params, this);
    }

    public void getDataCommit() {
        HashMap<String, String> params = new HashMap<>();
        // Sends whatever the CodeEditView holds at the moment input fired.
        params.put("verificationCode", codeEditView.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.CODE_VERIFICATION, params, this);
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    @Override
    public void afterTextChanged(String text) {
    }

    /**
     * CodeEditView calls this when an entry is finished. The dialog shown here is dismissed by
     * whichever response callback arrives.
     */
    @Override
    public void input(String code) {
        loadview.show();
        getDataCommit();
    }

    /**
     * Drives the resend label. Each tick greys it and locks it; the finish restores its text,
     * colour and clickability so a new code can be requested.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            tvCode.setClickable(false);
            // Shows whole seconds through integer division, so 59500 ms remaining displays "(59)".
            tvCode.setText("(" + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }

        @Override
        public void onFinish() {
            tvCode.setText("重新获取验证码");
            tvCode.setClickable(true);
            tvCode.setTextColor(getResources().getColor(R.color.color_text_gray_shen));

        }
    }

}
