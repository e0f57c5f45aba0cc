/*
 * Drives the book details and catalogue screens end to end under Robolectric against StubServer.
 * Each test opens BookDetailsActivity for one book id through openDetails, clicks its controls,
 * and checks the results: view text, started intents, dialogs, toasts, local repository rows and
 * the server store. start builds and sets up every activity, records its controller in started and
 * drains the main looper, so closeScreens can tear each screen down after the test. waitUntil
 * holds a test until data loaded asynchronously from the network has reached the views or the
 * store.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.activity.CatalogueActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.Store;
import bookserver.StubServer;

/** Book details and catalogue. */
public class BookDetailsTest extends AppTestBase {

    /**
     * Controllers of every activity opened through start, kept so closeScreens can pause, stop and
     * destroy them once the test ends.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        // Walks each controller through the rest of its lifecycle in order, so no screen outlives
        // its test. Activities that were only fired as intents and never built are not in this
        // list.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Book 101 must show its title, author, category and current source. It must also show the
     * first cell of the author's other books and of the similar-books module, and be recorded as a
     * recent visit.
     */
    @Test
    public void detailsShowBookSourceOtherBooksAdAndRecordTheVisit() {
        BookDetailsActivity details = openDetails("101");
        assertEquals("青石山记", text(details, R.id.bookdetail_name));
        assertEquals("云岫", text(details, R.id.bookdetail_author));
        assertEquals("玄幻仙侠", text(details, R.id.bookdetail_type));
        assertEquals("当前源:yuedu", text(details, R.id.tv_bookdetail_source));
        assertEquals("灯下听雨", cellName(details, R.id.bookdetail_authorbook));
        assertEquals("九州行舟", cellName(details, R.id.bookdetail_similarremon));
        // Index 0 of getBookRecently is the newest visit, so the book just opened must come first.
        assertEquals("青石山记", LocalRepository.getInstance().getBookRecently().get(0).getTitle());

        // the detail banner opens its link
        View ad = details.findViewById(R.id.iv_bookdetail_ad);
        // The banner turns visible only after its ad has loaded, so the click waits for that.
        waitUntil(() -> ad.getVisibility() == View.VISIBLE);
        ShelfTest.click(ad);
        // The click starts a chooser, and the actual link intent rides inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(link.getDataString().contains("/page/ad/"));
    }

