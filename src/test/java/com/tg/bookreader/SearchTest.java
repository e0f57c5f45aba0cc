/*
 * Exercises the search screen end to end against the stub server and the local repository. Tests
 * open SearchActivity either from an intent captured from MainActivity or directly through open().
 * They enter keywords through searchFor() and poll with waitUntil until results or the error page
 * appear. The controller field holds the single open search screen so that the @After hook can
 * tear it down. titles() and text() read row text after the shadow list has created its child
 * views.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.activity.SearchActivity;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;
import com.tg.bookreader.model.local.LocalRepository;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bookserver.Store;
import bookserver.StubServer;

/** Search: opening it, searching, its retry after an error and the history of 20 newest, de-duplicated. */
public class SearchTest extends AppTestBase {

    /**
     * Set by the first test or by open(), and left null when a test never opens search, which
     * closeScreen checks for.
     */
    private ActivityController<SearchActivity> controller;

    @After
    public void closeScreen() {
        // Runs the lifecycle down to destroy so that no search screen outlives its test.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void hotListThenKeywordSearchSavesHistoryAndOpensDetails() {
        // the shelf's search icon and the book city's search bar both open search
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        // One MainActivity checks both entry points, and the intent from the shelf is kept to open
        // the search screen later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShelfTest.click(main.get().findViewById(R.id.iv_head_search));
        Intent fromShelf = shadowOf(main.get()).getNextStartedActivity();
        ((CommonTabLayout) main.get().findViewById(R.id.tab_menu)).setCurrentTab(1);
        // Tab 1 is shown first so that the book city's search bar exists and can be clicked.
        ShelfTest.click(main.get().findViewById(R.id.bookcity_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Main is destroyed here because closeScreen only tears down the search controller.
        main.pause().stop().destroy();
        controller = Robolectric.buildActivity(SearchActivity.class, fromShelf).setup();
        SearchActivity search = controller.get();
        AbsListView hot = search.findViewById(R.id.search_gridview);
        // The hot list loads asynchronously, and the test expects eight entries.
        waitUntil(() -> hot.getAdapter().getCount() == 8);
        // populateItems makes the AbsListView create its child rows, so getChildAt returns views
        // without a real layout pass.
        shadowOf(hot).populateItems();
        assertEquals("青石山记", text(hot.getChildAt(0), R.id.item_search_name));

        AbsListView results = searchFor(search, "云岫");
        waitUntil(() -> results.getAdapter().getCount() == 2);
        // Both matching books are listed in this order, and the one search adds exactly one
        // history entry.
        assertEquals(List.of("青石山记", "灯下听雨"), titles(results));
        assertEquals(1, LocalRepository.getInstance().getSearchHistory().size());

        // Position 1 is the second result, whose Book extra must carry id 102.
        results.performItemClick(results.getChildAt(1), 1, 1);
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", ((Book) details.getSerializableExtra("data")).getId());
    }

    @Test
    public void errorPageRetrySearchesAgain() {
        // A Book with no fields set is added to the store, and while it is there the search is
        // expected to end on the timeout page.
        Store.Book broken = new Store.Book();
        StubServer.store().books.add(broken);
        SearchActivity search = open();
        searchFor(search, "雾港");
        // The parent holds the result area and, as a second child, the loading or timeout overlay.
        ViewGroup resultArea = (ViewGroup) search.findViewById(R.id.refreshLayoutResult).getParent();
        // the loading page gives way to the timeout page
        waitUntil(() -> resultArea.getChildCount() == 2 && resultArea.getChildAt(1).findViewById(R.id.iv_loading) == null);

        // Removing the broken book lets the retry succeed.
        StubServer.store().books.remove(broken);
        // Clicking the timeout overlay runs the search again.
        ShelfTest.click(resultArea.getChildAt(1));
        AbsListView results = search.findViewById(R.id.search_result_listview);
        waitUntil(() -> results.getAdapter().getCount() == 1);
        // After a successful retry the overlay is gone, which leaves the parent with a single
        // child.
        assertEquals(1, resultArea.getChildCount());
    }

    @Test
    public void historyKeepsTheTwentyNewestOnceEachAndClears() {
        // Twenty-one entries are saved with rising times from 1000 to 1020, so the oldest one is
        // the keyword ending in 0.
        for (int i = 0; i < 21; i++) LocalRepository.getInstance().saveSearchHistory(new SearchHistory("词" + i, 1000 + i));
        SearchActivity search = open();
        // Searching a keyword that is already saved should move it to the front rather than add a
        // duplicate.
        searchFor(search, "词3");
        // Waits for the overlay that follows a search, so the history has been updated before it
        // is read.
        waitUntil(() -> ((ViewGroup) search.findViewById(R.id.refreshLayoutResult).getParent()).getChildCount() == 2);
        // Clicking clear while results are shown brings back the history chips that are checked
        // below.
        ShelfTest.click(search.findViewById(R.id.search_delete_text));
        ViewGroup chips = search.findViewById(R.id.search_flawlayout);
        // Trace: the re-searched keyword ending in 3 is newest, then 20 down to 4, then 2 and 1,
        // which makes twenty chips; the entry ending in 0 falls out.
        assertEquals(20, chips.getChildCount());
        assertEquals("词3", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("词20", ((TextView) chips.getChildAt(1)).getText().toString());
        assertEquals("词1", ((TextView) chips.getChildAt(19)).getText().toString());

        // Clearing empties both the chip view and the stored history.
        ShelfTest.click(search.findViewById(R.id.search_delete_history));
        assertEquals(0, chips.getChildCount());
        assertEquals(0, LocalRepository.getInstance().getSearchHistory().size());

        // the clear button over the open panel clears what was typed
        EditText box = search.findViewById(R.id.search_edite_text);
        box.setText("雾");
        ShelfTest.click(search.findViewById(R.id.search_delete_text));
        assertEquals("", box.getText().toString());
    }

    // ---- helpers

    private SearchActivity open() {
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // Idling the main looper runs the work the screen posted during setup before the test
        // reads views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Types the keyword and taps "search". */
    private static AbsListView searchFor(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_edite_text)).setText(keyword);
        // Returns the result list before any results arrive, so callers wait on its adapter.
        ShelfTest.click(search.findViewById(R.id.search_search_text));
        return search.findViewById(R.id.search_result_listview);
    }

    private static List<String> titles(AbsListView list) {
        // Rows must be created before getChildAt can read them.
        shadowOf(list).populateItems();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.item_searchresult_name));
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
