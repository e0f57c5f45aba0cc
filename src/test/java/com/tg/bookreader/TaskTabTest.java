/*
 * Drives the tasks tab of MainActivity against data prepared in the StubServer store. Each test
 * first sets up a user with logIn and store fields. Then openTasks builds the activity, switches
 * to the tab and waits for its data. Helpers find the BookTaskFragment, locate task rows in the
 * expandable list and read which activity was started next. The controller field carries the
 * activity from openTasks to the @After teardown. Queued started intents are drained before any
 * click whose result is checked, so earlier starts are not mistaken for it.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.activity.AmountActivity;
import com.tg.bookreader.activity.BindPhoneActivity;
import com.tg.bookreader.activity.BookCheckinActivity;
import com.tg.bookreader.activity.HelperActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.activity.PlaygameMakeMoney;
import com.tg.bookreader.activity.RecruitActivity;
import com.tg.bookreader.activity.RewardDetailsActivity;
import com.tg.bookreader.activity.UserUpdateActivity;
import com.tg.bookreader.activity.WithdrawRankActivity;
import com.tg.bookreader.customview.dialog.GoldView;
import com.tg.bookreader.customview.dialog.TrioView;
import com.tg.bookreader.customview.dialog.TrioViewMoney;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.fragment.BookCityFragment;
import com.tg.bookreader.fragment.BookTaskFragment;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.MacUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** The Tasks tab: dashboard, header check-in, task list, game page, header shortcuts. */
@Config(qualifiers = "w400dp-h1600dp")
public class TaskTabTest extends AppTestBase {

    /**
     * Set only by openTasks; it stays null in tests that never open the main screen, which the
     * teardown checks.
     */
    private ActivityController<MainActivity> controller;

    /** Ends the screen so its fragments leave the event bus before the next test. */
    @After
    public void closeMain() {
        // The lifecycle is walked in the order pause, stop, destroy, so each callback runs as it
        // would on a device.
        if (controller != null) controller.pause().stop().destroy();
    }