    /**
     * The first tap shows the disclaimer dialog. Ticking its remember box and confirming starts
     * BookReadActivity with a source whose id joins the book id and the source name, here
     * 102-yuedu.
     */
    @Test
    public void readingStartsBehindTheDisclaimerUntilRemembered() {
        BookDetailsActivity details = openDetails("102");
        ShelfTest.click(details.findViewById(R.id.bookdetail_openreader));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        ((CheckBox) notice.findViewById(R.id.chx_rember)).setChecked(true);
        ShelfTest.click(notice.findViewById(R.id.dialog_sure_tv));
        Intent read = shadowOf(details).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("102-yuedu", ((BookSource) read.getSerializableExtra("source")).getId());

        // remembered: the next tap opens the reader at once
        ShadowDialog.reset();
        ShelfTest.click(details.findViewById(R.id.bookdetail_openreader));
        assertEquals(BookReadActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void addToShelfStoresTheBookLocallyAndInTheCloud() {
        // The user logs in, sync is turned on and permissions are granted before MainActivity
        // starts, so the shelf screen is alive to show the book once it is added.
        Store.User user = ShelfTest.login();
        AppSpUtils.setValue(Constant.isSync, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        MainActivity main = start(MainActivity.class, null);
        BookDetailsActivity details = openDetails("105");
        TextView add = details.findViewById(R.id.bookdetail_addbookbox);
        ShelfTest.click(add);
        // The add button changes its label and disables itself at once, before the cloud upload
        // has finished.
        assertEquals("已在书架", add.getText().toString());
        assertFalse(add.isEnabled());
        // The logged-in user's server-side shelf gains id 105 asynchronously.
        waitUntil(() -> user.shelf.containsKey("105"));
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // After the stored row's islocal flag reaches 1, draining the main looper lets the shelf
        // grid rebind.
        waitUntil(() -> LocalRepository.getInstance().getBook("105").getIslocal() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The grid mixes ad tiles with books, so subtracting adTiles must leave exactly one book.
        assertEquals(1, grid.getAdapter().getItemCount() - adTiles(grid));
    }

    @Test
    public void shareWarnsWhenLoggedOutAndRecommendCountsOnTheServer() {
        // While logged out, share shows a warning whose confirm button closes it. Recommend then
        // raises the book's server recommend count by one, which a toast confirms.
        BookDetailsActivity details = openDetails("103");
        ShelfTest.click(details.findViewById(R.id.bookdetail_share));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) warning.findViewById(R.id.dialog_content_tv)).getText().toString().startsWith("未登录分享给好友"));
        ShelfTest.click(warning.findViewById(R.id.dialog_sure_tv));
        assertFalse(warning.isShowing());

        // Read before the click so the server count can be checked as before plus one.
        int before = StubServer.store().book("103").recommend;
        ShelfTest.click(details.findViewById(R.id.bookdetail_recom));
        waitUntil(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, StubServer.store().book("103").recommend);
    }

    @Test
    public void catalogueIsScrapedInRangesOfFiftyAndJumpsIntoTheReader() {
        // Book 104's yuedu chapter list is padded to 60, so the catalogue splits into ranges of
        // 50. Range one shows 50 rows, the range dialog offers 2 entries, and range two holds the
        // last 10.
        List<Store.Chapter> chapters = StubServer.store().book("104").sources.get("yuedu");
        // Starts at the current size, so existing chapters are kept; i + 1 gives the 1-based
        // number used in each title.
        for (int i = chapters.size(); i < 60; i++) {
            Store.Chapter c = new Store.Chapter();
            c.title = "第" + (i + 1) + "章";
            c.paras = List.of("……");
            chapters.add(c);
        }
        BookDetailsActivity details = openDetails("104");
        ShelfTest.click(details.findViewById(R.id.bookdetail_catalogue_llyt));
        Intent toCatalogue = shadowOf(details).getNextStartedActivity();
        assertEquals(CatalogueActivity.class.getName(), toCatalogue.getComponent().getClassName());

        CatalogueActivity catalogue = start(CatalogueActivity.class, toCatalogue);
        AbsListView rows = catalogue.findViewById(R.id.catalogue_listview);
        // The first range covers chapters 1 to 50, so the list waits for 50 rows while the header
        // counts all 60.
        waitUntil(() -> rows.getAdapter().getCount() == 50);
        assertEquals("共60章", text(catalogue, R.id.catalogue_head_catacount));

        ShelfTest.click(catalogue.findViewById(R.id.catalogue_catapage_llyt));
        AbsListView ranges = ShadowDialog.getLatestDialog().findViewById(R.id.catalogue_page_listview);
        assertEquals(2, ranges.getAdapter().getCount());
        shadowOf(ranges).populateItems();
        // Index 1 is the second range, 51 to 100, which holds chapters 51 to 60, hence 10 rows.
        ranges.performItemClick(ranges.getChildAt(1), 1, 1);
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("51－100章", text(catalogue, R.id.catalogue_catapage_tv));

        shadowOf(rows).populateItems();
        // Row 2 of the second range follows the 50 rows of range one, so its zero-based position
        // is 50 + 2 = 52, which the stored record must hold.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent read = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), read.getComponent().getClassName());
        // Picking a chapter starts the reader and finishes the catalogue screen.
        assertTrue(catalogue.isFinishing());
        BookChapter record = LocalRepository.getInstance().getBookChapter("104");
        assertEquals(52, record.getPostion());
        assertEquals("yuedu", record.getBookSource().getCallIndex());

        // once stored, the catalogue is read from the record, not the source
        chapters.subList(3, 60).clear();
        CatalogueActivity again = start(CatalogueActivity.class, toCatalogue);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("共60章", text(again, R.id.catalogue_head_catacount));
    }

    @Test
    public void cacheButtonStoresEveryChapterOffline() {
        // Caching writes one file per chapter into a source-named folder under the book's folder.
        // The folder's name selects the server chapter list whose size the file count must reach.
        BookDetailsActivity details = openDetails("101");
        TextView cache = details.findViewById(R.id.bookdetail_bookcache);
        ShelfTest.click(cache);
        waitUntil(() -> "已缓存".equals(cache.getText().toString()));
        // Takes the first source folder found under book 101's directory in the book root path.
        File source = new File(FileUtils.getBookRootPath(details), "101").listFiles()[0];
        int chapters = StubServer.store().book("101").sources.get(source.getName()).size();
        waitUntil(() -> source.list().length == chapters); // the last chapter may still be on its way
    }

    // ---- helpers

    private BookDetailsActivity openDetails(String id) {
        // Only the id is set and the screen loads the rest, so the helper waits until the title
        // field is non-empty.
        Book book = new Book();
        book.setId(id);
        BookDetailsActivity details = start(BookDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("data", book));
        waitUntil(() -> text(details, R.id.bookdetail_name).length() > 0);
        return details;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup moves the activity through create, start and resume. The controller is kept for
        // closeScreens, and idling runs work the screen posted while starting.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    private static String text(Activity a, int id) {
        // Returns the displayed text of the view with that id; a view that is not a TextView
        // throws ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Title of the first cell of a book module. */
    private static String cellName(Activity a, int module) {
        // The module view holds a grid whose cells each carry a name view, and only cell 0 is
        // read.
        ViewGroup grid = a.findViewById(module).findViewById(R.id.booktypemodeule_grid);
        TextView name = grid.getChildAt(0).findViewById(R.id.booktypemodule_name);
        assertNotNull(name);
        return name.getText().toString();
    }

    private static int adTiles(RecyclerView grid) {
        // Counts items in the shelf adapter's list that are not Book objects, so callers can
        // subtract them from the item count.
        int n = 0;
        for (Object o : ((com.tg.bookreader.adapter.BookBoxAdapter<?>) grid.getAdapter()).getItemList()) {
            if (!(o instanceof Book)) n++;
        }
        return n;
    }
}
