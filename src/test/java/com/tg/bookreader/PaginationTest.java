/*
 * Checks how a chapter's text is cut into lines and pages, using sizes measured from a real
 * DrawUtils on a Robolectric activity, so the expected counts follow the configured screen rather
 * than fixed numbers. The test works out how many full-width characters fit on a line and how many
 * lines fit on a page, then builds text from those sizes. paginate calls the private
 * getPageForList through reflection, and lines flattens the pages back into one list for
 * comparison. The factory is reused throughout, so the banner list set partway through applies to
 * every later call.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tg.bookreader.customview.page.PageWidget;
import com.tg.bookreader.domain.BookPageFlag;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.TRPage;
import com.tg.bookreader.util.booktools.DrawUtils;
import com.tg.bookreader.util.booktools.PageFactoryNetWork;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** How the reader cuts a chapter's text into lines and pages (PageFactoryNetWork with DrawUtils' measures). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaginationTest extends AppTestBase {

    @Test
    public void paragraphsWrapAtTheLineWidthAndFillPagesToTheLast() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PageFactoryNetWork factory = new PageFactoryNetWork(activity);
        DrawUtils draw = new DrawUtils(activity, new PageWidget(activity));
        // Gives the factory the same DrawUtils whose sizes are read below, so the expected counts
        // and the paginator's measures come from one source.
        factory.setDrawUtils(draw);
        // The cast floors the result: for example, a 600px width with a 30px glyph gives 20. A
        // line of exactly perLine characters therefore fills the width without wrapping.
        int perLine = (int) (draw.getmVisibleWidth() / draw.getmPaint().measureText("字"));
        int perPage = draw.getmLineCount();
        String line = String.join("", Collections.nCopies(perLine, "字"));

        // paragraphs one character longer than two lines / one line, an empty paragraph, a short one
        List<String> lines = lines(paginate(factory, line + line + "尾\r\n\r\n短段\r\n" + line + "末"));
        // The paragraph of 2·perLine+1 characters gives two full lines and "尾". The empty
        // paragraph between the two \r\n adds no line, and "短段" stays whole.
        assertEquals(List.of(line, line, "尾", "短段", line, "末"), lines);

        // pages hold perPage lines each, the last one what is left
        StringBuilder text = new StringBuilder();
        // Writes perPage·2+3 one-line paragraphs. With perPage 20 that is 43 lines, which become
        // pages of 20, 20 and 3.
        for (int i = 0; i < perPage * 2 + 3; i++) text.append("第").append(i).append("段\r\n");
        List<TRPage> pages = paginate(factory, text.toString());
        assertEquals(3, pages.size());
        assertEquals(perPage, pages.get(1).getLines().size());
        assertEquals(List.of("第" + (perPage * 2) + "段", "第" + (perPage * 2 + 1) + "段", "第" + (perPage * 2 + 2) + "段"), pages.get(2).getLines());
        // getPositon is the page's zero-based index in the chapter, so the third page reports 2.
        assertEquals(2, pages.get(2).getPositon());
        // Empty text still yields one page with no lines, not an empty list.
        assertTrue(paginate(factory, "").get(0).getLines().isEmpty());

        // with banners, a chapter of more than three pages ends in a banner page
        Ad ad = new Ad();
        factory.setBannerList(List.of(ad));
        // The three-page chapter gets no banner page even with a banner set.
        assertEquals(3, paginate(factory, text.toString()).size());
        // Doubling gives 4·perPage+6 lines, which is more than three pages.
        text.append(text);
        pages = paginate(factory, text.toString());
        // The appended last page carries the same Ad instance and takes the next running index as
        // its position.
        assertSame(ad, pages.get(pages.size() - 1).getAd());
        assertEquals(pages.size() - 1, pages.get(pages.size() - 1).getPositon());
        assertNull(pages.get(pages.size() - 2).getAd());

        // wider line spacing leaves fewer lines on a page
        draw.changeFontSpace(1.5f);
        assertTrue(draw.getmLineCount() < perPage);
    }

    private static List<TRPage> paginate(PageFactoryNetWork factory, String text) throws Exception {
        // The method is private, so it is looked up by its exact parameter types and opened with
        // setAccessible.
        Method m = PageFactoryNetWork.class.getDeclaredMethod("getPageForList", String.class, BookPageFlag.class);
        m.setAccessible(true);
        return (List<TRPage>) m.invoke(factory, text, BookPageFlag.current);
    }

    private static List<String> lines(List<TRPage> pages) {
        List<String> lines = new ArrayList<>();
        for (TRPage page : pages) lines.addAll(page.getLines());
        return lines;
    }
}
