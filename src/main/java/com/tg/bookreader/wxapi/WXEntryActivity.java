/*
 * Receives WeChat's callbacks. Every incoming intent, the first one and any later new one, is
 * passed to the SDK's handleIntent, which calls back onReq or onResp. A successful login hands its
 * code to the static auth listener, and a share reports success or failure to the static share
 * listener; the screen then closes. The listeners are static, so they must be set before WeChat
 * answers, and they stay set until they are replaced.
 */
package com.tg.bookreader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.bookreader.interfaces.AuthListener;
import com.tg.bookreader.interfaces.ShareListener;

/**
 * 微信回调页：WeChat opens it with the result of a login or a share; a login's code goes to the auth
 * listener, a share's outcome to the share listener.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // 微信开放平台的 AppID（发布时填入）
    public static final String APP_ID = "wx0000000000000000";

    private static AuthListener authListener;
    private static ShareListener shareListener;
    private IWXAPI api;

    public static void setAuthListener(AuthListener listener) {
        authListener = listener;
    }

    public static void setShareListener(ShareListener listener) {
        shareListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // When the SDK cannot handle the intent, no callback will come, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls return it rather than the one
        // that first opened the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 登录：只有成功时才有 code
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && authListener != null) {
                // The COMMAND_SENDAUTH check above is what allows the cast to SendAuth.Resp; a
                // failed or cancelled login calls no listener at all.
                authListener.wxLoginSuccess(((SendAuth.Resp) resp).code);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (shareListener != null) {
                // Any error code, cancellation included, is reported as false.
                shareListener.wxShareListener(resp.errCode == BaseResp.ErrCode.ERR_OK);
            }
        }
        // Reached for every response type, including ones that match neither branch.
        finish();
    }
}
