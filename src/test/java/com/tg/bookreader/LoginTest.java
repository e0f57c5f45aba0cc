package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.bookreader.activity.LoginActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bookserver.StubServer;

public class LoginTest extends AppTestBase {

    /** ButterKnife's click guard is turned on again by a posted runnable, which an ended test may leave unrun. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** MainActivity with the permissions granted, on the Me tab. */
    static MainActivity mainOnMeTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Constant.permsPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(4);
        waitUntil(() -> true);
        return main;
    }

    @Test
    public void phoneLoginWithTheIssuedCodeShowsTheNameOnMeTab() {
        MainActivity main = mainOnMeTab();
        TextView name = main.findViewById(R.id.mine_login);
        assertEquals(main.getString(R.string.str_mine_login_none), name.getText().toString());
        name.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText("13800001234");
        login.findViewById(R.id.tv_login_time).performClick();
        waitUntil(() -> StubServer.lastSmsCode("13800001234") != null);
        ((EditText) login.findViewById(R.id.login_et_code)).setText(StubServer.lastSmsCode("13800001234"));
        login.findViewById(R.id.login_submit).performClick();
        waitUntil(login::isFinishing);
        assertTrue(AppSpUtils.getUser().getToken().length() > 0);
        assertEquals("书友1234", name.getText().toString());
    }

    @Test
    public void weChatLoginThroughTheLoginGateShowsTheUser() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MainActivity main = mainOnMeTab();
        main.findViewById(R.id.llyt_mine_bindalipay).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BookMineFragment") != null);
        androidx.fragment.app.DialogFragment gate = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("BookMineFragment");
        gate.getDialog().findViewById(R.id.llyt_dialog_login_wechat).performClick();

        // WeChat answers the auth request by opening WXEntryActivity with the response
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + WXEntryActivity.APP_ID;
        Intent intent = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        waitUntil(() -> AppSpUtils.getUser().getToken().length() > 0);
        TextView name = main.findViewById(R.id.mine_login);
        assertEquals(AppSpUtils.getUser().getUser_name(), name.getText().toString());
        assertTrue(name.getText().toString().startsWith("微信用户"));
    }
}
