/*
 * Checks SpiderUtils against sites served by StubServer: chapter lists cut out between a source's
 * list tags, anchor extraction with URL resolution, and chapter text cut out between content tags.
 * The private source helper builds a BookSource that points at the local server. It copies the
 * site's charset and tags from the Store's site entry, so each test reads with the same settings
 * the server pages were built from.
 */
package com.tg.bookreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.util.SpiderUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import bookserver.Store;
import bookserver.StubServer;

/** Scraping a book source's pages with the source's tags (util/SpiderUtils), against the stand-in's sites. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpiderTest extends AppTestBase {

    @Test
    public void chapterListsAreTakenBetweenEachSourcesTagsWithRelativeLinksResolved() {
        for (String site : new String[]{"yuedu", "wenku"}) {
            // Both sites serve book 101 under their own path. The trailing slash matters because
            // the expected chapter URLs below are built by appending to it.
            BookSource source = source(site, "/site/" + site + "/book/101/");
            List<Chapter> list = SpiderUtils.getAllChapterList(source);
            // The Store's chapter list for this site gives the expected count and order.
            List<Store.Chapter> served = StubServer.store().book("101").sources.get(site);
            assertEquals(site, served.size(), list.size()); // the "latest chapter" link outside the list is not taken, nor wenku's link back to the site (nor its title)
            for (int i = 0; i < list.size(); i++) {
                assertEquals(served.get(i).title, list.get(i).getTitle());
                // Chapter i is expected at the source URL plus (i+1).html, so the first is
                // .../book/101/1.html and relative hrefs are resolved against the source URL.
                assertEquals(source.getSource_url() + (i + 1) + ".html", list.get(i).getUrl());
            }
        }
        // A path with no book behind it is expected to yield an empty list.
        assertTrue(SpiderUtils.getAllChapterList(source("yuedu", "/site/nosuch/")).isEmpty());
    }

    @Test
    public void linksAreMadeAbsoluteAndThoseEndingInASlashDropped() {
        String anchors = "<a href=\"5.html\">五</a><a href='http://other/7.html'>七</a><a href=\"dir/\">目录</a><a href=\"/8.html\">八</a>";
        assertEquals(Arrays.asList("http://site:81/book/1/5.html", "http://other/7.html", "http://site:81/8.html"),
                SpiderUtils.match(anchors, "a", "href", "http://site:81/book/1/", "http://", "site:81"));
    }

    @Test
    public void chapterTextKeepsItsParagraphsInTheSitesCharset() {
        BookSource source = source("wenku", "/site/wenku/book/101/");
        Store.Chapter served = StubServer.store().book("101").sources.get("wenku").get(1);
        String text = SpiderUtils.getChapterContent(new Chapter("", "", source.getSource_url() + "2.html"), source);
        String[] paragraphs = text.split("\r\n");
        assertEquals(served.paras.size(), paragraphs.length);
        // Each paragraph is expected to be prefixed with two ideographic spaces, with paragraphs
        // separated by CRLF.
        for (int i = 0; i < paragraphs.length; i++) assertEquals("\u3000\u3000" + served.paras.get(i), paragraphs[i]);
        // A chapter number the server lacks gives an empty string.
        assertEquals("", SpiderUtils.getChapterContent(new Chapter("", "", source.getSource_url() + "99.html"), source));
    }

    private static BookSource source(String site, String path) {
        Store.Site s = StubServer.store().site(site);
        BookSource source = new BookSource();
        source.setCallIndex(site);
        // The port comes from StubServer.start(0), and the path selects the site and book.
        source.setSource_url("http://127.0.0.1:" + StubServer.start(0) + path);
        source.setCharset(s.charset);
        source.setList_start_tag(s.list_start_tag);
        source.setList_end_tag(s.list_end_tag);
        source.setContent_start_tag(s.content_start_tag);
        source.setContent_end_tag(s.content_end_tag);
        return source;
    }
}
