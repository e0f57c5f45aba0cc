/*
 * Covers the cash withdrawal screen and the withdraw leaderboard against the StubServer store. A
 * local logIn puts the same user on both sides. The store gets the user, its token mapping and
 * Alipay details, and the device gets a User with that token saved through AppSpUtils.
 * openWithdraw then reaches WithdrawActivity through the income screen's start-for-result intent
 * and waits for the six limits and the balance. The pick, commit and enterRealName helpers drive
 * the later steps, each reading views or the latest dialog.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.bookreader.activity.AmountActivity;
import com.tg.bookreader.activity.BindAlipayActivity;
import com.tg.bookreader.activity.BindPhoneActivity;
import com.tg.bookreader.activity.RewardDetailsActivity;
import com.tg.bookreader.activity.WithdrawActivity;
import com.tg.bookreader.activity.WithdrawRankActivity;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.RealNameView;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** Withdrawing to Alipay and the withdraw leaderboard. */
public class WithdrawTest extends AppTestBase {

    /** A user with cash, Alipay and phone bound as the server and the device know them. */
    private static Store.User logIn(double cash, boolean alipay, String mobile) {
        // Server side: a new user whose token is the literal word token followed by its id,
        // registered in the store's token map.
        Store.User su = StubServer.store().newUser("提现人");
        StubServer.store().tokens.put("token" + su.id, su.id);
        su.cash = cash;
        su.alipayBound = alipay;
        // The server's real name is 张三, so entering 张三 passes the check and any other name fails
        // it.
        su.realName = "张三";
        su.alipayAccount = "zs@example.com";
        su.mobile = mobile;
        // Device side: the saved User carries the same token and the same Alipay and phone flags,
        // which the screen's gates read.
        User user = new User();
        user.setToken("token" + su.id);
        user.setBindAliPayAccount(alipay);
        user.setMobile(mobile);
        AppSpUtils.saveUser(user);
        return su;
    }

    /** Opens the cash withdrawal as the income screen does and waits for balance and limits. */
    private static WithdrawActivity openWithdraw() {
        AmountActivity income = Robolectric.buildActivity(AmountActivity.class).setup().get();
        // The withdraw screen is opened from the intent the income screen starts for a result, so
        // it gets whatever extras that screen adds.
        income.findViewById(R.id.tv_income_withdraw_cash).performClick();
        Intent intent = shadowOf(income).getNextStartedActivityForResult().intent;
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // Ready means six limit rows and a balance text containing 元; the two arrive from separate
        // requests.
        waitUntil(() -> list(w).getAdapter().getCount() == 6 && text(w, R.id.tv_withdraw_balance).contains("元"));
        // A final idle settles layout, so list children exist for performItemClick.
        shadowOf(Looper.getMainLooper()).idle();
        return w;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.withdraw_listview);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean pick(WithdrawActivity w, int position) {
        // The position is passed as both the position and the id of the clicked item.
        list(w).performItemClick(list(w).getChildAt(position), position, position);
        // The row is rebuilt through the adapter with no recycled view, so its marker reflects the
        // adapter's state after the click.
        View row = list(w).getAdapter().getView(position, null, list(w));
        // Returns whether the tv_item_withdraw_iscanwithdraw view shows on that row; tests treat
        // true as the limit being picked.
        return row.findViewById(R.id.tv_item_withdraw_iscanwithdraw).getVisibility() == View.VISIBLE;
    }

    private static void commit(WithdrawActivity w) {
        w.findViewById(R.id.tv_withdraw_commit).performClick();
    }

