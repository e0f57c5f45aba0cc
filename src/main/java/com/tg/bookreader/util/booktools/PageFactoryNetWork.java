/*
 * Keeps three chapters around the reading position (previous, current and next), splits each
 * chapter's text into pages, and draws those pages onto the PageWidget's bitmaps. Opening goes
 * through openBookNetWork or openBookForChapter. They read the chapter from a local file, or fetch
 * it on a worker thread through getData, then page it with getPageForList and pick the visible
 * pages in setPage. Taps go to center, and finished turns go to loadNextPage or loadPrePage; these
 * shift the page lists and chapters when a page's flag shows it belongs to a neighbouring chapter,
 * while getNext and getPre load the neighbours. postion, the page flags and the loading booleans
 * are shared by all these paths, and progress, saving and the loading view are reported as
 * EventBus messages. setDrawUtils and setPageWidget must be called before opening, because paging
 * and drawing use both.
 */
package com.tg.bookreader.util.booktools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tg.bookreader.Config;
import com.tg.bookreader.Constant;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.page.PageWidget;
import com.tg.bookreader.domain.BookPageFlag;
import com.tg.bookreader.domain.BookStatus;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.domain.ReaderScreen;
import com.tg.bookreader.interfaces.BookReaderDrawEvent;
import com.tg.bookreader.interfaces.ChapterContent;
import com.tg.bookreader.interfaces.TouchListener;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.TRPage;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.SpiderUtils;
import com.tg.bookreader.util.readwrite.InputAndOutputUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class PageFactoryNetWork implements TouchListener, BookReaderDrawEvent {
    private static final String TAG = "PageFactoryNetWork";
    /**
     * Page lists of the previous, current and next chapter; null means that chapter has not been
     * paged yet, which is what nextChapterClick and preChapterClick test.
     */
    private List<TRPage> preList;
    private List<TRPage> nextList;
    private List<TRPage> currentList;
    /**
     * The pages on either side of the visible one; a null neighbour makes prePage() or nextPage()
     * report "none", so center starts a chapter load instead of an animated turn.
     */
    private TRPage prePage;
    private TRPage nextPage;
    private TRPage currentPage;
    private List<Chapter> chapterList;
    private List<Ad> bannerList;
    /**
     * Chapter objects for the three slots; onDraw picks which title to draw from the page's flag,
     * so these must move in step with the lists.
     */
    private Chapter NextChapter, PreChapter, CurrentChapter;
    /**
     * postion is the index into chapterList of the current chapter; pageindex is the page to open
     * at and is clamped in setPage.
     */
    private int postion = 0, pageindex = 0;
    private Book book;
    private BookSource bookSource;
    private Context mContext;
    /**
     * Set before a neighbour load starts and cleared in its callback or local branch; while set, a
     * repeat request only posts the loading view.
     */
    private boolean isLoadingNext, isLoadingPre;
    private TRPage cancelPage;
    /**
     * Multiplied by the chapter index and divided by 100 in changePercent to give the shown
     * percentage.
     */
    private BigDecimal chapterPercent;
    private PageWidget mBookPageWidget;
    /**
     * Used only to pick which banner ad is appended as an extra page.
     */
    public static Random random=new Random();
    private DrawUtils drawUtils;
    /**
     * True from the start of openBookForChapter until the current chapter is paged; while true,
     * neighbour loads and chapter jumps are refused with a toast.
     */
    private boolean isRunCurrentChapter = false;
    /**
     * Created once in changeScreen so that removeCallbacks can find the same Runnable instance
     * that was posted earlier.
     */
    private Runnable clearScreenOn;

    public PageFactoryNetWork(Context context) {
        mContext = context;
    }

    /**
     * Drops the neighbour chapters and pages so they are loaded again relative to a newly opened
     * position; the callbacks in getNext and getPre then see a changed chapter and discard late
     * results.
     */
    private void clearNextPre() {
        NextChapter = null;
        PreChapter = null;
        nextList = null;
        preList = null;
        nextPage = null;
        prePage = null;
    }

    /**
     * Jumps to the first page of the next chapter when it is already paged, by drawing it on the
     * widget's next bitmap and starting the widget's chapter animation; otherwise it only starts
     * loading it. nextChapter() returning true means there is no next chapter or no chapter list.
     */
    public void nextChapterClick() {
        if (nextChapter()) {
            Toast.makeText(mContext, "已经是最后一章了", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRunCurrentChapter) {
            Toast.makeText(mContext, "请等待章节加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (nextList != null) {
            if (nextList.size() > 0) {
                // Only the percentage is moved ahead here; postion itself is not changed in this
                // method.
                changePercent(postion + 1);
                nextPage = nextList.get(0);
                onDraw(mBookPageWidget.getNextPage(), nextPage);
                mBookPageWidget.autoNextChapter();
            } else {
                Toast.makeText(mContext, "下一章无数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d(TAG, "nextList = null ,去获取下一章节");
            getNext(true);
        }
    }

    /**
     * Mirror of nextChapterClick, but it draws preList.get(0), the first page of the previous
     * chapter, not its last page.
     */
    public void preChapterClick() {
        if (preChapter()) {
            Toast.makeText(mContext, "已经是第一章了", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isRunCurrentChapter) {
            Toast.makeText(mContext, "请等待章节加载完成", Toast.LENGTH_SHORT).show();
            return;
        }

        if (preList != null) {
            if (preList.size() > 0) {
                changePercent(postion - 1);
                prePage = preList.get(0);
                onDraw(mBookPageWidget.getPrePage(), prePage);
                mBookPageWidget.autoPreChapter();
            } else {
                Toast.makeText(mContext, "上一章无数据", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.d(TAG, "preList = null ,去获取上一章节");
            getPre(true);
        }


    }

    /**
     * Loads the next chapter into NextChapter and nextList. The guards run in order: end of book,
     * current chapter still opening, load already running. isJustSendEvent marks a user action,
     * which gets a toast at the end and the loading view while busy.
     */
    @Override
    public void getNext(boolean isJustSendEvent) {
        if (nextChapter()) {
            if (isJustSendEvent) {
                Toast.makeText(mContext, "已经是最后一页了", Toast.LENGTH_SHORT).show();

            }
            return;
        }
        if (isRunCurrentChapter) {
            Toast.makeText(mContext, "请等待章节加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isLoadingNext) {
            Log.d(TAG, "下一章正在加载");

            if (isJustSendEvent) {
                EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_LAOD_VIEW));
            }

            return;
        }

        // NextChapter is set before the fetch; the callback compares it by identity with the
        // captured chapter, so a later page turn or clearNextPre that replaces it makes this
        // result be dropped.
        NextChapter = chapterList.get(postion + 1);
        isLoadingNext = true;
        // isSetPostion is false so postion is untouched; true means the chapter file existed and
        // its text is already in NextChapter.
        if (!getChapter(postion + 1, NextChapter, false)) {
            Log.d(TAG, "本地没下一章，去网络获取");


            Chapter chapter = NextChapter;
            getData(chapterList.get(postion + 1), bookSource, new ChapterContent() {
                @Override
                public void onChapterContent(String s) {
                    Log.d(TAG, "获取到了");
                    EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
                    // 跳章或翻过章节后下一章已变，丢弃这次结果
                    if (NextChapter != chapter) {
                        Log.e("翻下一章", "下一章已经变化");
                        isLoadingNext = false;
                        return;
                    }
                    // An empty result still continues: getPageForList turns "" into a single page
                    // with no lines, so nextList.get(0) below has a page.
                    if (s.equals("")) {
                        sendChapter(NextChapter);
                    }
                    NextChapter.setContent(s);
                    saveChapter(book, bookSource, NextChapter);
                    nextList = getPageForList(s, BookPageFlag.next);
                    // Only filled when empty. When the reader sits on the last page of the current
                    // chapter, loadNextPage left nextPage null because nextList was missing, and
                    // this lets the next forward tap cross into the new chapter.
                    if (nextPage == null) {
                        nextPage = nextList.get(0);
                    }
                    isLoadingNext = false;
                }
            });
        } else {
            Log.d(TAG, "本地已经有下一章了" + NextChapter.getTitle());

            EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
            if (NextChapter == null) {
                Log.e("翻下一章", "下一章是空的");
                return;
            }

            // The local branch finishes synchronously, so isLoadingNext is cleared within the same
            // call.
            nextList = getPageForList(NextChapter.getContent(), BookPageFlag.next);
            if (nextPage == null) {
                nextPage = nextList.get(0);
            }
            isLoadingNext = false;
        }

    }


    /**
     * Mirror of getNext for the previous chapter, with the difference that prePage is taken from
     * the end of preList, because moving backwards enters a chapter at its last page.
     */
    @Override
    public void getPre(boolean isJustSendEvent) {
        if (preChapter()) {
            if (isJustSendEvent) {
                Toast.makeText(mContext, "已经是第一页了", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (isRunCurrentChapter) {
            Toast.makeText(mContext, "请等待章节加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isLoadingPre) {
            if (isJustSendEvent) {
                EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_LAOD_VIEW));
            }

            return;
        }

        // Captured below and compared by identity in the callback, as in getNext.
        PreChapter = chapterList.get(postion - 1);
        isLoadingPre = true;
        if (!getChapter(postion - 1, PreChapter, false)) {
            Log.d(TAG, "本地没上一章，去网络获取");
            Chapter chapter = PreChapter;
            getData(chapterList.get(postion - 1), bookSource, new ChapterContent() {
                @Override
                public void onChapterContent(String s) {
                    EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
                    // 跳章或翻过章节后上一章已变，丢弃这次结果
                    if (PreChapter != chapter) {
                        isLoadingPre = false;
                        return;
                    }
                    if (s.equals("")) {
                        sendChapter(PreChapter);
                    }
                    PreChapter.setContent(s);
                    saveChapter(book, bookSource, PreChapter);
                    // PreChapter.getContent() holds s at this point, so this is the same text the
                    // callback received.
                    preList = getPageForList(PreChapter.getContent(), BookPageFlag.pre);
                    if (prePage == null) {
                        prePage = preList.get(preList.size() - 1);
                    }
                    isLoadingPre = false;
                }
            });
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
            if (PreChapter == null) return;
            preList = getPageForList(PreChapter.getContent(), BookPageFlag.pre);
            if (prePage == null) {
                prePage = preList.get(preList.size() - 1);
            }
            isLoadingPre = false;
        }


    }


    /**
     * Commits a forward turn by shifting prePage and currentPage one step. It returns true only
     * when the new page carries the next flag, meaning it came from nextList and the reader has
     * crossed into the next chapter.
     */
    @Override
    public boolean loadNextPage() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.RESET_TIME));
        prePage = currentPage;
        currentPage = nextPage;
        if (currentPage.getFlag().equals(BookPageFlag.next)) {
            //判断下一页是下一章的首页
            postion++;
            changePercent(postion);
            EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + 0));
            // Example: 100 chapters with postion now 10 gives a count of 89, so
            // sendCountChapterNext posts chapters 11 to 15.
            sendCountChapterNext(chapterList.size() - 1 - postion, postion);
            PreChapter = CurrentChapter;
            CurrentChapter = NextChapter;
            NextChapter = null;
            // The lists and chapters rotate one slot back, and the flags are rewritten so onDraw
            // shows the right title and later turns detect the next boundary correctly.
            preList = currentList;
            for (TRPage trPage : preList) {
                trPage.setFlag(BookPageFlag.pre);
            }
            currentList = nextList;
            for (TRPage trPage : currentList) {
                trPage.setFlag(BookPageFlag.current);
            }

            nextList = null;
            // The page just entered is the first page of its chapter, so this takes page 1; a
            // one-page chapter gives null, and the next tap then calls getNext.
            nextPage = currentList.size() > 1 ? currentList.get(currentPage.getPositon() + 1) : null;
            return true;
        } else if (currentPage.getFlag().equals(BookPageFlag.current)) {
            // Only text pages post SAVE_READPRESS, as "chapter,page"; an ad page leaves the last
            // saved position unchanged.
            if (currentPage.getAd() == null) {
                Log.e("保存章节目录", "不是广告");
                EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + currentPage.getPositon()));
            } else {
                Log.e("保存章节目录", "是广告");
            }

            // On the last page of the chapter the neighbour comes from nextList, or stays null
            // until getNext fills it.
            if (currentPage.getPositon() == currentList.size() - 1) {
                //判断下一页是下一章的首页
                nextPage = nextList != null ? nextList.get(0) : null;
            } else {
                nextPage = currentList.get(currentPage.getPositon() + 1);
            }

        }

        // False means the turn stayed inside the current chapter; a page with the pre flag also
        // lands here and changes nothing.
        return false;
    }

    /**
     * Commits a backward turn, mirroring loadNextPage: it returns true when the new page carries
     * the pre flag, which means it came from preList.
     */
    @Override
    public boolean loadPrePage() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.RESET_TIME));
        nextPage = currentPage;
        currentPage = prePage;
        if (currentPage.getFlag().equals(BookPageFlag.pre)) {
            postion--;

            //上一页 为 上一章的尾页
            changePercent(postion);
            EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + 0));
            sendCountChapterPre(postion);
            NextChapter = CurrentChapter;
            CurrentChapter = PreChapter;
            PreChapter = null;
            nextList = currentList;
            for (TRPage trPage : nextList) {
                trPage.setFlag(BookPageFlag.next);
            }
            currentList = preList;
            for (TRPage trPage : currentList) {
                trPage.setFlag(BookPageFlag.current);
            }

            preList = null;
            // When the chapter was entered at its last page, for example page 6 of 7, this makes
            // page 5 the page behind.
            prePage = currentList.size() > 1 ? currentList.get(currentPage.getPositon() - 1) : null;
            return true;
        } else if (currentPage.getFlag().equals(BookPageFlag.current)) {
            if (currentPage.getAd() == null) {
                Log.e("保存章节目录", "不是广告");
                EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + currentPage.getPositon()));
            } else {
                Log.e("保存章节目录", "是广告");
            }
            // On the first page of the chapter the page behind is the last page of preList, or
            // null until getPre loads it.
            if (currentPage.getPositon() == 0) {
                prePage = preList != null ? preList.get(preList.size() - 1) : null;
            } else {
                prePage = currentList.get(currentPage.getPositon() - 1);
            }


        }
        return false;
    }

    /**
     * 点击中心点
     */
    @Override
    public void center(int x, int y) {
        try {
            if (currentPage != null) {
                Ad ad = currentPage.getAd();
                if (ad != null) {
                    if (x > drawUtils.getAdRegion().left && x < drawUtils.getAdRegion().right && y > drawUtils.getAdRegion().top && y < drawUtils.getAdRegion().bottom) {
                        //说明在广告区
                        EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_AD, ad));
                        return;
                    }

                }

            } else {
                // Even when there is no current page, this posts the panel event and the tap still
                // falls through to the zone checks below.
                EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_DEFAULT_PANNEL));
            }
        } catch (Exception e) {
            // Errors in the ad check are only reported to analytics, together with the current
            // page as JSON, and the tap is still handled below.
            MobclickAgent.reportError(mContext, "点击中心点出现错误"+e.getMessage()+"/n当前页:"+(currentPage==null?"":new Gson().toJson(currentPage)));

        }
        if (x < mBookPageWidget.getmScreenWidth() / 2 && (y > mBookPageWidget.getmScreenHeight() / 5 * 3 || y < mBookPageWidget.getmScreenHeight() / 5 * 2)) {
            // prePage() returns true when there is nothing behind, so the inverted test animates a
            // turn only when a page exists; otherwise getPre(true) loads the previous chapter.
            if (!prePage()) {
                mBookPageWidget.autoPrePage();
            } else {
                getPre(true);

            }

        } else if (x > mBookPageWidget.getmScreenWidth() / 2 && (y > mBookPageWidget.getmScreenHeight() / 5 * 3 || y < mBookPageWidget.getmScreenHeight() / 5 * 2)) {
            if (!nextPage()) {
                mBookPageWidget.autoNextPage();
            } else {
                getNext(true);
            }


        } else {
            EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_DEFAULT_PANNEL));
        }
    }

    private boolean isChapterNotNull() {
        return chapterList != null;
    }

    /**
     * Note the inverted sense: true means no page is available. It records the page being left in
     * cancelPage when there is one.
     */
    @Override
    public Boolean prePage() {
        if (prePage == null) {
            return true;
        } else {
            cancelPage = currentPage;
            return false;
        }

    }

    @Override
    public Boolean nextPage() {
        if (nextPage == null) {
            return true;
        } else {
            cancelPage = currentPage;
            return false;
        }

    }

    @Override
    public Boolean preChapter() {
        if (!isChapterNotNull()) {
            Toast.makeText(mContext, "章节无法加载", Toast.LENGTH_SHORT).show();
            return true;
        }
        // Only chapter index 0 has no previous chapter.
        return postion > 0 ? false : true;

    }

    @Override
    public Boolean nextChapter() {

        if (!isChapterNotNull()) {
            Toast.makeText(mContext, "章节无法加载", Toast.LENGTH_SHORT).show();
            return true;
        }
        // With 10 chapters, postion 9 is the last one; an empty list also gives true, because 0 >=
        // -1.
        return postion >= chapterList.size() - 1;

    }

    /**
     * Moves straight to the first page of the next chapter without checking flags. It needs
     * nextList and currentList to be loaded; prePage becomes the last page of the chapter just
     * left.
     */
    @Override
    public void loadNextChapter() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.RESET_TIME));
        preList = currentList;
        currentList = nextList;
        nextList = null;
        for (TRPage trPage : preList) {
            trPage.setFlag(BookPageFlag.pre);
        }
        for (TRPage trPage : currentList) {
            trPage.setFlag(BookPageFlag.current);
        }
        prePage = preList.get(preList.size() - 1);
        currentPage = currentList.get(0);
        nextPage = currentList.size() > 1 ? currentList.get(1) : null;
        PreChapter = CurrentChapter;
        CurrentChapter = NextChapter;
        NextChapter = null;
        postion++;
        EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + 0));
    }

    @Override
    public void loadPreChapter() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.RESET_TIME));
        nextList = currentList;
        currentList = preList;
        preList = null;
        for (TRPage trPage : nextList) {
            trPage.setFlag(BookPageFlag.next);
        }
        for (TRPage trPage : currentList) {
            trPage.setFlag(BookPageFlag.current);
        }
        currentPage = currentList.get(0);
        // A one-page previous chapter gets the first page of the chapter just left as its forward
        // neighbour.
        nextPage = currentList.size() > 1 ? currentList.get(1) : nextList.get(0);
        // The new previous chapter is not loaded yet, so a backward tap from here goes through
        // getPre.
        prePage = null;
        NextChapter = CurrentChapter;
        CurrentChapter = PreChapter;
        postion--;
        PreChapter = null;
        EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + 0));
    }

    public void initStatus(BookStatus status) {
        drawUtils.drawStatus(status);
    }

    /**
     * Draws in layers: background, clock, battery, percentage, the chapter title chosen by the
     * page flag, then either the ad or the text lines. postInvalidate lets the widget redraw even
     * when this runs off the main thread.
     */
    private void onDraw(Bitmap bitmap, TRPage trpage) {//画页
        Canvas c = new Canvas(bitmap);
        c.drawBitmap(drawUtils.getBgBitmap(), 0, 0, null);
        drawUtils.drawTime(c);
        drawUtils.drawBattery(c);
        drawUtils.drawPercent(c);
        switch (trpage.getFlag()) {
            case next:
                drawUtils.drawChapter(c, NextChapter);
                break;
            case pre:
                drawUtils.drawChapter(c, PreChapter);
                break;
            case current:
                drawUtils.drawChapter(c, CurrentChapter);
                break;
        }
        if (trpage.getAd() != null) {
            drawUtils.drawAD(c, trpage.getAd());
        } else {
            drawUtils.drawText(c, trpage.getLines());
        }
        mBookPageWidget.postInvalidate();

    }

    /**
     * Restores the saved chapter and page from the stored BookChapter for this book and opens
     * there; a stored record must exist for the book id.
     */
    public void openBookNetWork(Book book, BigDecimal chapterPercent, BookSource bookSource, List<Chapter> chapterList) {
        this.book = book;
        this.bookSource = bookSource;
        this.chapterPercent = chapterPercent;
        this.chapterList = chapterList;
        BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
        postion = bookChapter.getPostion();
        pageindex = bookChapter.getPageindex();
        openBookForChapter(postion, pageindex);

    }

    /**
     * Opens chapter index at page pageindex. A local file is paged at once; otherwise the text is
     * fetched and paged in the callback. Either way, neighbouring chapters are posted for
     * background saving at the end.
     */
    public void openBookForChapter(int index, int pageindex) {

        isRunCurrentChapter = true;
        Log.d(TAG, "根据章节索引去获取章节");
        postion = index;
        this.pageindex = pageindex;
        CurrentChapter = chapterList.get(index);
        EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_LAOD_VIEW));
        if (!getChapter(postion, CurrentChapter, true)) {
            Log.d(TAG, "无当前章节，去获取 索引=" + postion);
            getData(CurrentChapter, bookSource, new ChapterContent() {
                @Override
                public void onChapterContent(String content) {


                    // If a newer open call has replaced CurrentChapter, its URL no longer matches,
                    // and this result is dropped; that newer call then clears the flag and the
                    // loading view.
                    if (!chapterList.get(index).getUrl().equals(CurrentChapter.getUrl())) {//当前章节已经变化，丢弃这次获取的结果
                        Log.d(TAG, "获取到了,但是是错误的");
                        return;
                    }


                    // Qualified so that it reads the field, not the parameter of the same name.
                    EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + PageFactoryNetWork.this.pageindex));
                    if (content.equals("")) {
                        sendChapter(CurrentChapter);
                    }
                    CurrentChapter.setContent(content);
                    saveChapter(book, bookSource, CurrentChapter);

                    // Old neighbours belong to the previous position, so they are dropped before
                    // the new chapter is paged and shown by setPage.
                    clearNextPre();
                    changePercent(postion);
                    currentList = getPageForList(CurrentChapter.getContent(), BookPageFlag.current);
                    setPage();
                    isRunCurrentChapter = false;
                    Log.d(TAG, "有当前章节，去显示" + currentList.get(0).getLines());
                    EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
                }
            });
        } else {
            EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_READPRESS, postion + "," + pageindex));

            clearNextPre();
            changePercent(postion);
            currentList = getPageForList(CurrentChapter.getContent(), BookPageFlag.current);
            setPage();
            isRunCurrentChapter = false;
            EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
            Log.d(TAG, "有当前章节，去显示" + currentList.get(0).getLines());
        }
        sendCountChapterNext(chapterList.size() - 1 - postion, postion);
        sendCountChapterPre(postion);
    }

    /**
     * Posts up to five following chapters for background saving. Example: index 97 with count 3
     * posts chapters 98, 99 and 100, and any count above 4 posts index+1 to index+5. An exception
     * stops the posting and is reported.
     */
    private void sendCountChapterNext(int count, int index) {
        if (count <= 0) return;
        if (count > 4) {
            for (int i = 1; i < 6; i++) {

                try {
                    sendChapter(chapterList.get(index + i));
                } catch (Exception e) {
                    MobclickAgent.reportError(mContext, e.getMessage());
                    break;
                }


            }
        } else {

            try {
                for (int i = 1; i < count + 1; i++) {
                    sendChapter(chapterList.get(index + i));
                }
            } catch (Exception e) {
                MobclickAgent.reportError(mContext, e.getMessage());

            }

        }
    }

    /**
     * Posts up to five earlier chapters. Example: index 2 posts chapters 1 and 0; index 10 posts 9
     * down to 5.
     */
    private void sendCountChapterPre(int index) {

        if (index <= 0) return;
        if (index > 4) {
            for (int i = 1; i < 6; i++) {

                try {
                    sendChapter(chapterList.get(index - i));
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(mContext, e.getMessage());
                    break;
                }

            }
        } else {

            try {
                for (int i = 1; i < index + 1; i++) {
                    sendChapter(chapterList.get(index - i));
                }
            } catch (Exception e) {
                e.printStackTrace();
                MobclickAgent.reportError(mContext, e.getMessage());
            }

        }
    }

    private void sendChapter(Chapter chapter) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_CHAPTER_BACKGROUND, chapter));
    }

    /**
     * Fills chapter with the text of its local file, read with the source's charset. The path is
     * built from the chapterList entry when a list exists, otherwise from the given chapter. An
     * empty path or a missing file returns false. isSetPostion also moves postion to index.
     */
    private boolean getChapter(int index, Chapter chapter, boolean isSetPostion) {
        String path = "";
        if (chapterList != null) {
            path = FileUtils.getBookChapterPath(mContext, book.getId(), chapterList.get(index), bookSource);
        } else {
            path = FileUtils.getBookChapterPath(mContext, book.getId(), chapter, bookSource);
        }

        if (!path.equals("")) {
            File file = new File(path);
            if (file.exists()) {
                chapter.setContent(InputAndOutputUtils.readInputStreamReader(file.getAbsolutePath(), bookSource.getCharset()));
                if (isSetPostion) {
                    postion = index;
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * 通过章节内容拿到分好的页
     */
    private ArrayList<TRPage> getPageForList(String strParagraph, BookPageFlag bookPageFlag) {

        // Breaks the text into lines greedily by the measured width of each character, and ends a
        // paragraph only at "\r\n". Lines are grouped mLineCount to a page, and an ad page is
        // appended after more than three text pages. Example: 61 lines at 20 per page give pages
        // of 20, 20, 20 and 1, plus an ad page at position 4.
        char[] paraCharArray = strParagraph.toCharArray();
        List<String> lines = new ArrayList<>();
        ArrayList<TRPage> arrayList = new ArrayList<>();
        String strLine = "";
        float width = 0;
        for (long i = 0; i < paraCharArray.length; i++) {
            char wordChar = paraCharArray[(int) i];// 遍历每个文字
            String str = wordChar + "";
            if (str.equals("\r")) {//遇到回车符
                if (i + 1 < paraCharArray.length) {
                    String nextChar = paraCharArray[(int) i + 1] + "";
                    if (nextChar.equals("\n")) {//回车符后面跟着换行符，是一个段落
                        // A paragraph made only of whitespace is dropped, so blank lines between
                        // paragraphs do not become empty lines.
                        if (!strLine.trim().isEmpty()) {
                            //并且不是""字符串
                            lines.add(strLine);//这一行算一个段落，走人
                        }
                        strLine = "";//重置当前行
                        // Skips the '\n' of the pair; the loop's own increment then moves past it.
                        i++;
                        width = 0;//重置宽度
                        continue;//重置循环
                    }
                }
            }

            float wordWidth = drawUtils.getmPaint().measureText(wordChar + "");//一个字的宽度

            width += wordWidth;//把这个字的宽度 累加 到 总宽度
            // The line is flushed without this character, which then starts the next line. If it
            // is also the last character, that one-character line is added at once, because the
            // loop ends here.
            if (width > drawUtils.getmVisibleWidth()) {//若总宽度 > 特定的（设置字号后就定下来了）
                lines.add(strLine);//这一行已经超过最大线了 去处理这行的文字
                strLine = wordChar + "";
                width = wordWidth;//重新开始这一行
                if (i == paraCharArray.length - 1) lines.add(strLine);
            } else {
                strLine = strLine + wordChar;
                if (i == paraCharArray.length - 1) {
                    lines.add(strLine);//如果到段落最后最后了 去做处理
                }
            }
        }
        // Ceiling division: 45 lines at 20 per page give 3 pages.
        int pageCount = lines.size() % drawUtils.getmLineCount() == 0 ? lines.size() / drawUtils.getmLineCount() : lines.size() / drawUtils.getmLineCount() + 1;
        // Zero lines and one page both produce a single page, so even an empty chapter has a page
        // 0.
        if (pageCount <= 1) {//如果页数不超过1
            TRPage trpage = new TRPage();
            trpage.setFlag(bookPageFlag);
            trpage.setBegin(0);
            trpage.setEnd(0);
            trpage.setLines(lines);
            trpage.setPositon(0);
            arrayList.add(trpage);
        } else {
            for (int i = 0; i < pageCount; i++) {
                TRPage trpage = new TRPage();
                trpage.setBegin(0);
                trpage.setEnd(0);
                trpage.setPositon(i);
                trpage.setFlag(bookPageFlag);
                if (i == pageCount - 1) {
                    // The last page takes whatever lines remain, for example 5 of 45.
                    List<String> pagelist = lines.subList(drawUtils.getmLineCount() * i, lines.size());
                    trpage.setLines(pagelist);
                } else {
                    List<String> pagelist = lines.subList(drawUtils.getmLineCount() * i, drawUtils.getmLineCount() * (i + 1));
                    trpage.setLines(pagelist);
                }
                arrayList.add(trpage);
            }
        }
        // Example: 3 pages get no ad, because 3 is not greater than 3; 4 pages get one.
        if (bannerList != null && bannerList.size() > 0) {//分割出来的页数大于3,添加广告
            if (arrayList.size() > 3) {
                TRPage trpage = new TRPage();
                trpage.setBegin(0);
                trpage.setEnd(0);
                trpage.setFlag(bookPageFlag);
                trpage.setAd(bannerList.get(random.nextInt(bannerList.size())));
                // The ad page's position is the list size, so turns treat it as the chapter's last
                // page.
                trpage.setPositon(arrayList.size());
                arrayList.add(trpage);
            }
        }
        return arrayList;
    }

    /**
     * Fetches on a new thread and hands the text to the callback on the main thread, where the
     * page turns read the same fields.
     */
    public void getData(Chapter chapter, BookSource bookSource, ChapterContent chapterContent) {

        // Each call starts its own thread and nothing cancels it; callers tell stale results apart
        // by the identity or URL checks in their callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {

                String content = SpiderUtils.getChapterContent(chapter, bookSource);
                new Handler(Looper.getMainLooper()).post(() -> chapterContent.onChapterContent(content));
            }
        }).start();


    }

    @Override
    public void currentPage() {
        if (currentPage != null) {
            onDraw(mBookPageWidget.getCurPage(), currentPage);
        }
        if (nextPage != null) {
            onDraw(mBookPageWidget.getNextPage(), nextPage);
        }
        if (prePage != null) {
            onDraw(mBookPageWidget.getPrePage(), prePage);
        }
        if (!AppSpUtils.getBoolValue(Constant.isLoadedTips)) {
            EventBus.getDefault().post(new MessageEvent(MessageTag.SHOW_TIPS));
        }


    }

    private void setPage() {


        // A saved page past the end, for example page 12 after repaging to 10 pages, falls back to
        // page 0.
        if (pageindex > (currentList.size() - 1)) {
            pageindex = 0;
        }
        currentPage = currentList.get(pageindex);
        // Neighbours stay inside this chapter; clearNextPre has already emptied the other lists,
        // so the edges are null until getNext or getPre runs.
        prePage = pageindex > 0 ? currentList.get(pageindex - 1) : null;
        nextPage = pageindex < (currentList.size() - 1) ? currentList.get(pageindex + 1) : null;
        currentPage();


    }


    public void setPageWidget(PageWidget pageWidget) {
        mBookPageWidget = pageWidget;
    }

    public PageWidget getmBookPageWidget() {
        return mBookPageWidget;
    }

    @Override
    public void updateTime() {
        // Formats the clock as HH:mm and redraws only when the widget is not animating a turn, so
        // a redraw does not change the bitmaps in the middle of a turn.
        if (currentPage != null && mBookPageWidget != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            final String str = simpleDateFormat.format(new Date());
            drawUtils.setDate(str);
            if (!mBookPageWidget.getRuning()) {
                currentPage();
                Log.d(TAG, "更新时间一次");
            }
        }

    }

    @Override
    public void updateBattery(int realLevel) {
        Log.d(TAG, "更新电池一次");
        if (drawUtils != null) {
            drawUtils.setLevel(realLevel);
        }
        if (currentPage != null && mBookPageWidget != null) {
            if (!mBookPageWidget.getRuning()) {
                currentPage();
            }
        }

    }


    //----------------------------------------设置----------------------------------------------


    @Override
    public void changeReaderFont(ReaderFont readerFont) {
        Config.getInstance().setReaderFont(readerFont);
        drawUtils.changeTypeface(readerFont);
        currentPage();
    }

    @Override
    public void changeFontSize(int size) {
        // A new font size changes line widths and page counts, so every loaded chapter is paged
        // again; the current page keeps its index, clamped to the last page.
        drawUtils.changeFontSize(size);
        if (currentList != null) {
            currentList = getPageForList(CurrentChapter.getContent(), BookPageFlag.current);
        }
        if (preList != null) {
            preList = getPageForList(PreChapter.getContent(), BookPageFlag.pre);
        }
        if (nextList != null) {
            nextList = getPageForList(NextChapter.getContent(), BookPageFlag.next);
        }
        // Example: the reader was on page 8, and repaging leaves 6 pages, so page 5 is shown and
        // nextPage is the first page of nextList, if it is loaded.
        currentPage = currentList.get(currentPage.getPositon() < currentList.size() ? currentPage.getPositon() : currentList.size() - 1);
        nextPage = currentPage.getPositon() == currentList.size() - 1 ? nextList != null ? nextList.get(0) : null : currentList.get(currentPage.getPositon() + 1);
        prePage = currentPage.getPositon() == 0 ? preList != null ? preList.get(preList.size() - 1) : null : currentList.get(currentPage.getPositon() - 1);
        currentPage();


    }

    @Override
    public void changeFontSpace(float spaceSize) {
        // Same repaging and clamping as changeFontSize, for a change of spacing.
        drawUtils.changeFontSpace(spaceSize);
        if (currentList != null) {
            currentList = getPageForList(CurrentChapter.getContent(), BookPageFlag.current);
        }
        if (preList != null) {
            preList = getPageForList(PreChapter.getContent(), BookPageFlag.pre);
        }
        if (nextList != null) {
            nextList = getPageForList(NextChapter.getContent(), BookPageFlag.next);
        }
        currentPage = currentList.get(currentPage.getPositon() < currentList.size() ? currentPage.getPositon() : currentList.size() - 1);
        nextPage = currentPage.getPositon() == currentList.size() - 1 ? nextList != null ? nextList.get(0) : null : currentList.get(currentPage.getPositon() + 1);
        prePage = currentPage.getPositon() == 0 ? preList != null ? preList.get(preList.size() - 1) : null : currentList.get(currentPage.getPositon() - 1);
        currentPage();

    }

    /**
     * 屏幕常亮时间：常亮一直保持，5/15分钟后清除常亮交还系统，跟随系统不保持。
     */
    @Override
    public void changeScreen() {
        final Window window = ((Activity) mContext).getWindow();
        ReaderScreen screen = Config.getInstance().getScreen();
        if (clearScreenOn == null)
            clearScreenOn = () -> window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Cancelling the pending clear first stops a timer from an earlier setting from switching
        // the screen off under a new one.
        window.getDecorView().removeCallbacks(clearScreenOn);
        if (screen == ReaderScreen.SYSTEM) {
            clearScreenOn.run();
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (screen != ReaderScreen.ALWAYSLIGHT)
                window.getDecorView().postDelayed(clearScreenOn, (screen == ReaderScreen.FIVE ? 5 : 15) * 60 * 1000L);
        }
    }


    @Override
    public void changeReaderColor(ReaderColor readerColor) {
        // The colour is stored in Config and the background updated before the redraw, so all
        // three bitmaps get the new colour.
        Config.getInstance().setReaderColor(readerColor);
        drawUtils.setBookBg(readerColor);
        currentPage();
    }

    public int getPostion() {
        return postion;
    }

    @Override
    public void changePercent(int postion) {
        double d = chapterPercent.multiply(new BigDecimal(postion)).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).doubleValue();
        drawUtils.setStrPercent(d + "%");
        EventBus.getDefault().post(new MessageEvent(MessageTag.CATALOG_SETPRESS, postion));
    }

    public List<Ad> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Ad> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Each saveChapter call fills and posts a new map, so a subscriber that reads it later still
     * sees its own chapter.
     */
    Map map = new HashMap();

    /**
     * Posts SAVE_CHAPTER with the chapter, source and book under the keys "chapter", "source" and
     * "book".
     */
    public void saveChapter(Book book, BookSource bookSource, Chapter chapter) {
        map = new HashMap();
        map.put("chapter", chapter);
        map.put("source", bookSource);
        map.put("book", book);
        EventBus.getDefault().post(new MessageEvent(MessageTag.SAVE_CHAPTER, map));
    }

    /**
     * Must be set before any paging or drawing, because getPageForList, onDraw and the settings
     * methods all use it without a null check.
     */
    public void setDrawUtils(DrawUtils drawUtils) {
        this.drawUtils = drawUtils;
    }

    public TouchListener getOnTouchListener() {
        return this;
    }
}
