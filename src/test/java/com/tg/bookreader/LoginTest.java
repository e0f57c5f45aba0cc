/*
 * Covers signing in and linking accounts: phone login by SMS code, WeChat login carrying a
 * recorded inviter code, the login gate dialog, phone binding, registration and the privacy page.
 * Each flow taps through MineTest.click and type, follows the next started intent into a freshly
 * built activity, and waits on StubServer state or the saved user in AppSpUtils because requests
 * finish asynchronously. MineTest also uses mainOnMeTab and bindPhoneFromAlipay as entry points.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.bookreader.activity.BindPhoneActivity;
import com.tg.bookreader.activity.LoginActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

public class LoginTest extends AppTestBase {

    /** MainActivity with the permissions granted, on the Me tab. */
    static MainActivity mainOnMeTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the activity is built, so they are already in place
        // during its setup.
        shadowOf(app).grantPermissions(Constant.permsPermission);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(4);
        waitUntil(() -> true);
        return main;
    }

    @Test
    public void phoneLoginWithTheIssuedCodeShowsTheNameOnMeTab() {
        // The test starts logged out, so the label shows the not-logged-in string and a tap on it
        // starts LoginActivity.
        MainActivity main = mainOnMeTab();
        TextView name = main.findViewById(R.id.mine_login);
        assertEquals(main.getString(R.string.str_mine_login_none), name.getText().toString());
        MineTest.click(main, R.id.mine_login);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        MineTest.type(login, R.id.login_et_username, "13800001234");
        // Requesting a code makes the server issue one asynchronously, so the test polls
        // lastSmsCode and then types that same code back.
        MineTest.click(login, R.id.tv_login_time);
        waitUntil(() -> StubServer.lastSmsCode("13800001234") != null);
        MineTest.type(login, R.id.login_et_code, StubServer.lastSmsCode("13800001234"));
        MineTest.click(login, R.id.login_submit);
        waitUntil(login::isFinishing);
        assertTrue(AppSpUtils.getUser().getToken().length() > 0);
        // The default name is 书友 followed by the phone's last four digits, so 13800001234 gives
        // 书友1234. The Me tab's label updates without main being rebuilt.
        assertEquals("书友1234", name.getText().toString());
    }

    @Test
    public void weChatLoginThroughTheLoginGateShowsTheUserAndBindsTheRecordedInviter() throws Exception {
        // Registers a package named com.tencent.mm with the package manager, so the app finds
        // WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // an earlier start recorded the inviter's code; this install brings none (OpenInstall stand-in)
        AppSpUtils.setValue(Constant.IVITED_CODE, StubServer.store().users.get("9003").inviteCode());
        MainActivity main = mainOnMeTab();
        // While logged out, tapping the Alipay row opens the login gate dialog tagged
        // "BookMineFragment" instead of starting a screen.
        MineTest.click(main, R.id.llyt_mine_bindalipay);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BookMineFragment") != null);
        DialogFragment gate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BookMineFragment");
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
        // Building the activity makes it handle the intent. Login then completes asynchronously,
        // hence the wait for a token.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
        waitUntil(() -> AppSpUtils.getUser().getToken().length() > 0);
        TextView name = main.findViewById(R.id.mine_login);
        assertEquals(AppSpUtils.getUser().getUser_name(), name.getText().toString());
        // A WeChat account gets a name starting with 微信用户, and the Me tab shows the saved user's
        // name.
        assertTrue(name.getText().toString().startsWith("微信用户"));
        Store.User wxUser = StubServer.store().users.get(AppSpUtils.getUser().getId());
        // The inviter code saved before startup binds user 9003 as the new user's master.
        assertEquals("9003", wxUser.masterId);
    }

    @Test
    public void loginGateOffersPhoneAndWeChatButTheLoginScreenOnlyWeChat() {
        MainActivity main = mainOnMeTab();
        MineTest.click(main, R.id.llyt_mine_bindalipay);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("BookMineFragment") != null);
        DialogFragment gate = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BookMineFragment");
        // Opening the gate started no activity, because the gate is a dialog inside main.
        assertNull(shadowOf(main).getNextStartedActivity());
        gate.getDialog().findViewById(R.id.llyt_dialog_login_phone).performClick();
        // The gate's phone option starts LoginActivity for a result, so its intent is read through
        // getNextStartedActivityForResult.
        Intent toLogin = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        MineTest.click(login, R.id.llyt_login_wechat);
        // The WeChat option on LoginActivity shows a dialog tagged "LoginActivity". Its getDialog
        // stays null until it is shown, hence the second wait.
        waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("LoginActivity") != null);
        DialogFragment wechatOnly = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginActivity");
        waitUntil(() -> wechatOnly.getDialog() != null);
        assertEquals(View.GONE, wechatOnly.getDialog().findViewById(R.id.llyt_dialog_login_phone).getVisibility());
    }

    /** BindPhoneActivity as the Alipay edit of a user without a phone opens it. */
    static BindPhoneActivity bindPhoneFromAlipay() {
        // User 9002 has no mobile. Flagging Alipay as bound makes the Alipay screen open in its
        // edit form, whose header button and confirm then start BindPhoneActivity.
        User user = MineTest.loggedIn("9002", "");
        user.setBindAliPayAccount(true);
        AppSpUtils.saveUser(user);
        Activity alipay = MineTest.open(mainOnMeTab(), R.id.llyt_mine_bindalipay);
        MineTest.click(alipay, R.id.common_head_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        return Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(alipay).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bindPhoneWithTheIssuedCodeStoresTheMobile() {
        // Same code round trip as phone login. The number must end up both on the server record
        // and in the locally saved user.
        BindPhoneActivity bind = bindPhoneFromAlipay();
        MineTest.type(bind, R.id.login_et_username, "13900002222");
        MineTest.click(bind, R.id.tv_login_time);
        waitUntil(() -> StubServer.lastSmsCode("13900002222") != null);
        MineTest.type(bind, R.id.login_et_code, StubServer.lastSmsCode("13900002222"));
        MineTest.click(bind, R.id.login_submit);
        waitUntil(bind::isFinishing);
        assertEquals("13900002222", StubServer.store().users.get("9002").mobile);
        assertEquals("13900002222", AppSpUtils.getUser().getMobile());
    }

    @Test
    public void registerFromBindPhoneCreatesTheAccount() {
        // BindPhoneActivity is built with no intent, straight from its register link.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Activity register = MineTest.open(bind, R.id.login_register_textview);
        // "ab" is below the three-character minimum and is refused with a toast and no request, so
        // the toast can be read without waiting. Then "newreader" is sent, reusing the password
        // already typed.
        MineTest.type(register, R.id.register_et_username, "ab");
        MineTest.type(register, R.id.register_et_password, "secret1");
        MineTest.click(register, R.id.register_submit);
        assertEquals("用户名最少三位，最多二十位", ShadowToast.getTextOfLatestToast());
        MineTest.type(register, R.id.register_et_username, "newreader");
        MineTest.click(register, R.id.register_submit);
        waitUntil(register::isFinishing);
        // Searches the store by name and password, since the new user's id is not known
        // beforehand.
        assertTrue(StubServer.store().users.values().stream().anyMatch(u -> u.name.equals("newreader") && u.password.equals("secret1")));
    }

    @Test
    public void privacyAgreementShowsTheServersText() {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        Activity privacy = MineTest.open(bind, R.id.tv_login_clause);
        WebView web = privacy.findViewById(R.id.webview_privacyagree);
        // The page loads the server's HTML through loadDataWithBaseURL, and that data must match
        // the store's privacy text exactly.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(StubServer.store().privacy, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
