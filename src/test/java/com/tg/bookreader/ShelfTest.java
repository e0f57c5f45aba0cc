/*
 * Tests the shelf tab of MainActivity and its cloud sync against the stub server's store and the
 * local database. shelve() inserts books straight into the local Book table, and login() creates a
 * server user with a token and saves it on the device. start() and startMain() build activities
 * whose controllers are kept in started so that @After can destroy them. tile() forces a measure
 * and layout of the RecyclerView so that positions have views, and tileTexts() reads one text from
 * every tile. Loading, upload and delete run asynchronously, so assertions poll with waitUntil.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.activity.BookCloudActivity;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.activity.FileSystemActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.fragment.BookBoxFragment;
import com.tg.bookreader.fragment.BookCityFragment;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.DaoDbHelper;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.AppSpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** Shelf tab and the sync payload rule. */
public class ShelfTest extends AppTestBase {

    /**
     * Every controller built by start(), destroyed in order by closeScreens.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void noShelfAd() {
        // Without the SHUJIA ads, tile positions hold only books, except in tests that reset the
        // store afterwards.
        StubServer.store().ads.removeIf(a -> a.callIndex.equals("SHUJIA"));
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void shelfShowsAdThenBooksNewestFirstWithCloudMark() {
        // The reset puts the SHUJIA ads back, so position 0 becomes an ad tile.
        StubServer.reset(); // brings the shelf ads back
        shelve("101", 0, 1000);
        // Book 103 has the later time and islocal 1, so it comes right after the ad and shows the
        // cloud mark, while 101 does not.
        shelve("103", 1, 2000);
        MainActivity main = startMain();
        RecyclerView grid = shelf(main).getView().findViewById(R.id.recyclerview);
        // Two books plus one ad tile.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        List<String> adTitles = new ArrayList<>();
        for (Store.Ad a : StubServer.store().ads) if (a.callIndex.equals("SHUJIA")) adTitles.add(a.title);
        List<String> names = tileTexts(grid, R.id.item_book_name);
        // The ad chosen is not fixed, so its title only has to be one of the SHUJIA titles.
        assertTrue(adTitles.contains(names.get(0)));
        assertEquals(List.of("雾港旧案", "青石山记"), names.subList(1, 3));
        assertEquals(View.VISIBLE, tile(grid, 1).findViewById(R.id.tv_item_book_cloud).getVisibility());
        assertEquals(View.GONE, tile(grid, 2).findViewById(R.id.tv_item_book_cloud).getVisibility());

        // pull to refresh reads the shelf again
        shelve("104", 0, 3000);
        ((SmartRefreshLayout) shelf(main).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The new book has time 3000, which makes it the newest, so it lands right after the ad at
        // position 1.
        waitUntil(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals("九州行舟", tileTexts(grid, R.id.item_book_name).get(1));
    }

    @Test
    public void emptyShelfLeadsToBookCity() {
        MainActivity main = startMain();
        View shelfView = shelf(main).getView();
        // An empty shelf shows the add-book prompt.
        assertEquals(View.VISIBLE, shelfView.findViewById(R.id.llyt_addbook).getVisibility());
        click(shelfView.findViewById(R.id.tv_addbook));
        // Tapping the prompt switches to a visible book city fragment.
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BookCityFragment && !f.isHidden()));
    }

    @Test
    public void tapOpensDetailsWithoutRecordAndReaderWithIt() throws Exception {
        shelve("101", 0, 1000);
        // 102 has the later time, so it is tile 0, and only 101 gets a chapter record below.
        shelve("102", 0, 2000);
        BookSource source = new BookSource();
        source.setId("101-yuedu");
        // A chapter record with source 101-yuedu is what makes a tap on 101 open the reader
        // instead of details.
        LocalRepository.getInstance().saveBookChapter(new BookChapter("101", source));
        MainActivity main = startMain();
        RecyclerView grid = shelf(main).getView().findViewById(R.id.recyclerview);

        // Tile 0 is 102, which has no record, so it opens details.
        tile(grid, 0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", ((Book) details.getSerializableExtra("data")).getId());

        // a stored chapter record plays the cover animation, then opens the reader at its source
        Thread.sleep(250); // taps closer than 200 ms are dropped
        tile(grid, 1).performClick();
        // Two seconds of looper time let the cover animation finish and start the reader.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("101", ((Book) read.getSerializableExtra("data")).getId());
        assertEquals("101-yuedu", ((BookSource) read.getSerializableExtra("source")).getId());
        assertTrue(read.getBooleanExtra("anim", false));
    }

    @Test
    public void longPressMenuOpensDetailsUploadsAndDeletes() {
        Store.User user = login();
        // Set as if a sync had already run, which the login-sync test shows is the flag the first
        // sync sets.
        AppSpUtils.setValue(Constant.isSync, true);
        shelve("101", 0, 1000);
        shelve("102", 0, 2000);
        MainActivity main = startMain();
        RecyclerView grid = shelf(main).getView().findViewById(R.id.recyclerview);

        tile(grid, 0).performLongClick();
        // Later long presses are read through this same reference, so the menu dialog is expected
        // to be reused.
        Dialog menu = ShadowDialog.getLatestDialog();
        click(menu.findViewById(R.id.llyt_dialogcontral_detail));
        assertEquals(BookDetailsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tile(grid, 0).performLongClick();
        click(menu.findViewById(R.id.llyt_dialogcontral_addcloud));
        // The upload is complete once the server's shelf holds 102 and the local copy has islocal
        // 1.
        waitUntil(() -> user.shelf.containsKey("102") && LocalRepository.getInstance().getBook("102").getIslocal() == 1);
        // Idling lets the grid rebind before the cloud mark is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tile(grid, 0).findViewById(R.id.tv_item_book_cloud).getVisibility());
        // once in the cloud the upload row is off
        tile(grid, 0).performLongClick();
        assertFalse(menu.findViewById(R.id.llyt_dialogcontral_addcloud).isEnabled());

        // Delete removes 102 from the server shelf and from the local database, which leaves only
        // 101 on the grid.
        click(menu.findViewById(R.id.llyt_dialogcontral_delete));
        waitUntil(() -> !user.shelf.containsKey("102"));
        assertNull(LocalRepository.getInstance().getBook("102"));
        assertEquals(List.of("青石山记"), tileTexts(grid, R.id.item_book_name));
    }

    @Test
    public void loginSyncsOnceAndMenuSyncsAgainWithAtMostFiftyBooks() {
        Store.User user = login();
        shelve("101", 0, 1000);
        MainActivity main = startMain();
        // On first start after login the shelf is uploaded once and isSync is set.
        waitUntil(() -> user.shelf.containsKey("101") && AppSpUtils.getBoolValue(Constant.isSync));
        assertEquals(1, LocalRepository.getInstance().getBook("101").getIslocal());

        // 55 books: the menu's sync sends the 50 newest
        for (int i = 0; i < 55; i++) {
            Store.Book b = new Store.Book();
            b.id = String.valueOf(9000 + i);
            StubServer.store().books.add(b);
            shelve(b.id, 0, 5000 + i);
        }
        BookBoxFragment shelf = shelf(main);
        ((SmartRefreshLayout) shelf.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The refresh above loads the 55 new books onto the shelf before the sync is chosen from
        // the more menu.
        click(shelf.getView().findViewById(R.id.iv_head_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cloud));
        // Trace: the 50 newest are 9005 to 9054, and with 101 already in the cloud the server
        // holds 51 books.
        waitUntil(() -> user.shelf.size() == 51 && LocalRepository.getInstance().getBook("9005").getIslocal() == 1);
        // 9004 is the 51st newest, so it is left out of the send.
        assertFalse(user.shelf.containsKey("9004"));
        assertTrue(user.shelf.containsKey("9054"));
        // only the books sent take the cloud mark
        assertEquals(0, LocalRepository.getInstance().getBook("9004").getIslocal());
    }

    @Test
    public void shelfMenuImportsAndGatesCloudItemsBehindLogin() {
        MainActivity main = startMain();
        View more = shelf(main).getView().findViewById(R.id.iv_head_more);
        click(more);
        // Import works without a login and opens the file browser.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_import));
        assertEquals(FileSystemActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(more);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_export));
        // Without a login the export item only shows a toast and starts no screen.
        assertEquals("登录后才能同步云书架", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After login the same item opens the cloud shelf.
        login();
        click(more);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_export));
        assertEquals(BookCloudActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cloudShelfRestoresABookToTheLocalShelf() {
        Store.User user = login();
        AppSpUtils.setValue(Constant.isSync, true);
        user.shelf.put("101", 1000L);
        user.shelf.put("103", 2000L);
        // Both books are in the cloud but only 101 is local; rows list 103 (time 2000) before 101,
        // so 103 is offered for adding.
        shelve("101", 1, 1000);
        MainActivity main = startMain();
        // Main stays alive while the cloud screen runs, so main's shelf can be checked after the
        // add.
        BookCloudActivity cloud = start(BookCloudActivity.class);
        ListView list = cloud.findViewById(R.id.bookcloud_list_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).populateItems();
        TextView add103 = list.getChildAt(0).findViewById(R.id.tv_item_bookcloud_addbox);
        assertEquals("加入书架", add103.getText().toString());
        assertEquals("已在书架", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_bookcloud_addbox)).getText().toString());

        // Adding 103 changes its row label and puts it on the local shelf ahead of 101.
        click(add103);
        shadowOf(list).populateItems();
        assertEquals("已在书架", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_bookcloud_addbox)).getText().toString());
        RecyclerView grid = shelf(main).getView().findViewById(R.id.recyclerview);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("雾港旧案", "青石山记"), tileTexts(grid, R.id.item_book_name));
    }

    // ---- helpers
    /** Clicks and lets the posted work (and ButterKnife's click guard) run. */
    static void click(View v) {
        v.performClick();
        // Idling runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity startMain() {
        // Granting Constant.permsPermission before setup lets MainActivity start as if the user
        // had allowed those permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        return start(MainActivity.class);
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        started.add(c);
        // Idling runs what setup posted, such as the first shelf load, before views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static BookBoxFragment shelf(MainActivity main) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookBoxFragment) return (BookBoxFragment) f;
        }
        // Fails the test when MainActivity holds no shelf fragment.
        throw new AssertionError("no shelf fragment");
    }

    /** A logged-in user of the stand-in, stored on the device as the app stores it. */
    static Store.User login() {
        Store.User u = StubServer.store().newUser(null);
        // The token string "token" plus the user id is mapped to that id on the server, and the
        // same string is saved on the device below.
        StubServer.store().tokens.put("token" + u.id, u.id);
        User user = new User();
        user.setId(u.id);
        user.setToken("token" + u.id);
        AppSpUtils.saveUser(user);
        return u;
    }

    /** Puts a stand-in book on the local shelf with the given cloud flag and time. */
    static void shelve(String id, int islocal, long time) {
        // The book is looked up in the store so the local row's title, author and status match
        // what the server has.
        Store.Book b = StubServer.store().book(id);
        DaoDbHelper.getInstance().getSession().getBookDao().insert(
                new Book(id, b.title, b.author, b.zhaiyao, "", b.book_status, "", islocal, time));
    }

    private static View tile(RecyclerView grid, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring at an exact 1080x1920 and then laying out makes the layout manager create
        // views for the positions that fit; findViewByPosition returns null for any position
        // outside that area.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.getLayoutManager().findViewByPosition(i);
    }

    private static List<String> tileTexts(RecyclerView grid, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter position, so it relies on every tile fitting inside the 1080x1920
        // layout from tile().
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) tile(grid, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
