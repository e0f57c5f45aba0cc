/*
 * Tests offline storage of book 102's chapters from source "yuedu" by counting the .html files in
 * the directory FileUtils derives from the book id and the source call index. Before each test,
 * the catalogue for that source in StubServer's store is padded to twelve chapters; after each
 * test, ReaderTest.closeAll ends the reader screens. Two tests go through the reader's UI. The
 * other two drive CacheChapterQueueThread directly, where setData queues only chapters without a
 * file, getStatus reports a label and a remaining count, setBook switches books, and run and stop
 * start and end its workers.
 */
package com.tg.bookreader;

import static com.tg.bookreader.ReaderTest.click;
import static com.tg.bookreader.ReaderTest.openMenu;
import static com.tg.bookreader.ReaderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.service.queue.CacheChapterQueueThread;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import bookserver.Store;
import bookserver.StubServer;

/** Chapters kept offline: the whole book on request, neighbours in the background. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderCacheTest extends AppTestBase {

    @After
    public void close() {
        // Ends every reader started by ReaderTest's helpers, so their background fetches cannot
        // write into the next test's chapter directory.
        ReaderTest.closeAll();
    }

    @Before
    public void twelveChapters() {
        List<Store.Chapter> chapters = StubServer.store().book("102").sources.get("yuedu");
        // Pads only from the current size, so a catalogue that already has twelve or more chapters
        // is left as it is.
        for (int i = chapters.size(); i < 12; i++) {
            Store.Chapter c = new Store.Chapter();
            c.title = "第" + (i + 1) + "章";
            c.paras = Collections.singletonList("第" + (i + 1) + "章的正文。");
            chapters.add(c);
        }
    }

    @Test
    public void openingAChapterSavesItAndFiveNeighboursInTheBackground() {
        ReaderTest.openReader("102");
        File dir = chapterDir();
        // Files are named by chapter number, so the opened first chapter and the five after it
        // become 1.html to 6.html.
        waitUntil(() -> FileUtils.getFileCount(dir) == 6); // the chapter read and the five after it
        for (int i = 1; i <= 6; i++) assertTrue(new File(dir, i + ".html").exists());
    }

    @Test
    public void cachingTheWholeBookShowsItsProgress() {
        BookReadActivity reader = ReaderTest.openReader("102").get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        openMenu(reader);
        TextView head = reader.findViewById(R.id.tv_dialog_book_head_cache);
        assertEquals("缓存", head.getText().toString());
        click(reader, R.id.tv_dialog_book_head_cache);
        // The label moves from 缓存 to 正在缓存 and then to 已缓存.
        waitUntil(() -> head.getText().toString().equals("正在缓存"));
        // Both conditions are awaited together, so the label alone cannot end the wait before all
        // twelve files exist.
        waitUntil(() -> head.getText().toString().equals("已缓存") && FileUtils.getFileCount(chapterDir()) == 12);
        assertEquals("剩余：0", ((TextView) reader.findViewById(R.id.tv_catalog_save_count)).getText().toString());
    }

    @Test
    public void cacheStatusCountsChapterFilesAgainstTheCatalogue() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        CacheChapterQueueThread queue = new CacheChapterQueueThread(app); // not run: queued chapters stay queued
        queue.setBook(book(), source());
        List<Chapter> chapters = new ArrayList<>();
        for (int i = 1; i <= 5; i++) chapters.add(new Chapter("第" + i + "章", "", "http://s/book/102/" + i + ".html"));
        new File(chapterDir(), "1.html").createNewFile();
        new File(chapterDir(), "2.html").createNewFile();
        // Two of the five chapters have files, so 3 remain; with nothing queued, the label is
        // still 缓存.
        assertStatus("缓存", "3", queue.getStatus(5));

        queue.setData(chapters);
        // A second call with the same chapters queues nothing more.
        queue.setData(chapters);
        assertEquals(3, queue.size()); // only the chapters without a file, once each
        // Queued chapters switch the label to 正在缓存, while the remaining count still counts missing
        // files.
        assertStatus("正在缓存", "3", queue.getStatus(5));

        for (int i = 3; i <= 6; i++) new File(chapterDir(), i + ".html").createNewFile();
        // Six files against a catalogue of five reports 0, not a negative count. The label reads
        // 已缓存 even though three chapters are still queued, so the file count decides the label.
        assertStatus("已缓存", "0", queue.getStatus(5));
    }

    @Test
    public void queueMatchesWholeFileNamesDropsAnotherBooksChaptersAndStartsAgain() throws Exception {
        CacheChapterQueueThread queue = new CacheChapterQueueThread(RuntimeEnvironment.getApplication());
        queue.setBook(book(), source());
        // This name contains "1.html" without being that file.
        new File(chapterDir(), "11.html").createNewFile();
        queue.setData(Collections.singletonList(new Chapter("第1章", "", "http://s/book/102/1.html")));
        assertEquals(1, queue.size()); // 1.html is not cached by 11.html

        Book other = new Book();
        other.setId("103");
        // Same source but a different id, so book 102's queued chapters are dropped.
        queue.setBook(other, source()); // another book on the same site
        assertEquals(0, queue.size());

        // Starts the workers, stops them and gives them time to exit. A second run must start new
        // workers, which is shown by a newly put chapter being taken off the queue.
        queue.run();
        queue.stop();
        Thread.sleep(500); // the workers leave
        queue.run();
        queue.put(new Chapter("第1章", "", System.getProperty("bookreader.server") + "/none/1.html"));
        // The queue empties once a worker takes the chapter, whatever its fetch returns.
        waitUntil(queue::isEmpty); // new workers take it
        queue.stop();
    }

    private static void assertStatus(String text, String count, Map<String, String> status) {
        assertEquals(text, status.get("text"));
        assertEquals(count, status.get("count"));
    }

    private static File chapterDir() {
        // The same directory the reader saves book 102's chapters into for source yuedu.
        return new File(FileUtils.getBookChapterRootPath(RuntimeEnvironment.getApplication(), "102", source()));
    }

    private static Book book() {
        Book book = new Book();
        book.setId("102");
        return book;
    }

    private static BookSource source() {
        BookSource source = new BookSource();
        source.setCallIndex("yuedu");
        return source;
    }
}
