/*
 * End-to-end tests of BookReadActivity against StubServer's book pages. They are driven by real
 * touches, clicks, key events, system broadcasts and EventBus messages, and they read results back
 * from private fields by reflection. openReader goes through BookDetailsActivity to get the
 * reader's launch intent. startReader registers binders for BookLookService and SaveChapterService
 * so the reader's bind calls connect. start records every controller so closeAll can let chapter
 * fetches finish and destroy each screen after the test. The page factory in pageFactoryNetWork
 * exposes what is shown and loading through currentPage, currentList, postion, nextList, preList
 * and its loading flags. tap, touch and click idle the main looper after their input, so its
 * effects can be checked at once.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.activity.HelperActivity;
import com.tg.bookreader.activity.MainActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.domain.PageModel;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.domain.ReaderSpace;
import com.tg.bookreader.model.bean.TRPage;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.service.BookLookService;
import com.tg.bookreader.service.SaveChapterService;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.booktools.DrawUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bookserver.StubServer;

/** The reader on chapters scraped from the server stand-in's book-source pages. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderTest extends AppTestBase {

    @After
    public void close() {
        closeAll();
    }

    /**
     * Shared by every test in the class and emptied by closeAll, so each test starts with no
     * controllers.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts a screen and keeps it, to be destroyed after the test (its EventBus subscription and threads would outlive it). */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start and resume, so the screen is laid out
        // before any input is sent.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller;
    }

    static void closeAll() {
        for (ActivityController<?> c : started) {
            if (c.get() instanceof BookReadActivity) { // lets chapter fetches end, so they post nothing into the next test
                Object f = factory((BookReadActivity) c.get());
                // field returns Object, so each flag is cast to boolean. The wait ends only when
                // next, previous and current loading are all false together.
                waitUntil(() -> !(boolean) field(f, "isLoadingNext") && !(boolean) field(f, "isLoadingPre") && !(boolean) field(f, "isRunCurrentChapter"));
            }
            // A screen already destroyed during the test is not driven through its lifecycle
            // again.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        started.clear();
    }

    @Test
    public void turnsPagesByTapZonesVolumeKeysAndEachPageMode() {
        BookReadActivity reader = openReader("101").get();
        DrawUtils draw = (DrawUtils) field(factory(reader), "drawUtils");
        View tip = reader.findViewById(R.id.bookread_tipview);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tap(reader, 0.75f, 0.1f); // the first tap only hides the first-run tip
        assertEquals(View.GONE, tip.getVisibility());
        // Hiding the tip stores Constant.isLoadedTips as true.
        assertTrue(AppSpUtils.getBoolValue(Constant.isLoadedTips));

        List<TRPage> pages = (List<TRPage>) field(factory(reader), "currentList");
        assertTrue(pages.size() > 1);
        // A tap on the right of the screen turns forward; a tap on the left, further below, turns
        // back.
        tap(reader, 0.75f, 0.1f);
        assertEquals(pages.get(1), page(reader));
        draw.setDate("--:--"); // a minute tick after a page turn sets the footer's time again
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        // Formatted as HH:mm, the way the footer keeps it.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), field(draw, "date"));
        tap(reader, 0.25f, 0.9f);
        assertEquals(pages.get(0), page(reader));
        // Volume down turns forward and volume up turns back, matching the right and left tap
        // zones.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(pages.get(1), page(reader));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(pages.get(0), page(reader));

        // the middle of the page opens the menu; each page mode then turns the page with its animation
        int[] modes = {R.id.bookreader_moresetting_mode_cover, R.id.bookreader_moresetting_mode_slide,
                R.id.bookreader_moresetting_mode_vertical, R.id.bookreader_moresetting_mode_simulation};
        // Matched to modes by index; the vertical button maps to PageModel.NONE.
        PageModel[] models = {PageModel.COVER, PageModel.SLIDE, PageModel.NONE, PageModel.SIMULATION};
        View widget = reader.findViewById(R.id.bookpage);
        // An off-screen bitmap the size of the page widget. Drawing into it runs each mode's
        // drawing code in the middle of the animation and after it ends.
        Bitmap drawn = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < modes.length; i++) {
            openMenu(reader);
            click(reader, R.id.bookread_llyt_setting);
            click(reader, modes[i]);
            assertEquals(models[i], Config.getInstance().getPageMode());
            tap(reader, 0.5f, 0.1f); // closes the settings
            tap(reader, 0.75f, 0.1f);
            assertEquals(pages.get(1), page(reader));
            // 150 ms into the turn, then a full second so the animation finishes before the next
            // turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            widget.draw(new Canvas(drawn)); // mid-animation
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            widget.draw(new Canvas(drawn));
            tap(reader, 0.25f, 0.1f);
            assertEquals(pages.get(0), page(reader));
        }
        assertFalse(ShadowToast.showedToast("NoneAnimation DRAWMOVE")); // no debug popup while a page turns

        // footer: battery level from the system's broadcast
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(Looper.getMainLooper()).idle();
        // Level 57 on a scale of 100 is stored as 57.
        assertEquals(57, field(draw, "level"));
    }

    @Test
    public void reopeningShowsTheSavedChapterAndPage() {
        ActivityController<BookReadActivity> first = openReader("101");
        BookReadActivity reader = first.get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        nextChapter(reader);
        tap(reader, 0.75f, 0.1f);
        // Now on the second page of the second chapter.
        assertEquals(1, page(reader).getPositon());
        Intent intent = reader.getIntent();
        // Fully destroyed, so the next start can only use saved progress.
        first.pause().stop().destroy();

        BookReadActivity again = startReader(intent).get();
        waitUntil(() -> page(again) != null);
        // postion is the chapter index; both it and the page index come back as 1.
        assertEquals(1, field(factory(again), "postion"));
        assertEquals(1, page(again).getPositon());
    }

    @Test
    public void catalogueProgressBarAndChapterButtonsJump() {
        BookReadActivity reader = openReader("101").get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        openMenu(reader);
        click(reader, R.id.bookread_llyt_calalog);
        ListView catalog = reader.findViewById(R.id.bookreader_catalog_listview);
        // The stub catalogue for book 101 has three chapters.
        assertEquals(3, catalog.getAdapter().getCount());
        catalog.performItemClick(null, 2, 2);
        waitUntil(() -> (int) field(factory(reader), "postion") == 2 && page(reader).getLines().get(0).contains("天刚蒙蒙亮"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drawer slides shut

        openMenu(reader);
        SeekBar seekBar = reader.findViewById(R.id.bookreader_controlpanel_seebar);
        // Progress is the chapter index × 10000 / chapter count, floored: 2 × 10000 / 3 = 6666.
        assertEquals(6666, seekBar.getProgress());
        int[] at = new int[2];
        seekBar.getLocationInWindow(at);
        // 0.3 of the bar × 3 chapters floors to chapter index 0.
        touch(reader, at[0] + seekBar.getWidth() * 0.3f, at[1] + seekBar.getHeight() / 2f); // back to about 30%: the first chapter
        waitUntil(() -> (int) field(factory(reader), "postion") == 0);

        nextChapter(reader);
        assertEquals(3333, seekBar.getProgress());
        // The footer's percent agrees with the bar: 1 × 10000 / 3 = 3333, shown as "33.33%".
        assertEquals("33.33%", field(field(factory(reader), "drawUtils"), "strPercent"));
        assertTrue(page(reader).getLines().get(0).contains("陈砚"));
    }

    @Test
    public void aFetchThatAJumpOvertakesIsDroppedAndTheNeighboursStillLoad() {
        BookReadActivity reader = openReader("101").get();
        Object factory = factory(reader);
        File dir = new File(FileUtils.getBookChapterRootPath(reader, "101", (BookSource) field(factory, "bookSource")));
        // Waits until the opened chapter and its neighbours are all on disk before any file is
        // deleted.
        waitUntil(() -> FileUtils.getFileCount(dir) == 3); // the chapter read and its neighbours are saved

        // the next chapter is fetched while the catalogue reopens this one: the next press still loads it
        new File(dir, "2.html").delete();
        EventBus.getDefault().post(new MessageEvent("NEXT_CHAPTER"));
        EventBus.getDefault().post(new MessageEvent("CATALOG_ONITEMCLICK", 0));
        waitUntil(() -> !(boolean) field(factory, "isLoadingNext"));
        // A second press must still fill nextList, so the overtaken fetch left no loading flag
        // set.
        EventBus.getDefault().post(new MessageEvent("NEXT_CHAPTER"));
        waitUntil(() -> field(factory, "nextList") != null);

        // the third chapter is fetched while the catalogue opens the saved second: the second stays
        waitUntil(() -> new File(dir, "2.html").exists());
        new File(dir, "3.html").delete();
        // Jumps to the third chapter, whose file is gone, and at once to the second, which is on
        // disk.
        EventBus.getDefault().post(new MessageEvent("CATALOG_ONITEMCLICK", 2));
        EventBus.getDefault().post(new MessageEvent("CATALOG_ONITEMCLICK", 1));
        // No field marks when the late fetch ends, so this waits a fixed 1.5 s of wall-clock time.
        long end = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > end);
        // The second chapter's text is still shown; the late fetch of the third did not replace
        // it.
        assertTrue(page(reader).getLines().get(0).contains("陈砚赶回药铺"));

        // the previous chapter is fetched while the catalogue reopens this one: the previous press still loads it
        new File(dir, "1.html").delete();
        EventBus.getDefault().post(new MessageEvent("PREVIOUS_CHAPTER"));
        EventBus.getDefault().post(new MessageEvent("CATALOG_ONITEMCLICK", 1));
        waitUntil(() -> !(boolean) field(factory, "isLoadingPre"));
        EventBus.getDefault().post(new MessageEvent("PREVIOUS_CHAPTER"));
        waitUntil(() -> field(factory, "preList") != null);
    }

    @Test
    public void settingsRestyleAndRepaginateThePage() {
        BookReadActivity reader = openReader("101").get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        Object draw = field(factory(reader), "drawUtils");
        // Page and line counts taken before any setting changes, for comparison afterwards.
        int pages = ((List<?>) field(factory(reader), "currentList")).size();
        int lineCount = (int) field(draw, "mLineCount");
        openMenu(reader);
        click(reader, R.id.bookread_llyt_setting);
        click(reader, R.id.bookreader_moresetting_fontsize_plus);
        click(reader, R.id.bookreader_moresetting_fontsize_plus);
        assertEquals(36f, Config.getInstance().getFontSize(), 0.01f);
        assertEquals("36", ((TextView) reader.findViewById(R.id.bookreader_moresetting_fontsize_font)).getText().toString());
        // Larger text gives fewer lines per page, and the chapter is repaginated at once into more
        // pages.
        assertTrue((int) field(draw, "mLineCount") < lineCount);
        assertTrue(((List<?>) field(factory(reader), "currentList")).size() > pages);

        lineCount = (int) field(draw, "mLineCount");
        click(reader, R.id.bookreader_moresetting_space_1_5);
        assertEquals(ReaderSpace.ONE_POINT_FIVE, Config.getInstance().getSpace());
        assertTrue((int) field(draw, "mLineCount") < lineCount);

        click(reader, R.id.bookreader_moresetting_fontstyle_kt);
        assertEquals(ReaderFont.FZKATONG, Config.getInstance().getReaderFont());
        assertTrue(reader.findViewById(R.id.bookreader_moresetting_fontstyle_kt).isSelected());
        click(reader, R.id.bookreader_moresetting_theme_green);
        assertEquals(ReaderColor.GREEN, Config.getInstance().getReaderColor());
        // Compares the page widget's private background colour with the resolved GREEN colour
        // resource.
        assertEquals(reader.getResources().getColor(ReaderColor.GREEN.getBgColor()), field(reader.findViewById(R.id.bookpage), "mBgColor"));

        // screen timeout: kept on for five minutes, then handed back to the system
        WindowManager.LayoutParams window = reader.getWindow().getAttributes();
        click(reader, R.id.bookreader_moresetting_screen_five);
        assertTrue((window.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // After five minutes of main-looper time, the keep-on flag is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(0, reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        click(reader, R.id.switch_controlpanel_more);
        assertTrue(Config.getInstance().getShowJishuqi());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.timeStatusView).getVisibility());

        // day/night on the control panel, brightness on its own panel
        tap(reader, 0.5f, 0.5f);
        openMenu(reader);
        click(reader, R.id.iv_controlpanel_nightorday);
        assertEquals(ReaderColor.GRAY, Config.getInstance().getReaderColor());
        click(reader, R.id.iv_controlpanel_nightorday);
        // Pressing twice gives YELLOW, not the GREEN chosen above.
        assertEquals(ReaderColor.YELLOW, Config.getInstance().getReaderColor());
        click(reader, R.id.bookread_llyt_light);
        // Advances the device clock 600 ms before each press of the system-light button.
        SystemClock.sleep(600);
        click(reader, R.id.bookreader_light_system);
        assertFalse(Config.getInstance().isSystemLight());
        // Manual light is applied as window brightness light / 255; for example, 127 gives about
        // 0.498.
        assertEquals(Config.getInstance().getLight() / 255f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        SeekBar bar = reader.findViewById(R.id.bookreader_light_seebar);
        // setProgress alone does not count as a drag by the user, so the listener is called
        // directly with fromUser true.
        bar.setProgress(bar.getMax()); // dragged to the far right
        ((SeekBar.OnSeekBarChangeListener) field(reader, "readMenuLight")).onProgressChanged(bar, bar.getProgress(), true);
        assertEquals(1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        // back to the system's brightness; a drag leaves it, and the button then turns it on again
        SystemClock.sleep(600);
        click(reader, R.id.bookreader_light_system);
        assertTrue(Config.getInstance().isSystemLight());
        ((SeekBar.OnSeekBarChangeListener) field(reader, "readMenuLight")).onProgressChanged(bar, 10, true);
        // A drag by the user turns system light off again.
        assertFalse(Config.getInstance().isSystemLight());
        SystemClock.sleep(600);
        click(reader, R.id.bookreader_light_system);
        assertTrue(Config.getInstance().isSystemLight());
    }

    @Test
    public void readingTimeRingCountsAndIsReportedWhenLoggedIn() {
        // The server knows token tok9001 as user 9001, and the same user is saved locally as
        // logged in.
        StubServer.store().tokens.put("tok9001", "9001");
        User user = new User();
        user.setId("9001");
        user.setToken("tok9001");
        AppSpUtils.saveUser(user);
        // The time report is measured as a difference, so earlier totals do not affect the check.
        double before = StubServer.store().users.get("9001").timeCount;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        start(MainActivity.class, null);
        // The reading-time ring is switched on before the reader opens.
        Config.getInstance().setShowJishuqi(true);
        ActivityController<BookReadActivity> controller = openReader("101");
        BookReadActivity reader = controller.get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip

        // 61 s of looper time brings the counter to one minute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, field(reader, "minute"));
        click(reader, R.id.timeStatusView);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.timeCountView).getVisibility());
        click(reader, R.id.view_timecount_makemoney);
        assertEquals(HelperActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        click(reader, R.id.timeStatusView); // the ring opens the tip again
        assertEquals(View.VISIBLE, reader.findViewById(R.id.timeCountView).getVisibility());

        // Pausing and resuming the reader leads to the time being reported to the server.
        controller.pause().resume();
        waitUntil(() -> StubServer.store().users.get("9001").timeCount > before);
        // The amount reported is seconds / 60, not whole minutes: 61 s adds about 1.017.
        assertEquals(61 / 60.0, StubServer.store().users.get("9001").timeCount - before, 0.01);
    }

    @Test
    public void leavingOffersToAddToShelfAndAdPagesOpenTheirLink() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constant.permsPermission);
        start(MainActivity.class, null);
        BookReadActivity reader = openReader("101").get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        // bannerList arrives asynchronously; only after that can a page list end in a banner page.
        waitUntil(() -> field(factory(reader), "bannerList") != null);
        openMenu(reader); // reopened from the catalogue, the chapter gets its banner page
        click(reader, R.id.bookread_llyt_calalog);
        ((ListView) reader.findViewById(R.id.bookreader_catalog_listview)).performItemClick(null, 0, 0);
        // Lets the catalogue jump load and the drawer close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<TRPage> pages = (List<TRPage>) field(factory(reader), "currentList");
        TRPage last = pages.get(pages.size() - 1);
        assertNotNull(last.getAd());
        // pages.size() − 1 forward taps move from the first page onto the banner page.
        for (int i = 1; i < pages.size(); i++) tap(reader, 0.75f, 0.1f);
        assertEquals(last, page(reader));
        tap(reader, 0.5f, 0.5f); // on the banner
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        // The started intent is a chooser wrapping a view intent for the ad's link.
        assertEquals(last.getAd().getLinkUrl(), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // a whole press (down and up): the prompt stays and the reader with it
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A full down-and-up press, not onKeyDown alone, brings up the add-to-shelf prompt.
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(reader.isFinishing());
        // Confirming stores book 101 locally and finishes the reader.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.viet_addbox_commit);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(LocalRepository.getInstance().getBook("101"));
        assertTrue(reader.isFinishing());

        BookReadActivity onShelf = openReader("101").get();
        // Once the book is on the shelf, back finishes the reader at once with no prompt.
        onShelf.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(onShelf.isFinishing());
    }

    /** A tap in the middle of the page, once the page is loaded, opens the menu (unless it is open). */
    static void openMenu(BookReadActivity reader) {
        // The seek bar stands for the whole control panel: if it is shown, the menu is open.
        View panel = reader.findViewById(R.id.bookreader_controlpanel_seebar);
        // Waits for the loading view to go away, so the tap lands on a loaded page.
        waitUntil(() -> reader.findViewById(R.id.loadview_bookreader).getVisibility() != View.VISIBLE);
        // Taps only if the menu is closed, so calling this with the menu open leaves it open.
        if (!panel.isShown()) tap(reader, 0.5f, 0.5f);
        assertTrue(panel.isShown());
    }

    /** "下一章" on the control panel: the first press loads the next chapter, the next one turns to it. */
    private static void nextChapter(BookReadActivity reader) {
        // Records the chapter index so the final wait ends only after the turn lands on the next
        // chapter.
        int chapter = (int) field(factory(reader), "postion");
        openMenu(reader);
        click(reader, R.id.bookreader_controlpanel_next);
        // First press: waits until the next chapter's pages are in nextList.
        waitUntil(() -> field(factory(reader), "nextList") != null);
        openMenu(reader);
        click(reader, R.id.bookreader_controlpanel_next);
        waitUntil(() -> (int) field(factory(reader), "postion") == chapter + 1);
    }

    /** Opens the book's details, taps "read" and starts the reader with the intent details hands on; waits for the first page. */
    static ActivityController<BookReadActivity> openReader(String bookId) {
        Application app = RuntimeEnvironment.getApplication();
        AppSpUtils.setValue(Constant.isRember, true);
        Book book = new Book();
        book.setId(bookId);
        // Only the id is set on the Book passed as "data".
        BookDetailsActivity details = start(BookDetailsActivity.class, new Intent(app, BookDetailsActivity.class).putExtra("data", book)).get();
        TextView source = (TextView) field(details, "tvSource");
        // The source label gets its "当前源:" prefix once the details screen has a source; only then
        // is read pressed.
        waitUntil(() -> source.getText().toString().startsWith("当前源:"));
        click(details, R.id.bookdetail_openreader);
        // The details screen starts the reader for a result. Its intent is reused to build a
        // reader this test controls.
        ActivityController<BookReadActivity> reader = startReader(shadowOf(details).getNextStartedActivityForResult().intent);
        // Needs both a current page and a hidden loading view before input is sent.
        waitUntil(() -> page(reader.get()) != null && reader.get().findViewById(R.id.loadview_bookreader).getVisibility() != View.VISIBLE);
        return reader;
    }

    static ActivityController<BookReadActivity> startReader(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric answers bindService for each service's intent with that service's own
        // binder.
        bindService(app, BookLookService.class, Robolectric.setupService(BookLookService.class).onBind(null));
        bindService(app, SaveChapterService.class, Robolectric.setupService(SaveChapterService.class).onBind(null));
        return start(BookReadActivity.class, intent);
    }

    private static void bindService(Application app, Class<?> service, IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service), new ComponentName(app, service), binder);
    }

    /** A click as a person gives it: ButterKnife's debounce is let go between clicks (its reset runs on the main looper). */
    static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        try {
            // The debounce flag is a static field, hence setBoolean(null, …). It is reset to true
            // before each click so back-to-back test clicks are not ignored.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // performClick followed by idling runs the click handler and any work it posted.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object factory(BookReadActivity reader) {
        // Every helper reads the factory through this private name.
        return field(reader, "pageFactoryNetWork");
    }

    static TRPage page(BookReadActivity reader) {
        return (TRPage) field(factory(reader), "currentPage");
    }

    /** A tap at a fraction of the screen, through the window as a finger gives it. */
    static void tap(Activity a, float fx, float fy) {
        View root = a.getWindow().getDecorView();
        // Coordinates are fractions of the decor view's size: 0.75, 0.1 is near the top right and
        // 0.5, 0.5 the centre.
        touch(a, root.getWidth() * fx, root.getHeight() * fy);
    }

    static void touch(Activity a, float x, float y) {
        View root = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, so the views see a short tap rather than a
        // move or a long press.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField searches only the object's own class. A field declared in a
            // superclass therefore fails here and is turned into an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
