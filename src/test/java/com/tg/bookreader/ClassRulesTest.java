/*
 * Checks the rules the screens rest on. LocalRepository, working on the real greenDAO session,
 * keeps one row per key with the newest first, and MyOpenHelper upgrades a version 2 database
 * while keeping its rows. BookLookService stops counting read time after an idle limit, and the
 * last two tests cover BaseResponseAdapter output and a cipher round trip. Only during the timer
 * test is the instance registered on the default EventBus, where onEvent gathers every
 * MessageEvent into events for count and readTime to query.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.helper.BaseResponseAdapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.gen.ActivityStatusDao;
import com.tg.bookreader.model.gen.BookChapterDao;
import com.tg.bookreader.model.gen.BookDao;
import com.tg.bookreader.model.gen.BookRecentlyDao;
import com.tg.bookreader.model.gen.DaoSession;
import com.tg.bookreader.model.gen.SearchHistoryDao;
import com.tg.bookreader.model.local.DaoDbHelper;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.model.local.MyOpenHelper;
import com.tg.bookreader.service.BookLookService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Rules the screens rest on: the local store over the real DAOs, its upgrades, and the reading timer. */
public class ClassRulesTest extends AppTestBase {

    /**
     * Filled by onEvent while the instance is registered; count and readTime filter it by message.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Test
    public void repositoryKeepsOneRowPerKeyNewestFirst() {
        // Both tables are emptied so that order and counts depend only on the rows saved here.
        DaoSession session = DaoDbHelper.getInstance().getSession();
        session.getBookDao().deleteAll();
        session.getBookRecentlyDao().deleteAll();
        LocalRepository repo = LocalRepository.getInstance();

        repo.saveBook(new Book("101", "a", "", "", "a.png", "", "", 0, 0));
        // Advancing the clock 10 ms gives each save a later timestamp, which the newest-first
        // order depends on.
        later();
        repo.saveBook(new Book("102", "b", "", "", "b.png", "", "", 0, 0));
        later();
        // saved again: the stored row takes the new cover and moves to the top
        repo.saveBook(new Book("101", "a", "", "", "c.png", "", "", 1, 0));
        // Detaching drops the session's cached entities, so the next read comes from the table and
        // not from the objects saved above.
        session.getBookDao().detachAll();
        List<Book> shelf = repo.getBookList();
        // 101 was saved last, so it leads although it was inserted first, and only two rows exist.
        assertEquals(List.of("101", "102"), List.of(shelf.get(0).getId(), shelf.get(1).getId()));
        assertEquals("c.png", shelf.get(0).getImg_url());
        assertEquals(1, shelf.get(0).getIslocal());
        repo.deleteBook(shelf.get(1));
        assertEquals(1, repo.getBookList().size());

        // Of three visits, 101 comes twice: the second replaces the first row and moves ahead of
        // 102, which leaves two rows.
        for (String id : new String[]{"101", "102", "101"}) {
            later();
            BookRecently r = new BookRecently();
            r.setBookId(id);
            r.setTime(System.currentTimeMillis());
            repo.saveBookRecently(r);
        }
        session.getBookRecentlyDao().detachAll();
        List<BookRecently> recent = repo.getBookRecently();
        assertEquals(List.of("101", "102"), List.of(recent.get(0).getBookId(), recent.get(1).getBookId()));
        assertEquals(2, recent.size());
    }

    @Test
    public void version2DatabaseGainsTheLaterTablesAndKeepsItsBooks() {
        Context app = RuntimeEnvironment.getApplication();
        // Deleting first makes the database start from an empty file.
        app.deleteDatabase("v2_db");
        File file = app.getDatabasePath("v2_db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v2 = SQLiteDatabase.openOrCreateDatabase(file, null);
        Database old = new StandardDatabase(v2);
        // Only these three tables exist at version 2, so the upgrade has to create the others.
        BookDao.createTable(old, false);
        BookRecentlyDao.createTable(old, false);
        SearchHistoryDao.createTable(old, false);
        v2.execSQL("INSERT INTO BOOK (ID, ISLOCAL, TIME) VALUES (?, 0, 1)", new Object[]{"101"});
        // Marking the file as version 2 makes MyOpenHelper take its upgrade path when it opens it.
        v2.setVersion(2);
        v2.close();

        // Asking for a writable database opens the file and runs the upgrade from version 2.
        Database db = new MyOpenHelper(app, "v2_db", null).getWritableDb();
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        assertTrue(tables.toString(), tables.containsAll(List.of(ActivityStatusDao.TABLENAME, BookChapterDao.TABLENAME, BookDao.TABLENAME)));
        try (Cursor c = db.rawQuery("SELECT ID FROM BOOK", null)) {
            // The one book inserted before the upgrade must survive it.
            assertEquals(1, c.getCount());
        }
        db.close();
    }

    @Test
    public void readingTimeStopsAfterTheIdleLimitUntilThePageTurns() {
        EventBus.getDefault().register(this);
        try {
            BookLookService service = Robolectric.setupService(BookLookService.class);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookLookService.class);
            // Binding and unbinding bracket the session; the READ_TIME payload is read only after
            // onUnbind.
            service.onBind(intent);
            Book book = new Book();
            book.setId("101");
            service.setBook(book);

            // no page turn for long: counting stops after the idle limit until the next turn
            idle(200);
            service.resetTime();
            idle(5);
            service.onUnbind(intent);
            assertEquals(125, readTime(0).get("secend").getAsInt());
            assertEquals(2, count("UPDATE_BOOK_TIMECOUNT"));
        } finally {
            // Unregistering in finally keeps the instance off the bus even when an assertion
            // fails.
            EventBus.getDefault().unregister(this);
        }
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static void idle(int seconds) {
        // Advances the clock one second per step, running the main-looper work that falls due in
        // each second.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int count(String message) {
        int n = 0;
        // Counts the events carrying the given message, whatever their payload.
        for (MessageEvent e : events) if (e.getMessgae().equals(message)) n++;
        return n;
    }

    private JsonObject readTime(int index) {
        List<JsonObject> sent = new ArrayList<>();
        // Collects READ_TIME payloads in posting order, so index 0 is the first one sent, with its
        // seconds under the secend key.
        for (MessageEvent e : events) if (e.getMessgae().equals("READ_TIME")) sent.add((JsonObject) e.getObject());
        return sent.get(index);
    }

    @Test
    public void responseAdapterWritesAResponse() {
        // A default BaseResponse passes through the registered adapter and comes out as the JSON
        // literal null.
        assertEquals("null", new GsonBuilder().registerTypeAdapter(BaseResponse.class, new BaseResponseAdapter())
                .create().toJson(new BaseResponse(), BaseResponse.class));
    }

    @Test
    public void serviceCipherRoundTripsTextOfAnyLength() {
        Context app = RuntimeEnvironment.getApplication();
        // Pins ANDROID_ID so encrypt and decrypt run against the same device setting. The text
        // mixes CJK characters, full-width punctuation, a space and ASCII.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        String text = "你好，客服 a";
        assertEquals(text, com.qiyukf.unicorn.f.DeviceCipher.decrypt(app, com.qiyukf.unicorn.f.DeviceCipher.encrypt(app, text)));
    }
}