    private MainActivity openTasks() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(3);
        // The pool amount appearing with its currency sign signals that the fragment has loaded;
        // callers read the other views only after this.
        waitUntil(() -> text(main, R.id.tv_booktask_gold).startsWith("¥"));
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static BookTaskFragment fragment(MainActivity main) {
        // Returns the first BookTaskFragment the support manager holds. An AssertionError fails
        // the test when the tab was never created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookTaskFragment) return (BookTaskFragment) f;
        }
        throw new AssertionError("no tasks fragment");
    }

    /** The row of a task in the list (its group view, or its child view with the start button). */
    private static View row(MainActivity main, BookTask task, boolean child) {
        ExpandableListView lv = main.findViewById(R.id.exlv_booktask);
        // The group position equals the task's ordinal, so expanding that group reveals its child
        // row with the start button.
        if (child) lv.expandGroup(task.ordinal());
        // Idling lets the list lay out the expanded child before its children are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        // Only rows currently laid out are children of the list view, so a row off screen is not
        // found. The tall screen qualifier on the class gives the rows room.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View v = lv.getChildAt(i);
            View start = v.findViewById(R.id.booktask_item_chile_start);
            TextView title = v.findViewById(R.id.booktask_item_title);
            // Child rows are matched by the start button's tag being the very enum constant. Group
            // rows are matched by title text equal to the task's title.
            if (child ? start != null && start.getTag() == task : title != null && title.getText().equals(task.getTitle())) return v;
        }
        throw new AssertionError("no row for " + task);
    }

    private static void start(MainActivity main, BookTask task) {
        row(main, task, true).findViewById(R.id.booktask_item_chile_start).performClick();
        // The idle runs whatever the click posted, such as toasts or fragment switches, before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean finishedShown(MainActivity main, BookTask task) {
        View row = row(main, task, false);
        // Finished means the status view shows and the amount view is gone; both must hold.
        return row.findViewById(R.id.booktask_item_status).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.booktask_item_addmoney).getVisibility() == View.GONE;
    }

    private static String nextStarted(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Pops the next started intent and returns null when the queue is empty, which is what
        // ends the drain loops.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Ticker, bonus pool, the user's name, code and money, and the sign-in schedule. */
    @Test
    public void dashboardShowsTickerPoolUserAndSchedule() {
        Store.User su = logIn("小明");
        // Values are set on the server-side user before the tab loads, so the header must show
        // what the server returns.
        su.cash = 12.5;
        su.commission = 3.2;
        su.timeCount = 88;
        MainActivity main = openTasks();
        // Cash is awaited alone; the commission and time fields are then checked at once, as they
        // are expected from the same answer.
        waitUntil(() -> text(main, R.id.view_head_booktask_cash_tv).equals("12.5"));
        assertEquals("3.2", text(main, R.id.view_head_booktask_commission_tv));
        assertEquals("88", text(main, R.id.view_head_booktask_time_tv));
        assertEquals("¥100.00", text(main, R.id.tv_booktask_gold));
        assertEquals("小明", text(main, R.id.tv_booktask_name));
        // The code view need only contain the invite code, which leaves room for surrounding text.
        assertTrue(text(main, R.id.tv_booktask_code).contains(su.inviteCode()));
        waitUntil(() -> text(main, R.id.tv_autotext).matches("恭喜.+成功提现\\d+元"));
        assertEquals("已连续签到0天", text(main, R.id.tv_booktask_schedule));
        assertEquals("10分钟", text(main, R.id.tv_booktask_checkin_addtime));
        assertEquals("签到", text(main, R.id.tv_booktask_checkin));
        // the user data the tab fetched is kept on the device with the same token
        assertEquals(12.5f, AppSpUtils.getUser().getCashAmount(), 0.001);
        assertEquals("token" + su.id, AppSpUtils.getUser().getToken());
    }

    /** The ticker keeps its last entry when a pull-to-refresh brings no withdrawals while a move is posted. */
    @Test
    public void tickerMovePostedBeforeARefreshWithNoWithdrawalsKeepsItsText() {
        logIn("小明");
        MainActivity main = openTasks();
        TextView ticker = main.findViewById(R.id.tv_autotext);
        waitUntil(() -> ticker.getText().toString().matches("恭喜.+成功提现\\d+元"));
        String shown = ticker.getText().toString();
        // Emptying the store's withdrawals makes the next refresh return none.
        StubServer.store().withdrawals.clear();
        ((SmartRefreshLayout) fragment(main).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The fragment's private data list is read by reflection through ReaderTest.field. Its
        // emptying shows that the refresh answer has been applied.
        waitUntil(() -> ((List<?>) ReaderTest.field(fragment(main), "data")).isEmpty());
        // the move the timer posted before the answer came runs now
        ((Runnable) ReaderTest.field(fragment(main), "updateText")).run();
        // The idle lets anything the runnable posted run before the ticker text is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, ticker.getText().toString());
    }

    /** Logged out: placeholders, and the novice red packet offered once. */
    @Test
    public void loggedOutShowsPlaceholdersAndOffersTheNovicePacket() {
        // There is no logIn call here, so the tab loads with no user.
        MainActivity main = openTasks();
        assertEquals("9999", text(main, R.id.view_head_booktask_time_tv));
        assertEquals("签到", text(main, R.id.tv_booktask_checkin));
        Dialog trio = ShadowDialog.getLatestDialog();
        assertTrue(trio instanceof TrioView && trio.isShowing());
        // The stored isTrio flag is expected to be true once the packet dialog has been offered.
        assertTrue(AppSpUtils.getBoolValue(Constant.isTrio));
    }

    /** The header button checks in once; the stand-in refuses a second check-in with its message. */
    @Test
    public void headerCheckinChecksInOnce() {
        Store.User su = logIn("小红");
        MainActivity main = openTasks();
        waitUntil(() -> text(main, R.id.tv_booktask_schedule).equals("已连续签到0天"));
        // Drains intents started while loading, so the reward screen checked below is the next one
        // in the queue.
        while (nextStarted(main) != null) { }
        TextView button = main.findViewById(R.id.tv_booktask_checkin);
        button.performClick();
        // The label change to 已签到 marks the check-in answer as applied.
        waitUntil(() -> button.getText().toString().equals("已签到"));
        assertTrue(button.isSelected());
        Intent reward = shadowOf(main).getNextStartedActivity();
        assertEquals(RewardDetailsActivity.class.getName(), reward.getComponent().getClassName());
        // The reward screen receives a Serializable Reward under the key data, carrying its type
        // and amount.
        Reward r = (Reward) reward.getSerializableExtra("data");
        assertEquals(RewardType.CHECKIN, r.getRewardType());
        assertEquals("10分钟", r.getAmount());
        // The server records today as the last sign day and credits 10 minutes, matching the 10分钟
        // shown before the tap.
        assertEquals(StubServer.store().day(0), su.lastSignDay);
        assertEquals(10, su.timeCount, 0.001);
        // a tap on the checked button sends nothing; a second check-in is refused by the server
        button.performClick();
        // getCheckin is called directly to send the request that the checked button no longer
        // sends.
        fragment(main).getCheckin();
        waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 1, so the refused request did not add a day.
        assertEquals(1, su.continueCount);
    }

    /** Each task's status from the server and what its start button opens. */
    @Test
    public void taskListShowsStatusAndStartsEachTask() {
        Store.User su = logIn("阿飞");
        MainActivity main = openTasks();
        // the novice red packet is offered at once while unfinished; opening it pays it out
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TrioView);
        // Tapping the packet's gold image is expected to replace it with the money dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_trio_logingetgold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog money = ShadowDialog.getLatestDialog();
        assertTrue(money instanceof TrioViewMoney);
        waitUntil(() -> ((TextView) money.findViewById(R.id.tv_trio_money)).getText().toString().equals("获得1.88元"));
        // Server cash after the packet is 1.88, matching the 获得1.88元 shown.
        assertEquals(1.88, su.cash, 0.001);
        // After the payout, THREE is expected to show as finished while SIX stays open.
        waitUntil(() -> finishedShown(main, BookTask.THREE));
        assertFalse(finishedShown(main, BookTask.SIX));
        while (nextStarted(main) != null) { }

        // Start clicks are checked one at a time. nextStarted pops each intent, so every assert
        // sees only that click's result.
        start(main, BookTask.FOUR);
        assertEquals(RecruitActivity.class.getName(), nextStarted(main));
        start(main, BookTask.SIX);
        assertEquals(BindPhoneActivity.class.getName(), nextStarted(main));
        start(main, BookTask.ELEVEN);
        assertEquals(AmountActivity.class.getName(), nextStarted(main));
        start(main, BookTask.THREE);
        assertEquals("任务已完成", ShadowToast.getTextOfLatestToast());
        start(main, BookTask.NINE);
        // NINE starts no activity; instead the book city fragment must be present and not hidden.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BookCityFragment && !f.isHidden()));
    }

    /** The game entry shows when the server says so and opens the page with token and device id. */
    @Test
    public void playGameOpensWebPageWithTokenAndDevice() {
        Store.User su = logIn("游戏迷");
        MainActivity main = openTasks();
        View entry = main.findViewById(R.id.llyt_booktask_wyxzxj);
        // The entry starts hidden and is awaited until it becomes visible.
        waitUntil(() -> entry.getVisibility() == View.VISIBLE);
        while (nextStarted(main) != null) { }
        entry.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Expected URL: the server base from the bookreader.server system property plus
        // /page/game, with the token, the device id from MacUtils and deviceType=android. For
        // example, user id 7 gives token=token7.
        String url = System.getProperty("bookreader.server") + "/page/game?token=token" + su.id
                + "&deviceid=" + MacUtils.getUniqueDeviceNum(main) + "&deviceType=android";
        assertEquals(url, intent.getStringExtra("data"));
        // The game screen is built from the very intent the tab started, so the URL reaches it
        // through the data extra.
        PlaygameMakeMoney game = Robolectric.buildActivity(PlaygameMakeMoney.class, intent).setup().get();
        WebView web = game.findViewById(R.id.webview_privacyagree);
        // The WebView must have loaded exactly that URL.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The header shortcuts, and the dividend dialog that leads to the check-in screen. */
    @Test
    public void headerShortcutsOpenTheirScreens() {
        Store.User su = logIn("老李");
        // signed in yesterday: that day's dividend is waiting
        Store s = StubServer.store();
        // Yesterday as the last sign day, a streak of one, and the user on yesterday's signer list
        // together set up a dividend for that day.
        su.lastSignDay = s.day(-1);
        su.continueCount = 1;
        // computeIfAbsent creates yesterday's signer list when it has no entry yet.
        s.signers.computeIfAbsent(s.day(-1), k -> new java.util.ArrayList<>()).add(su.id);
        MainActivity main = openTasks();
        // the novice red packet may pop up too, so the dividend dialog is looked up among those shown
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof GoldView));
        Dialog gold = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof GoldView).findFirst().get();
        while (nextStarted(main) != null) { }
        // Commit on the dividend dialog is expected both to dismiss it and to open the check-in
        // screen.
        gold.findViewById(R.id.tv_dialog_gold_commit).performClick();
        assertFalse(gold.isShowing());
        assertEquals(BookCheckinActivity.class.getName(), nextStarted(main));

        // ids and screens are parallel arrays: a click on ids[i] must start screens[i], so the
        // helper text opens HelperActivity.
        int[] ids = {R.id.llyt_booktask_checkin, R.id.tv_booktask_helper, R.id.llyt_booktask_cashout,
                R.id.iv_head_booktask_photo, R.id.view_head_booktask_ammout};
        Class<?>[] screens = {BookCheckinActivity.class, HelperActivity.class, WithdrawRankActivity.class,
                UserUpdateActivity.class, AmountActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            // nextStarted pops each intent, so a missing start fails at its own index.
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }
}
