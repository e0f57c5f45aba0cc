/*
 * Runs once per process before any activity: stores the application context, then sets up config,
 * database, LoadSir page states, analytics, push, customer service and the WeChat API. getContext
 * returns null and wxLogin meets a null wxApi until onCreate has run, since both read static
 * fields set here.
 */
package com.tg.bookreader;

import android.app.Application;
import android.content.Context;

import com.kingja.loadsir.core.LoadSir;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.LoadingCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.model.local.DaoDbHelper;
import com.tg.bookreader.wxapi.WXEntryActivity;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：配置、数据库、LoadSir、统计、极光推送、七鱼客服与微信的初始化。
 */
public class MyApplication extends Application {

    public static Context mContext;
    private static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Config.createConfig(this);
        DaoDbHelper.getInstance();
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new TimeoutCallback())
                .commit();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        JPushInterface.init(this);
        Unicorn.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
        wxApi.registerApp(WXEntryActivity.APP_ID);
    }

    public static Context getContext() {
        return mContext;
    }

    /** 拉起微信授权，结果回到 wxapi.WXEntryActivity */
    public static void wxLogin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, and state comes back unchanged with the
        // reply so the receiver can match it.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        wxApi.sendReq(req);
    }
}
