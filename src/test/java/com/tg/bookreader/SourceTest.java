/*
 * Checks switching a book's source through SourceActivity and SourceCatalogActivity. Static
 * helpers from ReaderTest open the reader, tap, open its menu and read private fields of the page
 * factory. Each later screen is built from the intent the screen before it started. Native
 * graphics and a fixed 360x640dp xhdpi screen are set for the class, and ReaderTest.closeAll tears
 * the screens down after each test.
 */
package com.tg.bookreader;

import static com.tg.bookreader.ReaderTest.click;
import static com.tg.bookreader.ReaderTest.factory;
import static com.tg.bookreader.ReaderTest.field;
import static com.tg.bookreader.ReaderTest.openMenu;
import static com.tg.bookreader.ReaderTest.page;
import static com.tg.bookreader.ReaderTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.activity.SourceActivity;
import com.tg.bookreader.activity.SourceCatalogActivity;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.LocalRepository;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Changing a book's source from the reader. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SourceTest extends AppTestBase {

    @After
    public void close() {
        ReaderTest.closeAll();
    }

    @Test
    public void choosingAnotherSourceAndChapterShowsThatSourcesText() {
        BookReadActivity reader = ReaderTest.openReader("101").get();
        tap(reader, 0.5f, 0.5f); // hides the first-run tip
        openMenu(reader);
        // The change-source item starts SourceActivity, and that intent is used to build the
        // screen.
        click(reader, R.id.tv_dialog_book_head_changesour);
        SourceActivity sources = ReaderTest.start(SourceActivity.class, shadowOf(reader).getNextStartedActivity()).get();
        ListView list = sources.findViewById(R.id.lv_source);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The order of the two sources is not fixed, so the wenku row's index is worked out from
        // item 0.
        int wenku = ((BookSource) list.getAdapter().getItem(0)).getCallIndex().equals("wenku") ? 0 : 1;
        shadowOf(list).performItemClick(wenku);

        Intent toCatalog = shadowOf(sources).getNextStartedActivity();
        // The intent to the catalog must carry the picked source.
        assertEquals("wenku", ((BookSource) toCatalog.getSerializableExtra("source")).getCallIndex());
        SourceCatalogActivity catalog = ReaderTest.start(SourceCatalogActivity.class, toCatalog).get();
        ListView chapters = catalog.findViewById(R.id.lv_source_catalog);
        // The adapter may still be null while loading, so it is checked before its count.
        waitUntil(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() == 3);
        shadowOf(chapters).performItemClick(1);
        // Picking a chapter finishes both pickers, which returns control to the reader.
        assertTrue(sources.isFinishing() && catalog.isFinishing());

        // Reads the factory's private postion field by reflection; position 1 is the second
        // chapter, and the page's first line must come from the wenku text.
        waitUntil(() -> (int) field(factory(reader), "postion") == 1 && page(reader).getLines().get(0).contains("石心兰救回了猎户"));
        // The chosen source is saved in the book's chapter record.
        assertEquals("wenku", LocalRepository.getInstance().getBookChapter("101").getBookSource().getCallIndex());
        assertEquals("书籍源：wenku", ((TextView) reader.findViewById(R.id.readmenu_catalog_source)).getText().toString());
    }

    @Test
    public void aBookWithNoSavedChapterListsTheSourcesChaptersAndSavesThePick() {
        // A bare book with id 102 and its current source are the extras the reader would send.
        Book book = new Book();
        book.setId("102");
        BookSource current = new BookSource();
        current.setId("102-yuedu");
        Intent toSources = new Intent(RuntimeEnvironment.getApplication(), SourceActivity.class)
                .putExtra("data", book).putExtra("source", current);
        SourceActivity sources = ReaderTest.start(SourceActivity.class, toSources).get();
        ListView list = sources.findViewById(R.id.lv_source);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // Item 0 is taken whichever source it is, because only the saved position is checked.
        shadowOf(list).performItemClick(0);

        SourceCatalogActivity catalog = ReaderTest.start(SourceCatalogActivity.class, shadowOf(sources).getNextStartedActivity()).get();
        ListView chapters = catalog.findViewById(R.id.lv_source_catalog);
        // More than one chapter is needed so that item 1 exists.
        waitUntil(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() > 1);
        shadowOf(chapters).performItemClick(1);
        // With no earlier chapter record, the pick creates one for 102 at position 1.
        assertEquals(1, LocalRepository.getInstance().getBookChapter("102").getPostion());
    }
}
