/*
 * Robolectric tests for the book city tab's channel pages, the categories tab's paged list and the
 * rankings screen, all reading books from the stub server's store. Screens are opened through
 * start, which records their controllers so that closeScreens ends them after the test. The
 * helpers read titles from the rendered view tree: names reads one module's grid, and rankTitles
 * reads the visible rank list. pullUp drags a list's container as a finger would, to ask for the
 * next page.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tg.bookreader.activity.BookRanksActivity;
import com.tg.bookreader.activity.BookSortActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.model.bean.dbmodel.Book;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import bookserver.Store;
import bookserver.StubServer;

/** Book city, categories and rankings and the paging rule. */
public class BookCityTest extends AppTestBase {

    /**
     * Controllers in start order; the rankings test recreates the last one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // JUnit runs this before the base class's freshDevice, so every screen is paused, stopped
        // and destroyed before the singletons are dropped.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void channelsShowFourModulesRefreshOneAndSwitchToGirls() {
        MainActivity main = startMain();
        // Tab child 1 is the book city.
        click(((ViewGroup) main.findViewById(R.id.tab_menu)).getChildAt(1));
        ViewPager pager = main.findViewById(R.id.vp_bookcity);
        // Six channel pages are expected, and each page carries four modules: hot, finished,
        // ongoing and updated.
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        View boys = page(pager, 0);
        waitUntil(() -> names(boys, R.id.table_booktype_hot).size() == 4);
        assertEquals(List.of("青石山记", "雾港旧案", "九州行舟", "灯下听雨"), names(boys, R.id.table_booktype_hot));
        assertEquals(List.of("雾港旧案", "灯下听雨"), names(boys, R.id.table_booktype_over));
        assertEquals(List.of("九州行舟", "青石山记"), names(boys, R.id.table_booktype_lianzai));
        assertEquals(List.of("九州行舟", "青石山记", "灯下听雨", "雾港旧案"), names(boys, R.id.table_booktype_update));

        // "换一换" on the hot module brings its next batch
        click(boys.findViewById(R.id.table_booktype_hot).findViewById(R.id.booktypemodeule_refresh));
        // After a refresh the hot module shows its next batch, so a different title leads.
        waitUntil(() -> names(boys, R.id.table_booktype_hot).get(0).equals("雾港旧案"));

        // a cover opens the book's details
        SystemClock.sleep(600);
        click(((ViewGroup) boys.findViewById(R.id.table_booktype_hot).findViewById(R.id.booktypemodeule_grid)).getChildAt(0));
        Intent details = shadowOf(main).getNextStartedActivity();
        // The first cover of the refreshed batch is the book with id 103.
        assertEquals("103", ((Book) details.getSerializableExtra("data")).getId());

        // The girls' button toggles: the first tap goes to page 1 and the second tap returns to
        // page 0.
        click(main.findViewById(R.id.bookcity_girl));
        assertEquals(1, pager.getCurrentItem());
        View girls = page(pager, 1);
        waitUntil(() -> names(girls, R.id.table_booktype_hot).size() == 4);
        assertEquals("落梅折枝", names(girls, R.id.table_booktype_hot).get(0));
        click(main.findViewById(R.id.bookcity_girl));
        assertEquals(0, pager.getCurrentItem());

        // back to the girls' channel from a far one: its page comes back with its own books
        pager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.bookcity_girl));
        assertEquals("落梅折枝", names(page(pager, 1), R.id.table_booktype_hot).get(0));
    }

    @Test
    public void categoriesOpenAPagedListThatEndsOnAShortPage() {
        // Adds ten boy books in category 3. Together with the store's existing books in that
        // category, the list totals 12: a full first page of 10 and a short page of 2.
        for (int i = 0; i < 10; i++) {
            Store.Book b = new Store.Book();
            b.id = String.valueOf(9100 + i);
            b.title = "加书" + i;
            b.author = b.zhaiyao = "";
            b.book_status = "连载";
            b.category_id = "3";
            b.channel = "boy";
            b.color = "888888";
            b.addDate = b.updateDate = "2026-01-0" + i;
            StubServer.store().books.add(b);
        }
        MainActivity main = startMain();
        click(((ViewGroup) main.findViewById(R.id.tab_menu)).getChildAt(2));
        AbsListView grid = main.findViewById(R.id.sort_gridview);
        // Six categories are expected; populateItems then creates the rows so that getChildAt
        // returns them.
        waitUntil(() -> grid.getAdapter().getCount() == 6);
        shadowOf(grid).populateItems();
        assertEquals("玄幻仙侠", text(grid.getChildAt(2), R.id.sort_item_bookname));

        // Item 2 is that category; the click starts BookSortActivity, which is built from the
        // captured intent.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        BookSortActivity sort = start(BookSortActivity.class, shadowOf(main).getNextStartedActivity());
        AbsListView list = sort.findViewById(R.id.booksort_list_listview);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        shadowOf(list).populateItems();
        assertEquals("九州行舟", text(list.getChildAt(0), R.id.booksortlist_name));

        // a full page lets the person pull up for the next one, which is short and the last
        pullUp(list);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        // A pull after the short page must not load anything more; the sleep and idle give a stray
        // request time to land before the count is checked.
        pullUp(list);
        SystemClock.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent details = shadowOf(sort).getNextStartedActivity();
        assertEquals("101", ((Book) details.getSerializableExtra("data")).getId());
    }

    @Test
    public void rankingsListEachRankTypeOfACategory() {
        MainActivity main = startMain();
        click(((ViewGroup) main.findViewById(R.id.tab_menu)).getChildAt(1));
        waitUntil(() -> main.findViewById(R.id.bookcity_ranks) != null);
        click(main.findViewById(R.id.bookcity_ranks));
        BookRanksActivity ranks = start(BookRanksActivity.class, shadowOf(main).getNextStartedActivity());
        ViewPager pager = ranks.findViewById(R.id.vp_bookranks);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        View boys = page(pager, 0);
        AbsListView types = boys.findViewById(R.id.booksort_type);
        // The category page offers four rank types, and the first type's list shows by default.
        assertEquals(4, types.getAdapter().getCount());
        waitUntil(() -> !rankTitles(boys).isEmpty());
        assertEquals(List.of("青石山记", "雾港旧案", "九州行舟", "灯下听雨"), rankTitles(boys));

        shadowOf(types).populateItems();
        types.performItemClick(types.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking rank type 2 shows its list, which starts with a different book.
        waitUntil(() -> rankTitles(boys).size() == 4 && rankTitles(boys).get(0).equals("九州行舟"));

        // recreated (a system setting changed): still one list per rank type, the first one shown
        ActivityController<?> controller = started.get(started.size() - 1);
        // recreate stands for a configuration change; the restored page must have exactly four
        // rank lists, not a second set on top of the first.
        controller.recreate();
        ViewPager again = controller.get().findViewById(R.id.vp_bookranks);
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() == 6);
        View restored = page(again, 0);
        assertEquals(4, ((ViewGroup) restored.findViewById(R.id.flyt_bookrank)).getChildCount());
        waitUntil(() -> rankTitles(restored).equals(List.of("青石山记", "雾港旧案", "九州行舟", "灯下听雨")));
    }

    // ---- helpers

    private MainActivity startMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        return start(MainActivity.class, null);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static void click(View v) {
        ShelfTest.click(v);
    }

    /** The view of the pager's page at i (pages are fragments). */
    private static View page(ViewPager pager, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem returns the fragment the adapter already holds for that position, so its
        // view is the page on screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    /** Titles shown in a module's cells, in order. */
    private static List<String> names(View page, int module) {
        ViewGroup grid = page.findViewById(module).findViewById(R.id.booktypemodeule_grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            TextView name = cell.findViewById(R.id.booktypemodule_name);
            // Hidden cells, such as those left over in a module with fewer books, are not counted.
            if (name != null && cell.getVisibility() == View.VISIBLE && name.getVisibility() == View.VISIBLE) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Titles in the visible rank list of a category page. */
    private static List<String> rankTitles(View page) {
        List<String> titles = new ArrayList<>();
        ViewGroup lists = page.findViewById(R.id.flyt_bookrank);
        for (int i = 0; i < lists.getChildCount(); i++) {
            View child = lists.getChildAt(i);
            // One list exists per rank type and only the chosen one is visible, so only its titles
            // are read.
            if (child.getVisibility() != View.VISIBLE) continue;
            AbsListView list = child.findViewById(R.id.booksort_type_data);
            shadowOf(list).populateItems();
            for (int j = 0; j < list.getChildCount(); j++) titles.add(text(list.getChildAt(j), R.id.tv_bookrank_typedata_title));
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and drags the page up, as a person asks for more. */
    static void pullUp(AbsListView list) {
        // Selecting the last row puts the list at its end, which is where a pull asks for the next
        // page.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // Starts 10 px above the container's bottom edge and moves up 30 px, then 200 px,
        // releasing there, as four events 20 ms apart.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        float[] ys = {y, y - 30, y - 200, y - 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The arguments are the down time, this event's time, the action, x, y and a meta
            // state of 0.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], x, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
