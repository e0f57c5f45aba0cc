/*
 * Checks the income screen AmountActivity and the screens it opens against StubServer. Each test
 * logs in a user, edits that user's Store record, then opens the screen and waits for the server's
 * answer. Assertions read both the views and the Store record, confirming that the request reached
 * the server and that the screen shows the response. Dialog and toast text come from ShadowDialog
 * and ShadowToast, which report only the latest one shown.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tg.bookreader.activity.AmountActivity;
import com.tg.bookreader.activity.AmountDetailActivity;
import com.tg.bookreader.activity.WithdrawDetailActivity;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** Income: balances, exchanging reading time, the logs and sharing income. */
public class IncomeTest extends AppTestBase {

    private static AmountActivity openIncome() {
        // Waits on the ratio description because that label fills only when the server's response
        // arrives; every test reading other fields depends on this wait.
        AmountActivity a = Robolectric.buildActivity(AmountActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tv_income_withdraw_time_desc).length() > 0);
        return a;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps "exchange time" and returns the confirm dialog's text. */
    private static String askExchange(AmountActivity a) {
        // Reads the latest dialog, so nothing else may open a dialog between the tap and the read;
        // confirm then presses that same dialog.
        a.findViewById(R.id.tv_income_withdraw_time).performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
    }

    /** Cash, commission, reading time and the exchange ratio from the server. */
    @Test
    public void balancesShowTheServersAmounts() {
        // The fields are set after logIn but before openIncome, so the first load returns them.
        Store.User su = logIn("钱多多");
        su.cash = 6.5;
        su.commission = 1.25;
        su.timeCount = 42;
        AmountActivity a = openIncome();
        // Amounts print without trailing zeros: 6.5, 1.25 and 42.
        assertEquals("6.5", text(a, R.id.tv_income_amount_cash));
        assertEquals("1.25", text(a, R.id.tv_income_amount_commission));
        assertEquals("42", text(a, R.id.tv_income_amount_time));
        assertEquals("兑换比例：500分钟兑换1元", text(a, R.id.tv_income_withdraw_time_desc));
    }

    /** After confirming, the cash shown rises by time / (ratio / 100) cents and the time left is shown. */
    @Test
    public void exchangeTimeRaisesCash() {
        Store.User su = logIn("时间多");
        su.cash = 1;
        su.timeCount = 1234;
        AmountActivity a = openIncome();
        // Worked numbers: 500 minutes per yuan is 5 minutes per cent, so 1234 minutes are spent in
        // whole 5-minute steps. That gives 1230 minutes for 246 cents (2.46 yuan), leaves 4
        // minutes, and lifts cash from 1 to 3.46.
        assertEquals("当前阅读时长1234.0分钟，将用1230分钟兑换2.46元，确认兑换吗？", askExchange(a));
        confirm();
        // The cash label changes only after the exchange response, hence the wait before reading
        // the other results.
        waitUntil(() -> text(a, R.id.tv_income_amount_cash).equals("3.46"));
        assertEquals("4", text(a, R.id.tv_income_amount_time));
        assertEquals("兑换成功，获得2.46元", ShadowToast.getTextOfLatestToast());
        // The Store is checked too, proving the server applied the exchange and not the screen
        // alone.
        assertEquals(3.46, su.cash, 0.001);
        assertEquals(4, su.timeCount, 0.001);
    }

    /** Exchange rule: with no reading time there is nothing to exchange. */
    @Test
    public void noTimeNoExchange() {
        // With zero time the tap shows a toast and opens no confirm dialog.
        logIn("没时间").timeCount = 0;
        AmountActivity b = openIncome();
        b.findViewById(R.id.tv_income_withdraw_time).performClick();
        assertEquals("暂无可兑换的阅读时长", ShadowToast.getTextOfLatestToast());
    }

    /** Cash and time logs, and the withdraw history paged ten at a time. */
    @Test
    public void logsAndWithdrawHistoryArePaged() {
        Store.User su = logIn("记账人");
        // 500 minutes is exactly one ratio step, so the exchange below yields 1 yuan and leaves
        // one entry in each of the cash and time logs.
        su.timeCount = 500;
        // Twelve withdrawals, so the history needs a second page of ten.
        for (int i = 0; i < 12; i++) StubServer.store().withdraw(su, 1, 10, "提现到支付宝");
        AmountActivity a = openIncome();
        askExchange(a);
        confirm();
        waitUntil(() -> text(a, R.id.tv_income_amount_cash).equals("1"));

        a.findViewById(R.id.tv_income_cashdetails).performClick();
        // AmountDetailActivity serves both logs, and which log it shows depends on the intent the
        // income screen started.
        AmountDetailActivity cash = Robolectric.buildActivity(AmountDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView cashList = cash.findViewById(R.id.cashdetail_listview);
        waitUntil(() -> cashList.getAdapter().getCount() == 1);
        assertEquals("现金明细", text(cash, R.id.common_head_title));
        a.findViewById(R.id.tv_income_timedetails).performClick();
        AmountDetailActivity time = Robolectric.buildActivity(AmountDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView timeList = time.findViewById(R.id.cashdetail_listview);
        waitUntil(() -> timeList.getAdapter().getCount() == 1);

        a.findViewById(R.id.tv_income_amount_cash_withdraw).performClick();
        Intent history = shadowOf(a).getNextStartedActivity();
        WithdrawDetailActivity w = Robolectric.buildActivity(WithdrawDetailActivity.class, history).setup().get();
        ListView list = w.findViewById(R.id.withdrawdetail_listview);
        // The first page holds 10 rows. onLoadMore is called directly with the refresh layout, and
        // the second page adds the remaining 2.
        waitUntil(() -> list.getAdapter().getCount() == 10);
        w.onLoadMore(w.findViewById(R.id.refreshLayout));
        waitUntil(() -> list.getAdapter().getCount() == 12);
    }

    /** Sharing to Moments; WeChat's answer through WXEntryActivity posts the result and earns the minutes. */
    @Test
    public void shareIncomeReportsToServer() {
        Store.User su = logIn("晒单王");
        AmountActivity a = openIncome();
        // until the share image is built a tap only says the link is being fetched
        waitUntil(() -> {
            // The toast count is reset before every tap, so the loop ends on the first tap that
            // shows no toast at all.
            ShadowToast.reset();
            a.findViewById(R.id.tv_income_amount_share).performClick();
            return ShadowToast.shownToastCount() == 0;
        });

        // WXEntryActivity is built with an empty intent and then handed a success response
        // directly.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        wx.onResp(resp);
        waitUntil(() -> "分享成功，获得2分钟阅读时长".equals(ShadowToast.getTextOfLatestToast()));
        // The server stamps the share with day(0) and grants 2 minutes to a user who starts at 0.
        assertEquals(StubServer.store().day(0), su.lastShareDay);
        assertEquals(2, su.timeCount, 0.001);
    }
}
