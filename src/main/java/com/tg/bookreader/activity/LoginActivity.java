/*
 * Drives phone login from one screen. Both requests show loadView, go through HttpHelper with this
 * activity as callback, and carry a RequestInfo whose code lets onSuccess tell the code reply from
 * the login reply; each of the five callbacks dismisses loadView. A successful code request starts
 * TimeCount, blocking the resend text for 60 seconds; a successful login saves the user with its
 * token, posts LOGIN_SUCCESS and leaves through send, which the WeChat path reaches through
 * WxLoginStatus.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.WxLoginStatus;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.CommonUtil;
import com.tg.bookreader.util.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机号登录：短信验证码(BOOK_LOGIN_CODE，请求码 GETCODE) + 登录(BOOK_LOGIN，请求码 DEFAULT)，与绑定手机共用 activity_login 布局；
 * 微信一栏打开只含微信的 LoginView。登录成功保存用户、发 LOGIN_SUCCESS 并带 FROMLOGIN_RESULT 返回。
 */
public class LoginActivity extends BaseActivity implements HttpCallbackListener, TextWatcher, View.OnClickListener, WxLoginStatus {

    EditText etUser;
    EditText etCode;
    ImageView iv_clearUser;
    ImageView iv_clearcode;
    TextView tv_login_time;

    private LoadView loadView;
    private LoginView loginView;
    /**
     * Built once in init, started after each accepted code request, cancelled in onDestroy.
     */
    private TimeCount time;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        etUser = findViewById(R.id.login_et_username);
        etCode = findViewById(R.id.login_et_code);
        iv_clearUser = findViewById(R.id.login_clear_username);
        iv_clearcode = findViewById(R.id.login_clear_code);
        tv_login_time = findViewById(R.id.tv_login_time);
        ((TextView) findViewById(R.id.common_head_title)).setText("登录");
        // Every id here must exist in activity_login; a missing one makes findViewById return null
        // and setOnClickListener throw.
        int[] clickIds = {R.id.common_head_left, R.id.login_submit, R.id.login_clear_username, R.id.login_clear_code,
                R.id.tv_login_time, R.id.login_register_textview, R.id.tv_login_clause, R.id.llyt_login_wechat};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        loadView = new LoadView(mContext);
        loginView = new LoginView();
        // Lets loginView report a finished WeChat login back through send().
        loginView.setWxLoginStatus(this);
        etUser.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        // 60,000 ms counted down in 1,000 ms ticks.
        time = new TimeCount(60 * 1000, 1000);
        tv_login_time.setText("获取验证码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_left:
                back();
                break;
            case R.id.login_submit:
                login();
                break;
            case R.id.login_clear_username:
                etUser.setText("");
                break;
            case R.id.login_clear_code:
                etCode.setText("");
                break;
            case R.id.tv_login_time:
                // A bad phone number only shows a toast; no loading view, no request.
                if (!verFicationPhone()) return;
                loadView.show();
                getDataForCode();
                break;
            case R.id.login_register_textview:
                startActivity(new Intent(mContext, RegisterActivity.class));
                break;
            case R.id.tv_login_clause:
                startActivity(new Intent(mContext, PrivacyAgreeActivity.class));
                break;
            case R.id.llyt_login_wechat:
                // TAG 为 LoginActivity 时 LoginView 只显示微信登录
                loginView.show(getSupportFragmentManager(), TAG);
                break;
        }
    }

    private void login() {
        if (!verFicationPhone()) return;
        // The trimmed code must be exactly 6 characters; e.g. 12345 is refused with a toast and
        // nothing is sent.
        if (etCode.getText().toString().trim().length() != 6) {
            Toast.makeText(mContext, getString(R.string.str_bindphone_code_wrong), Toast.LENGTH_SHORT).show();
        } else {
            loadView.show();
            getDataForLogin();
        }
    }

    private boolean verFicationPhone() {
        if (!CommonUtil.checkPhone(etUser.getText().toString())) {
            Toast.makeText(mContext, getString(R.string.str_bindphone_phone_wrong), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //请求获取验证码
    public void getDataForCode() {
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("mobile", etUser.getText().toString());
        // REQUEST_CODE_GETCODE comes back in onSuccess's RequestInfo and selects the countdown
        // branch.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_GETCODE), Apis.BOOK_LOGIN_CODE, bodyParams, this);
    }

    //请求登录
    public void getDataForLogin() {
        HashMap<String, String> bodyParams = new HashMap<>();
        bodyParams.put("mobile", etUser.getText().toString());
        bodyParams.put("verificationCode", etCode.getText().toString());
        // REQUEST_CODE_DEFAULT marks this reply as the login one in onSuccess.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_LOGIN, bodyParams, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        BaseResponse base = (BaseResponse) result;
        // The server message is shown for both replies before branching.
        Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
            // Starts only after the server accepted the request, so a failed send leaves the text
            // clickable for a retry.
            time.start();
        } else if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            // The reply data must hold a user object and a token, or this throws; the token is put
            // on the parsed user before it is saved.
            User user = JsonTools.parseModel(base.getData().get("user").toString(), User.class);
            user.setToken(base.getData().get("token").getAsString());
            AppSpUtils.saveUser(user);
            // Posted before send() finishes the activity; the second value marks this as a phone
            // login.
            EventBus.getDefault().post(new MessageEvent(MessageTag.LOGIN_SUCCESS, "phone"));
            send();
        }
    }

    /** 登录完成(手机或微信)：带结果返回 */
    @Override
    public void send() {
        // The caller gets FROMLOGIN_RESULT as result code for both the phone and the WeChat path.
        setResult(Constant.FROMLOGIN_RESULT);
        finish();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        loadView.dismiss();
        // Per HttpCallbackListener a failure's data is the BaseResponse, so its message can be
        // shown.
        Toast.makeText(mContext, ((BaseResponse) result).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner, not static, so it can reach the activity's views and resources.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
            // Disabling the click on each tick keeps a second code request from being sent while
            // counting.
            tv_login_time.setClickable(false);
            // Shows whole seconds left, truncated: 45,300 ms shows 45.
            tv_login_time.setText(StringUtils.formatString(R.string.str_bindphone_code_reset_time, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Restores text, click and the darker color, so another code can be requested.
            tv_login_time.setText(getString(R.string.str_bindphone_code_reset));
            tv_login_time.setClickable(true);
            tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so both clear icons are updated on any change.
        iv_clearUser.setVisibility(etUser.getText().length() > 0 ? View.VISIBLE : View.GONE);
        iv_clearcode.setVisibility(etCode.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks that would keep touching views of a destroyed activity; the null check
        // covers a destroy before init ran.
        if (time != null) time.cancel();
    }
}
