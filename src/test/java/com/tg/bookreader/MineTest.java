/*
 * Tests the Me tab's screens: nickname edit, recently read, cache management, the Alipay account
 * behind an SMS code, customer service, feedback, invitation code and the update check. It also
 * holds helpers that LoginTest uses. loggedIn seeds a server user and the saved login, open
 * follows a tap to the activity it starts, click spaces taps past the app's repeat-tap guards, and
 * type sets text directly. Server state lives in StubServer.store(), local state in AppSpUtils,
 * LocalRepository and the book folder, and the tests check both sides.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lkx.library.CodeEditView;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.CodeActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.adapter.BookcacheAdapter;
import com.tg.bookreader.customview.ProgressWebView;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

public class MineTest extends AppTestBase {

    /** Logs in the stand-in's user `id` (with that mobile) and stores it as the app does after a login. */
    static User loggedIn(String id, String mobile) {
        // Precondition: id must already exist in the store. Its mobile is overwritten, and the
        // token "token"+id is mapped back to id, so "9001" is known to the server as "token9001".
        Store.User su = StubServer.store().users.get(id);
        su.mobile = mobile;
        StubServer.store().tokens.put("token" + id, id);
        User user = new User();
        user.setId(id);
        user.setUser_name(su.name);
        user.setMobile(mobile);
        user.setToken("token" + id);
        // Saved as a login would save it. The User is returned so callers such as
        // bindPhoneFromAlipay can change it and save it again.
        AppSpUtils.saveUser(user);
        return user;
    }

    /** Clicks the view of the running MainActivity and builds the activity it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, int viewId) {
        // Works from any Activity, but only for plain startActivity calls; for-result starts are
        // read with getNextStartedActivityForResult instead. A class that cannot be loaded fails
        // the test with an AssertionError.
        click(from, viewId);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap as a person makes it: after the last one's guards (ButterKnife's posted one, the 500 ms one) are over. */
    static void click(Activity a, int viewId) {
        // Idling first runs the previous tap's posted work. The 600 ms sleep then clears the 500
        // ms guard with 100 ms to spare.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SystemClock.sleep(600);
        a.findViewById(viewId).performClick();
    }

    /**
     * setText runs any TextWatchers but sends no key or editor actions.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void editNicknameSavesItAndTheMeTabShowsIt() {
        // User 9001's stored name is 书虫阿杰. The edit screen loads the profile from the server, so
        // the test waits for that name before editing.
        loggedIn("9001", "");
        MainActivity main = LoginTest.mainOnMeTab();
        Activity edit = open(main, R.id.tv_bookmine_edit);
        TextView name = edit.findViewById(R.id.tv_userupdate_username);
        waitUntil(() -> name.getText().toString().equals("书虫阿杰"));
        // Tapping the name opens its edit field, and the header's right button saves it.
        click(edit, R.id.tv_userupdate_username);
        type(edit, R.id.et_userupdate_username, "夜读人");
        click(edit, R.id.common_head_right_tv);
        // The name must reach the server, then the saved user, then the Me tab label, all without
        // main being rebuilt.
        waitUntil(() -> "夜读人".equals(StubServer.store().users.get("9001").name));
        waitUntil(() -> AppSpUtils.getUser().getUser_name().equals("夜读人"));
        assertEquals("夜读人", ((TextView) main.findViewById(R.id.mine_login)).getText().toString());
    }

    @Test
    public void recentlyReadDeletesClearsAndOpensDetails() {
        for (String id : new String[]{"101", "102"}) {
            BookRecently r = new BookRecently();
            r.setBookId(id);
            r.setTitle("书" + id);
            // Time is now plus the id, so book 102 is the newer entry. The later assertions show
            // row 0 is book 102, since deleting row 0 leaves only 101.
            r.setTime(System.currentTimeMillis() + Long.parseLong(id));
            LocalRepository.getInstance().saveBookRecently(r);
        }
        Activity recently = open(LoginTest.mainOnMeTab(), R.id.llyt_mine_recentlyread);
        ListView list = recently.findViewById(R.id.recently_listview);
        // populateItems makes the ListView create its child rows, so item clicks and getChildAt
        // work without a real layout pass.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        Intent details = shadowOf(recently).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        list.getChildAt(0).findViewById(R.id.recently_item_delete).performClick();
        assertEquals(1, LocalRepository.getInstance().getBookRecently().size());
        assertEquals("101", LocalRepository.getInstance().getBookRecently().get(0).getBookId());
        // The header button and then confirm clear every entry.
        click(recently, R.id.common_head_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        assertTrue(LocalRepository.getInstance().getBookRecently().isEmpty());
    }

    @Test
    public void cacheManagementListsCachedBooksAndDeletesTheirFiles() throws IOException {
        // Each cached book is a folder root/<id>/site1 holding 1.html.
        File root = new File(FileUtils.getBookRootPath(RuntimeEnvironment.getApplication()));
        chapter(root, "101");
        chapter(root, "102");
        new File(root, "103").mkdirs(); // a folder without chapters is not listed
        Activity cache = open(LoginTest.mainOnMeTab(), R.id.llyt_mine_bookcache);
        ListView list = cache.findViewById(R.id.bookcache_listview);
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        // The item's toString is its folder name, used to confirm the folder is gone. Deletion
        // finishes asynchronously, hence the wait.
        String first = list.getAdapter().getItem(0).toString();
        list.getChildAt(0).findViewById(R.id.bookcache_item_delete).performClick();
        waitUntil(() -> !new File(root, first).exists());
        assertEquals(1, list.getAdapter().getCount());
        click(cache, R.id.common_head_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        // Clearing empties the root completely, including the unlisted 103 folder.
        assertEquals(0, root.list().length);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** The first row scrolled into view reuses one that left, and its delete removes the book it shows. */
    @Test
    public void deleteOnAScrolledCacheRowRemovesTheBookItShows() throws IOException {
        File root = new File(FileUtils.getBookRootPath(RuntimeEnvironment.getApplication()));
        // Fifteen books, more rows than fit on screen once laid out.
        for (int id = 101; id <= 115; id++) chapter(root, String.valueOf(id));
        Activity cache = open(LoginTest.mainOnMeTab(), R.id.llyt_mine_bookcache);
        ListView list = cache.findViewById(R.id.bookcache_listview);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // laid out on the screen: the rows do not all fit
        // next is the first position below the visible rows. Scrolling half a screen brings it
        // into view in a recycled row, and its child index is taken relative to the first visible
        // position.
        int next = list.getLastVisiblePosition() + 1;
        list.scrollListBy(list.getHeight() / 2);
        String shown = list.getAdapter().getItem(next).toString();
        list.getChildAt(next - list.getFirstVisiblePosition()).findViewById(R.id.bookcache_item_delete).performClick();
        // The count drops from 15 to 14, and the book removed is the one the reused row showed.
        assertEquals(14, list.getAdapter().getCount());
        assertFalse(((BookcacheAdapter) list.getAdapter()).getItemList().contains(shown));
    }

    static void chapter(File root, String bookId) throws IOException {
        File dir = new File(root, bookId + "/site1");
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "1.html"))) {
            w.write("第一章");
        }
    }

    @Test
    public void bindAlipayThenChangeItBehindTheSmsCode() {
        // The mobile is set so the later code goes to 13800001111.
        loggedIn("9001", "13800001111");
        MainActivity main = LoginTest.mainOnMeTab();
        Activity bind = open(main, R.id.llyt_mine_bindalipay);
        type(bind, R.id.et_bindalipay_username, "张三");
        type(bind, R.id.et_bindalipay_account, "13800001111");
        click(bind, R.id.tv_bindalipay_commit);
        waitUntil(bind::isFinishing);
        assertEquals("13800001111", StubServer.store().users.get("9001").alipayAccount);

        // With an account bound, the same row opens the change flow. Its header button and confirm
        // start CodeActivity for a result.
        Activity change = open(main, R.id.llyt_mine_bindalipay);
        click(change, R.id.common_head_right_tv);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure_tv).performClick();
        Intent toCode = shadowOf(change).getNextStartedActivityForResult().intent;
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, toCode).setup().get();
        waitUntil(() -> StubServer.lastSmsCode("13800001111") != null);
        // once the countdown is over, the label sends a new code
        StubServer.store().smsCodes.remove("13800001111");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(code, R.id.tv_code_code);
        waitUntil(() -> StubServer.lastSmsCode("13800001111") != null);
        CodeEditView codeView = code.findViewById(R.id.codeEditView);
        // The code is committed through the input connection as a keyboard would commit it, and a
        // complete code finishes CodeActivity.
        codeView.onCreateInputConnection(new EditorInfo()).commitText(StubServer.lastSmsCode("13800001111"), 1);
        waitUntil(code::isFinishing);
        // Each activity was built separately, so the result is handed back to the Alipay screen by
        // hand before it accepts the new account.
        shadowOf(change).receiveResult(toCode, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
        type(change, R.id.et_bindalipay_username, "李四");
        type(change, R.id.et_bindalipay_account, "lisi@example.com");
        click(change, R.id.tv_bindalipay_commit);
        waitUntil(change::isFinishing);
        assertEquals("lisi@example.com", StubServer.store().users.get("9001").alipayAccount);
        // The account changes and the server's change counter reads 1.
        assertEquals(1, StubServer.store().users.get("9001").alipayModifyCount);
    }

    @Test
    public void customerServiceLoadsTheServiceLinkWithTheInviteCode() {
        // The invite code comes from the returned user, and the service link must carry it
        // together with uid 9001.
        User user = loggedIn("9001", "");
        Activity kefu = open(LoginTest.mainOnMeTab(), R.id.llyt_mine_kefu);
        ProgressWebView web = kefu.findViewById(R.id.webview_privacyagree);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/kefu?uid=9001&invidecode=" + user.getInviteCode()));
        click(kefu, R.id.common_head_right_tv);
        // The header's right button offers a share chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(kefu).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackUnderTenCharactersIsRefusedBeforeAnyRequest() {
        Activity feedback = open(LoginTest.mainOnMeTab(), R.id.llyt_mine_feedback);
        ((TextView) feedback.findViewById(R.id.et_feedback_input)).setText("  太短了吧  ");
        click(feedback, R.id.tv_feedback_commit);
        assertEquals(feedback.getString(R.string.str_feedback_yanzheng), ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StubServer.store().feedbacks.isEmpty());
        ((TextView) feedback.findViewById(R.id.et_feedback_input)).setText("第十二章之后的目录顺序乱了");
        type(feedback, R.id.et_feedback_qq, "10001");
        click(feedback, R.id.tv_feedback_commit);
        waitUntil(() -> StubServer.store().feedbacks.size() == 1);
        assertEquals("10001", StubServer.store().feedbacks.get(0)[2]);
    }

    @Test
    public void invitationCodeBindsTheInviter() {
        MainActivity main = LoginTest.mainOnMeTab();
        // 9004's masterId is cleared so the user has no inviter. Entering 9003's invite code binds
        // 9003, and the commit button reuses the id tv_feedback_commit.
        loggedIn("9004", "");
        StubServer.store().users.get("9004").masterId = "";
        Activity invite = open(main, R.id.llyt_mine_bindcode);
        type(invite, R.id.et_invitationcode_input, StubServer.store().users.get("9003").inviteCode());
        click(invite, R.id.tv_feedback_commit);
        waitUntil(() -> "9003".equals(StubServer.store().users.get("9004").masterId));
    }

    @Test
    public void manualUpdateCheckShowsTheUpdateOnlyWhenNewer() {
        MainActivity main = LoginTest.mainOnMeTab();
        // The server's latest version is at first not newer, so only a toast appears. After 9.9.9
        // is set, a dialog shows that version name and cannot be cancelled.
        click(main, R.id.llyt_mine_updata);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        StubServer.setLatestVersion("9.9.9", "修复若干问题");
        click(main, R.id.llyt_mine_updata);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update_vname) != null);
        TextView version = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update_vname);
        assertEquals("9.9.9", version.getText().toString());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }
}