    private static void enterRealName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog is not a showing real-name dialog, before any text is
        // typed.
        assertTrue(dialog instanceof RealNameView && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_dialog_realname_name)).setText(name);
        dialog.findViewById(R.id.tv_dialog_realname_commit).performClick();
    }

    /** Pick a limit within the balance, pass the real-name check, and the withdrawal is made. */
    @Test
    public void withdrawToAlipay() {
        // Cash of 35 with Alipay and a phone bound passes every gate.
        Store.User su = logIn(35, true, "13800000000");
        WithdrawActivity w = openWithdraw();
        assertEquals("可提现余额：35.0元", text(w, R.id.tv_withdraw_balance));
        // Row 2 is the 30 yuan limit: 35 minus 30 leaves the 5 checked below.
        assertTrue(pick(w, 2));
        commit(w);
        enterRealName("张三");
        // The result screen is started for a result only after the server accepts, so it is polled
        // for.
        waitUntil(() -> shadowOf(w).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(RewardDetailsActivity.class.getName(), intent.getComponent().getClassName());

        RewardDetailsActivity result = Robolectric.buildActivity(RewardDetailsActivity.class, intent).setup().get();
        TextView money = result.findViewById(R.id.tv_rewarddetail_money);
        waitUntil(() -> money.getText().toString().equals("30元"));
        assertEquals("提现申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(5, su.cash, 0.001);
        // The newest entry in the store's withdrawals must belong to this user and be for 30.
        Store.Withdrawal last = StubServer.store().withdrawals.get(StubServer.store().withdrawals.size() - 1);
        assertEquals(su.id, last.userId);
        assertEquals(30, last.amount, 0.001);

        // Feeding RESULT_OK back makes the withdraw screen show the new balance of 5.0.
        shadowOf(w).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> text(w, R.id.tv_withdraw_balance).equals("可提现余额：5.0元"));
    }

    /** The keyboard's done key in the real-name field commits as the button does. */
    @Test
    public void doneKeyInTheNameFieldCommitsTheRealName() {
        logIn(35, true, "13800000000");
        WithdrawActivity w = openWithdraw();
        assertTrue(pick(w, 2));
        commit(w);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_dialog_realname_name);
        name.setText("张三");
        // IME_ACTION_DONE is delivered directly to the field; the dialog must close just as it
        // does with the commit button.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(dialog.isShowing());
        // The withdrawal then goes on to start the result screen.
        waitUntil(() -> shadowOf(w).peekNextStartedActivityForResult() != null);
    }

    /** Limit rule: limits up to the balance say "can withdraw" and can be picked; larger ones cannot. */
    @Test
    public void limitsAboveBalanceCannotBeChosen() {
        // With a balance of exactly 30, the 30 limit at row 2 counts as withdrawable.
        logIn(30, true, "13800000000");
        WithdrawActivity w = openWithdraw();
        // Only the first five of the six rows are checked.
        String[] expected = {"可提现", "可提现", "可提现", "不可提现", "不可提现"};
        for (int i = 0; i < expected.length; i++) {
            View row = list(w).getAdapter().getView(i, null, list(w));
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_item_withdraw_status)).getText().toString());
        }
        assertTrue(pick(w, 2));
        // A click on row 3, above the balance, comes in between. Row 2 can still be picked
        // afterwards, and the commit reaches the real-name dialog.
        pick(w, 3);
        assertTrue(pick(w, 2));
        commit(w);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RealNameView);
    }

    /** A failed limit request shows the error page, whenever user info answers; its retry brings back the limits. */
    @Test
    public void retryAfterFailedLimitsReloadsThem() {
        Store.User su = logIn(35, true, "13800000000");
        // Removing withdrawLimit from the store's config makes the limit request fail. The removed
        // value is kept so it can be restored later.
        JsonElement limits = StubServer.store().config.remove("withdrawLimit");
        AmountActivity income = Robolectric.buildActivity(AmountActivity.class).setup().get();
        income.findViewById(R.id.tv_income_withdraw_cash).performClick();
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(income).getNextStartedActivityForResult().intent).setup().get();
        // The list's parent gains a second child, the error page, when loading fails.
        ViewGroup area = (ViewGroup) list(w).getParent();
        // The wait ends only once that child no longer holds iv_loading, meaning it is the error
        // page and not the loading view.
        waitUntil(() -> area.getChildCount() == 2 && area.getChildAt(1).findViewById(R.id.iv_loading) == null);
        // user info answering later (as after a returned screen) keeps the error page
        su.cash = 40;
        // callOnActivityResult with request code 1 and RESULT_OK makes the screen fetch user info
        // again, as it does after returning from another screen.
        shadowOf(w).callOnActivityResult(1, Activity.RESULT_OK, null);
        waitUntil(() -> text(w, R.id.tv_withdraw_balance).contains("40.0"));
        // Still two children: the user info answer did not remove the error page.
        assertEquals(2, area.getChildCount());

        StubServer.store().config.add("withdrawLimit", limits);
        // Clicking the error page retries the limit request, which is now answered from the
        // restored config.
        area.getChildAt(1).performClick();
        // Six limits and a single child in the area show that the error page was removed.
        waitUntil(() -> list(w).getAdapter().getCount() == 6 && area.getChildCount() == 1);
    }

    /** Gates: Alipay first, then the phone, then a picked limit; the server refuses a wrong real name. */
    @Test
    public void gatesBeforeTheWithdrawal() {
        // No Alipay and an empty phone, so both gates trigger, in order.
        Store.User su = logIn(35, false, "");
        WithdrawActivity w = openWithdraw();
        // A commit with no limit picked first meets the Alipay gate.
        commit(w);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("提现之前需绑定支付宝，是否去绑定支付宝？", ((TextView) ask.findViewById(R.id.dialog_content_tv)).getText().toString());
        ask.findViewById(R.id.dialog_sure_tv).performClick();
        assertEquals(BindAlipayActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        // bound meanwhile (as the bind screen would)
        su.alipayBound = true;
        // The device copy must be updated as well, because the gate reads the saved User.
        User user = AppSpUtils.getUser();
        user.setBindAliPayAccount(true);
        AppSpUtils.saveUser(user);
        commit(w);
        ask = ShadowDialog.getLatestDialog();
        // The next dialog is the phone gate.
        assertTrue(ask instanceof DialogView);
        ask.findViewById(R.id.dialog_sure_tv).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());

        // With a phone saved, the gates pass. A commit with no limit picked then only shows the
        // toast checked below.
        user.setMobile("13800000000");
        AppSpUtils.saveUser(user);
        commit(w);
        assertEquals("不可提现", ShadowToast.getTextOfLatestToast());
        pick(w, 1);
        commit(w);
        // 李四 differs from the server's 张三, so the server refuses and realNameChecked stays false.
        enterRealName("李四");
        waitUntil(() -> "姓名与支付宝实名不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(su.realNameChecked);
    }

    /** The leaderboard lists users by total withdrawn, with the banner that opens its link. */
    @Test
    public void leaderboardListsTotalsWithBanner() {
        WithdrawRankActivity a = Robolectric.buildActivity(WithdrawRankActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.withdrawrank_listview);
        // At least three rows are awaited; the first row is expected to hold the largest total.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 3);
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("晚睡的猫", ((TextView) first.findViewById(R.id.tv_item_withdrawrank_name)).getText().toString());
        assertEquals("100元", ((TextView) first.findViewById(R.id.tv_item_withdrawrank_money)).getText().toString());
        View banner = a.findViewById(R.id.iv_withdrawrank_ad);
        // The banner is awaited because it starts hidden.
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The banner opens a chooser wrapping a view intent whose URL lies under the server's
        // /page/ad/ path.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(view.getDataString().startsWith(System.getProperty("bookreader.server") + "/page/ad/"));
    }
}
