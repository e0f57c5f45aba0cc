/*
 * Exercises BookCheckinActivity and RewardDetailsActivity against StubServer. Each test logs a
 * user in, and may seed yesterday's sign-in so that a dividend is pending. It then opens the
 * check-in screen and checks the button label, the reward page started for result, and the user
 * fields changed on the server. openCheckin waits for the ranking list and advances the clock
 * three seconds before a test reads the screen. Results from the reward page are fed back with
 * receiveResult, which makes the button update.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;


import com.tg.bookreader.activity.BookCheckinActivity;
import com.tg.bookreader.activity.RewardDetailsActivity;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** The check-in screen and claiming the sign-in dividend. */
public class CheckinTest extends AppTestBase {

    /** Signed in yesterday, so yesterday's dividend waits for this user. */
    private static void signedYesterday(Store.User su) {
        // Sets the user's last sign day and streak, and adds the id to day(-1)'s signer list;
        // computeIfAbsent creates that list when nobody else signed that day.
        Store s = StubServer.store();
        su.lastSignDay = s.day(-1);
        su.continueCount = 1;
        s.signers.computeIfAbsent(s.day(-1), k -> new ArrayList<>()).add(su.id);
    }

    private static BookCheckinActivity openCheckin() {
        BookCheckinActivity a = Robolectric.buildActivity(BookCheckinActivity.class).setup().get();
        // More than 2 entries means the list has filled past its header. The 3-second idle then
        // runs main-looper work that was posted with a delay.
        waitUntil(() -> ((ListView) a.findViewById(R.id.checkin_listview)).getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    private static TextView button(Activity a) {
        return a.findViewById(R.id.tv_checkin_checkinbtn);
    }

    /** Clicks the button and returns the reward page it opens. */
    private static Intent tapForReward(Activity a) {
        // The reward page is started for a result, so the test waits with peek before get consumes
        // the intent.
        button(a).performClick();
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RewardDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Pool, ranking and schedule; checking in opens the reward page and leaves the button checked. */
    @Test
    public void checkInOnceShowsRewardAndCheckedButton() {
        // A fresh user sees the pool figure, a header plus four ranked users, the sign-in label
        // and a 10-minute reward. Tapping signs the user in on the server for day(0).
        Store.User su = logIn("小周");
        BookCheckinActivity a = openCheckin();
        assertEquals("100.00", ((TextView) a.findViewById(R.id.rolltv_checkin)).getText().toString());
        // header + the seed users who earned dividends before today
        assertEquals(1 + 4, ((ListView) a.findViewById(R.id.checkin_listview)).getAdapter().getCount());
        assertEquals("立即签到", button(a).getText().toString());
        assertEquals("10分钟", ((TextView) a.findViewById(R.id.tv_checkin_addtime)).getText().toString());

        Intent reward = tapForReward(a);
        assertEquals("签到成功，获得10分钟阅读时长", ShadowToast.getTextOfLatestToast());
        assertEquals(StubServer.store().day(0), su.lastSignDay);
        assertTrue(StubServer.store().signers.get(StubServer.store().day(0)).contains(su.id));
        RewardDetailsActivity page = Robolectric.buildActivity(RewardDetailsActivity.class, reward).setup().get();
        assertEquals("10分钟", ((TextView) page.findViewById(R.id.tv_rewarddetail_money)).getText().toString());

        // Returning RESULT_OK from the reward page makes the screen show the checked, selected
        // state. A second tap then starts nothing, and the server time count stays at 10.
        shadowOf(a).receiveResult(reward, Activity.RESULT_OK, null);
        waitUntil(() -> button(a).getText().toString().equals("已签到"));
        assertTrue(button(a).isSelected());
        assertEquals("已连续签到1天", ((TextView) a.findViewById(R.id.tv_checkin_schedule)).getText().toString());
        button(a).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(10, su.timeCount, 0.001);
    }

    /** A pending dividend turns the button into "claim"; the reward page claims it into cash. */
    @Test
    public void claimDividendPaysYesterdaysShare() {
        Store.User su = logIn("小吴");
        signedYesterday(su);
        // The share is taken from the store before the screen opens. The page's amount is compared
        // through the 0.## pattern, which drops trailing zeros, so 2.50 prints as 2.5.
        double share = StubServer.store().dividendShare(StubServer.store().day(-1));
        BookCheckinActivity a = openCheckin();
        waitUntil(() -> button(a).getText().toString().equals("领取分红"));
        // Unlike the checked state, the claim state leaves the button unselected.
        assertFalse(button(a).isSelected());

        Intent intent = tapForReward(a);
        assertEquals(RewardType.DIVIDEND, ((Reward) intent.getSerializableExtra("data")).getRewardType());
        RewardDetailsActivity page = Robolectric.buildActivity(RewardDetailsActivity.class, intent).setup().get();
        TextView money = page.findViewById(R.id.tv_rewarddetail_money);
        waitUntil(() -> money.getText().toString().equals(new java.text.DecimalFormat("0.##").format(share) + "元"));
        // Opening the reward page claims the dividend: the share lands in cash and day(-1) in
        // claimedDays.
        assertEquals(share, su.cash, 0.001);
        assertTrue(su.claimedDays.contains(StubServer.store().day(-1)));

        // back on the check-in screen the streak can go on today
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
        waitUntil(() -> button(a).getText().toString().equals("立即签到"));
    }

    /** Button rules: a pending dividend wins over "checked"; logged out it offers to check in. */
    @Test
    public void buttonStatesFollowScheduleAndLogin() {
        Store.User su = logIn("小郑");
        signedYesterday(su);
        // Moving lastSignDay to day(0) after seeding yesterday means the user has signed in today
        // and is still owed yesterday's share.
        su.lastSignDay = StubServer.store().day(0);
        BookCheckinActivity a = openCheckin();
        waitUntil(() -> button(a).getText().toString().equals("领取分红"));

        // Clearing the stored user logs out locally, and a newly opened screen offers the plain
        // sign-in label.
        AppSpUtils.clearUser();
        BookCheckinActivity out = openCheckin();
        assertEquals("签到", button(out).getText().toString());
    }
}
