/*
 * Offers login by WeChat or by phone inside a DialogFragment. WeChat login registers this fragment
 * with WXEntryActivity as its AuthListener. wxLoginSuccess then passes the code to
 * getDataForWxCode, which sends it with the mobile, invite code and channel to the WeChat-code
 * login API. onSuccess stores the returned user together with its token and posts LOGIN_SUCCESS.
 * Phone login starts LoginActivity for a result. The tag given to show decides whether the phone
 * option and a custom title appear.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Constant;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.LoginActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.AuthListener;
import com.tg.bookreader.interfaces.WxLoginStatus;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.CommonUtil;
import com.tg.bookreader.wxapi.WXEntryActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginView extends DialogFragment implements View.OnClickListener, AuthListener,
        HttpCallbackListener {

    LinearLayout llytWechat;
    LinearLayout llytPhone;
    private Context mContext;
    /**
     * Optional hook that runs after a successful WeChat login; when it is null, nothing extra
     * happens.
     */
    private WxLoginStatus wxLoginStatus;
    /**
     * Set in show before the dialog's view is built, so init can read it.
     */
    private String showTag;
    private TextView tvTitle;
    private String title;
    /**
     * Sent as the mobile parameter, with null sent as an empty string.
     */
    private String mobile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity; it is used for toasts, intents and the HTTP helper.
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return init();
    }

    private View init() {
        Log.e("LOGINVIEW", "oncreateView");
        View view = getLayoutInflater().inflate(R.layout.view_login, null);
        llytWechat = view.findViewById(R.id.llyt_dialog_login_wechat);
        llytPhone = view.findViewById(R.id.llyt_dialog_login_phone);
        tvTitle = view.findViewById(R.id.tv_loginview_title);
        llytWechat.setOnClickListener(this);
        llytPhone.setOnClickListener(this);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams param = getDialog().getWindow().getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(param);

        // showTag is the tag passed to show(). From those two screens the phone option is hidden, and
        // a title from setTitle replaces the default only if it was set before the view was
        // created.
        if (showTag != null && (showTag.equals("BindPhoneActivity") || showTag.equals("LoginActivity"))) {//绑定手机
            llytPhone.setVisibility(View.GONE);
            if (title != null) {
                tvTitle.setText(title);
            }
        }
        return view;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        this.showTag = tag;
        super.show(manager, tag);
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the choice is handled, so it is gone whether WeChat is
        // missing or the next screen opens.
        dismiss();
        switch (v.getId()) {
            case R.id.llyt_dialog_login_wechat:
                //微信登录
                if (CommonUtil.isWeChatAppInstalled(mContext)) {
                    // Registered before wxLogin is called so that WXEntryActivity already holds
                    // this fragment as its listener when the login returns.
                    WXEntryActivity.setAuthListener(this);
                    MyApplication.wxLogin();
                } else {
                    Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llyt_dialog_login_phone:
                //手机登录
                toLoginActivity();
                break;
            default:
                break;
        }


    }

    /** 跳转到登录页面*/
    private void toLoginActivity() {
        Intent intent= new Intent(mContext,LoginActivity.class);
        // Started from the fragment, so the result for TOLOGIN_REQUEST is routed to this fragment
        // rather than to the activity.
        startActivityForResult(intent,Constant.TOLOGIN_REQUEST);
    }

    @Override
    public void wxLoginSuccess(String code) {
        getDataForWxCode(code);
    }


    public void getDataForWxCode(String wxCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile == null ? "" : mobile);
        params.put("wxCode", wxCode);
        // If Constant.invite_code is empty, the code saved under IVITED_CODE is sent instead; a
        // non-empty constant always takes precedence.
        params.put("inviteCode", Constant.invite_code.equals("") ? AppSpUtils.getStringValue(Constant.IVITED_CODE) : Constant.invite_code);
        params.put("channel", Constant.channel);
        // This fragment is passed as the callback, so the outcome arrives through the listener
        // methods below.
        HttpHelper.getInstance(mContext)
                .request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_LOGIN_WXCODE, params, this);
    }

    @Override
    public void onSuccess(RequestInfo request, Object response) {
        dismiss();
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // The data object has to hold a user entry, which is parsed into User, and a token string.
        // The token is attached to the user before saveUser, so the stored user carries it.
        String userJson = baseResponse.getData().get("user").toString();
        User user = JsonTools.parseModel(userJson, User.class);
        String token = baseResponse.getData().get("token").getAsString();
        user.setToken(token);
        AppSpUtils.saveUser(user);
        // Posted only after the user is saved, so LOGIN_SUCCESS subscribers find it stored; the
        // extra value marks WeChat as the source.
        EventBus.getDefault().post(new MessageEvent(MessageTag.LOGIN_SUCCESS, "weixin"));
        if (wxLoginStatus != null) {
            wxLoginStatus.send();
        }
    }

    @Override
    public void onFailure(RequestInfo request, Object response) {
        // The failure response is cast to BaseResponse, and its message is shown before the dialog
        // closes.
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        dismiss();

    }

    @Override
    public void onTokenInvalid(RequestInfo request, String errorMesage) {
        // Token, error and timeout cases all close the dialog and show the message text the helper
        // supplies.
        dismiss();
        Toast.makeText(mContext, errorMesage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo request, String errorMesage) {
        dismiss();
        Toast.makeText(mContext, errorMesage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTimeOut(RequestInfo request, String errorMesage) {
        dismiss();
        Toast.makeText(mContext, errorMesage, Toast.LENGTH_SHORT).show();
    }

    public void setWxLoginStatus(WxLoginStatus wxLoginStatus) {
        this.wxLoginStatus = wxLoginStatus;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTitle(String title) {
        // Takes effect only if set before the view is created and the show tag is
        // BindPhoneActivity or LoginActivity.
        this.title = title;
    }
}
