/*
 * A book reader screen: it takes a Book and BookSource from the intent, shows the locally stored
 * chapter catalog, refreshes that catalog from the source on a background thread, and passes the
 * chapter list to PageFactoryNetWork, which draws pages into the PageWidget. Most interaction goes
 * through EventBus: menus, volume keys and the activity itself post MessageEvent tags, and the
 * main-thread subscriber sends each tag to the menus, the page factory, Config or the bound
 * services. Two bound services and two CacheChapterQueueThread instances are created during setup
 * and released in onDestroy. A Handler turns numbered messages into timer and cache-status
 * updates. Catalog loading starts only after the page view's first layout pass.
 */
package com.tg.bookreader.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Config;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.ReadMenuCatalog;
import com.tg.bookreader.customview.ReadMenuControlpanel;
import com.tg.bookreader.customview.ReadMenuHead;
import com.tg.bookreader.customview.ReadMenuMoreLight;
import com.tg.bookreader.customview.ReadMenuMoreSetting;
import com.tg.bookreader.customview.dialog.AddBoxView;
import com.tg.bookreader.customview.dialog.LoadViewByView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.customview.dialog.ScheduleView;
import com.tg.bookreader.customview.dialog.TimeStatusTipView;
import com.tg.bookreader.customview.dialog.TimeStatusView;
import com.tg.bookreader.customview.page.PageWidget;
import com.tg.bookreader.domain.BookStatus;
import com.tg.bookreader.domain.PageModel;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.domain.ReaderScreen;
import com.tg.bookreader.domain.ReaderSpace;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.receiver.BatteryReceiver;
import com.tg.bookreader.receiver.UpdateTimeReceiver;
import com.tg.bookreader.service.BookLookService;
import com.tg.bookreader.service.SaveChapterService;
import com.tg.bookreader.service.queue.CacheChapterQueueThread;
import com.tg.bookreader.util.ADUtils;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.BrightnessUtil;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.LogUtils;
import com.tg.bookreader.util.SpiderUtils;
import com.tg.bookreader.util.booktools.DrawUtils;
import com.tg.bookreader.util.booktools.PageFactoryNetWork;
import com.tg.bookreader.util.upload.DownloadAndUpload;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reader screen that is also the touch listener for the menu overlay and panels, the listener for
 * the catalog drawer, and the callback for the ad request.
 */
public class BookReadActivity extends BaseActivity implements View.OnTouchListener, DrawerLayout.DrawerListener, HttpCallbackListener {
    @BindView(R.id.bookreader_menu_view)
    RelativeLayout bookreader_menu_view;
    @BindView(R.id.bookreader_menu_head)
    ReadMenuHead readMenuHead;
    @BindView(R.id.bookreader_menu_controlpanel)
    ReadMenuControlpanel readMenuControlpanel;
    @BindView(R.id.bookread_tipview)
    ImageView tipView;
    @BindView(R.id.loadview_bookreader)
    LoadViewByView loadView;
    @BindView(R.id.bookpage)
    PageWidget bookpage;
    @BindView(R.id.bookreader_menu_light)
    ReadMenuMoreLight readMenuLight;
    @BindView(R.id.bookreader_menu_moresetting)
    ReadMenuMoreSetting readMenuMoreSetting;
    @BindView(R.id.bookreader_menu_catalog)
    ReadMenuCatalog readMenuCatalog;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.timeStatusView)
    TimeStatusView timeStatusView;
    @BindView(R.id.timeCountView)
    TimeStatusTipView timeCountView;
    @BindView(R.id.scheduleView)
    ScheduleView scheduleView;

    /**
     * Dialog offered on exit when the book is not yet stored locally; it is created in
     * initViewComPonent.
     */
    AddBoxView addBoxView;
    private Book book;
    private BookSource bookSource;
    private PageFactoryNetWork pageFactoryNetWork;
    /**
     * Share of the 0–10000 progress scale taken by one chapter, truncated to four decimals. It
     * stays null until initCatalog finds a non-empty list, so the progress events
     * CATALOG_SETPRESS, CATALOG_CHANGE and CATALOG_CHANGE_OVER rely on a loaded catalog.
     */
    private BigDecimal progressPerChapter;
    private Config config;
    private Context mContext;
    //接受广播
    private BatteryReceiver receiverBattery;
    private UpdateTimeReceiver receiverTime;
    /**
     * Taken from the "anim" extra; when true, every exit path plays the alpha close animation
     * after finish().
     */
    private boolean isAlpha = false;
    /**
     * Parsed catalog; null until initCatalog runs, and also null when the stored JSON cannot be
     * parsed.
     */
    private List<Chapter> chapterList;
    /**
     * Queue used for user-requested chapter caching; its size drives the cache status shown in the
     * head menu and catalog.
     */
    private CacheChapterQueueThread cacheChapterQueueThread;
    /**
     * Second queue, fed by SAVE_CHAPTER_BACKGROUND events.
     */
    private CacheChapterQueueThread backgroundQueueThread;
    private SaveChapterService saveChapterService;
    private BookLookService bookLookService;
    private LoginView loginView;
    private Thread threadChapterCount;
    /**
     * Minute counter for the reading timer view; handler message 1 advances it in the range 1 to
     * 60.
     */
    private int minute = 0;
    /**
     * Timestamps for debouncing the volume keys; a press less than 200 ms after the last accepted
     * press of the same key is swallowed.
     */
    long currenNext = System.currentTimeMillis();
    long lastNext = System.currentTimeMillis();
    long currenPre = System.currentTimeMillis();
    long lastPre = System.currentTimeMillis();
    /**
     * Stored catalog record for this book; showAddBox only offers the add dialog once this is set.
     */
    private BookChapter bookChapter;
    /**
     * Hook from the base class; it keeps the context and runs the setup chain.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }

    /**
     * The order matters: EventBus is registered in initRecive before anything posts events, and
     * initService creates the queue threads that the layout callback and catalog events use later.
     */
    private void initView() {
        book = (Book) getIntent().getSerializableExtra("data");
        bookSource = (BookSource) getIntent().getSerializableExtra("source");
        isAlpha = getIntent().getBooleanExtra("anim", false);
        initRecive();
        initService();
        setOntouch();
        initViewComPonent();
    }

    /**
     * Requests the ad list with a fixed callIndex; the reply comes back to this activity's
     * onSuccess or failure callbacks.
     */
    private void getAd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("callIndex", "SHUJI");
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUESE_BOOK_AD), Apis.BOOK_AD, params, this);
    }

    /**
     * Toggles the timer tip panel each time the time area is tapped.
     */
    @OnClick(R.id.rl_time)
    public void showStatus() {
        if (timeCountView.isShow()) {
            timeCountView.dismiss();
        } else {
            timeCountView.open();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookreader;
    }

    /**
     * Central dispatcher for every MessageTag. ThreadMode.MAIN delivers on the UI thread, so
     * events posted from the background catalog thread (through sendData) can still touch views
     * here. Unknown tags fall through without any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String messgae = event.getMessgae();
        Object object = event.getObject();
        switch (messgae) {
            case MessageTag.LOGIN_SUCCESS:
                readMenuHead.showOrGoneLogin();
                break;
            case MessageTag.SHOW_JISHUQI:
                timeStatusView.setVisibility(View.VISIBLE);
                break;
            case MessageTag.HIDE_JISHUQI:
                timeStatusView.setVisibility(View.GONE);
                break;
            case MessageTag.LOGINVIEW_SHOW:
                loginView.show(getSupportFragmentManager(), TAG);
                break;
            case MessageTag.TO_BOOKSOURCE:
                Intent jump_intent = new Intent(mContext, SourceActivity.class);
                jump_intent.putExtra("data", book);
                jump_intent.putExtra("source", bookSource);
                mContext.startActivity(jump_intent);
                break;
            case MessageTag.SHOW_ADD_BOX:
                showAddBox();
                break;
            case MessageTag.OPEN_AD:
                openAd((Ad) object);
                break;
            case MessageTag.SHOW_TIPS:
                tipView.setVisibility(View.VISIBLE);
                break;
            case MessageTag.OPEN_LAOD_VIEW:
                loadView.open();
                break;
            case MessageTag.CLOSE_LAOD_VIEW:
                loadView.dismiss();
                break;
            case MessageTag.SAVE_READPRESS:
                // The payload is two comma-separated integers, and negatives are clamped to 0; for
                // example "-1,5" saves 0 and 5. A payload with any other number of parts is
                // ignored.
                String[] split = object.toString().split(",");
                if (split.length == 2) {
                    LocalRepository.getInstance().saveBookChapterForPostion(book.getId(), Integer.parseInt(split[0]) < 0 ? 0 : Integer.parseInt(split[0]), Integer.parseInt(split[1]) >= 0 ? Integer.parseInt(split[1]) : 0);
                }
                break;
            case MessageTag.CACHE_CHAPTER:
                // Hands the whole chapter list to the cache queue and starts a poller that reports
                // progress through the handler.
                cacheChapterQueueThread.setData(chapterList);
                startCacheCounter();
                break;
            case MessageTag.CHANGE_SOURCE:
                initCatalog();
                break;
            case MessageTag.RESET_TIME:
                bookLookService.resetTime();
                break;
            case MessageTag.UPDATE_BOOK_TIMECOUNT:
                myHandler.sendEmptyMessage(1);
                break;
            case MessageTag.SAVE_CHAPTER:
                // The save service is null until its connection callback runs, so this relies on
                // the service having bound first.
                saveChapterService.saveChapterQueueThread.put(object);
                break;
            case MessageTag.SAVE_CHAPTER_BACKGROUND:
                backgroundQueueThread.put(object);
                break;
            case MessageTag.OPEN_DEFAULT_PANNEL:
                // Shows the system bars together with the control panel and head menu; the cache
                // status is refreshed only once a catalog exists.
                ImmersionBar.with(this).hideBar(BarHide.FLAG_SHOW_BAR).init();
                readMenuControlpanel.open();
                readMenuHead.open();
                if (chapterList != null) {
                    readMenuHead.changeCacheStatus(cacheChapterQueueThread.getStatus(chapterList.size()));
                }
                break;
            case MessageTag.OPEN_CATALOG_PANNEL:
                // Hides the bars and the other menus, marks the current chapter in the catalog,
                // then opens the drawer. That drawer is otherwise locked closed.
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
                readMenuControlpanel.dismiss();
                readMenuHead.dismiss();
                readMenuCatalog.checkData(pageFactoryNetWork.getPostion());
                drawer.openDrawer(Gravity.LEFT);
                if (chapterList != null) {
                    readMenuCatalog.changeCacheStatus(cacheChapterQueueThread.getStatus(chapterList.size()));
                }
                break;
            case MessageTag.OPEN_LIGHT_PANNEL:
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                readMenuControlpanel.dismiss();
                readMenuHead.dismiss();
                readMenuLight.open();
                break;
            case MessageTag.OPEN_SETTING_PANNEL:
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                readMenuControlpanel.dismiss();
                readMenuHead.dismiss();
                readMenuMoreSetting.open();
                break;
            case MessageTag.LIGHT_CHANGE:
                // A manual brightness value is stored, the system-follow mode is turned off, the
                // seekbar is synced, and the value is applied to the window.
                config.setLight(Integer.parseInt(object.toString()));
                config.setSystemLight(false);
                readMenuLight.setSeekbar_light(Integer.parseInt(object.toString()));
                BrightnessUtil.setBrightness(this, Integer.parseInt(object.toString()));
                break;
            case MessageTag.LIGHT_SYSTEM:
                // Follow-system mode reads the current system brightness and applies it, so the
                // seekbar and the window match the system value.
                config.setSystemLight(true);
                int screenBrightness = BrightnessUtil.getScreenBrightness(this);
                readMenuLight.setSeekbar_light(screenBrightness);
                BrightnessUtil.setBrightness(this, screenBrightness);
                break;
            case MessageTag.FONT_CHANGE:
                pageFactoryNetWork.changeFontSize(Integer.parseInt(object.toString

                        ()));
                break;
            case MessageTag.FONT_STYLE:
                readMenuMoreSetting.selectFont((ReaderFont) object);
                pageFactoryNetWork.changeReaderFont((ReaderFont) object);
                break;
            case MessageTag.FONT_THEME:
                readMenuMoreSetting.selectColor((ReaderColor) object);
                pageFactoryNetWork.changeReaderColor((ReaderColor) object);
                readMenuCatalog.Discoloration((ReaderColor) object);
                // With the GRAY theme the night/day button shows the to_days icon; every other
                // theme shows to_dark.
                if (object == ReaderColor.GRAY) {
                    readMenuControlpanel.ivNightOrDay.setBackgroundResource(R.mipmap.to_days_0001);
                } else {
                    readMenuControlpanel.ivNightOrDay.setBackgroundResource(R.mipmap.to_dark_0001);
                }


                break;
            case MessageTag.PAGE_MODE:
                config.setPageMode((PageModel) object);
                readMenuMoreSetting.selectMode((PageModel) object);
                bookpage.setPageMode((PageModel) object);
                break;
            case MessageTag.FONET_SPACE:
                config.setReaderSpace((ReaderSpace) object);
                readMenuMoreSetting.selectSpace((ReaderSpace) object);
                pageFactoryNetWork.changeFontSpace

                        (((ReaderSpace) object).getNum());
                break;
            case MessageTag.SETDATE_FOR_CHAPTERLIST:
                break;
            case MessageTag.SCREEN_LIGHT:
                config.setReaderScreen((ReaderScreen) object);
                readMenuMoreSetting.selectScreen((ReaderScreen) object);
                pageFactoryNetWork.changeScreen();
                break;
            case MessageTag.CATALOG_ONITEMCLICK:
                drawer.closeDrawer(Gravity.LEFT);
                // The payload is a chapter index; the chapter opens at page 0.
                pageFactoryNetWork.openBookForChapter(Integer.parseInt(String.valueOf(object)), 0);
                break;
            case MessageTag.CATALOG_SETPRESS:
                // Progress is progressPerChapter times the chapter index; for example, with 200
                // chapters the share is 50.0000, and index 30 gives 1500 out of 10000.
                readMenuControlpanel.setProgress((int) (progressPerChapter.doubleValue() * Integer.parseInt(object.toString())));
                break;
            case MessageTag.SHOW_CACHECOUNT:
                break;
            case MessageTag.PREVIOUS_CHAPTER:

                close();
                pageFactoryNetWork.preChapterClick();
                break;
            case MessageTag.NEXT_CHAPTER:

                close();
                pageFactoryNetWork.nextChapterClick();
                break;
            case MessageTag.BOOKREADER_CLOSE:

                finish();
                if (isAlpha) {
                    overridePendingTransition(R.anim.alpha_close_in, R.anim.alpha_close_exit);
                }
                break;
            case MessageTag.BOOKREADER_BATTERY:
                pageFactoryNetWork.updateBattery((Integer) object);
                break;
            case MessageTag.BOOKREADER_TIME:

                pageFactoryNetWork.updateTime();
                break;
            case MessageTag.CATALOG_CHANGE_OVER:
                scheduleView.dissmiss();
                // Drag finished: scheduleView maps the progress to a chapter number, and 1 is
                // subtracted because openBookForChapter takes a zero-based index, just as the
                // CATALOG_CHANGE title shows a one-based chapter number.
                int chapterPostion = scheduleView.getChapterPostion((Integer) object, progressPerChapter);
                pageFactoryNetWork.openBookForChapter(chapterPostion - 1, 0);
                break;
            case MessageTag.CATALOG_CHANGE:
                // While the progress bar is being dragged, a preview shows the chapter number the
                // position maps to and the raw progress value.
                scheduleView.show();
                int chapterNumber = scheduleView.getChapterPostion((Integer) object, progressPerChapter);
                scheduleView.setTitle("第" + String.valueOf(chapterNumber) + "章");
                scheduleView.setPrecent(new BigDecimal((Integer) object));
                break;
            case MessageTag.AUTO_NEXTPAGE:
                // When nextPage() returns false, the page widget plays the automatic turn;
                // otherwise getNext(true) is called on the factory. The previous-page case below
                // mirrors this.
                if (!pageFactoryNetWork.nextPage()) {
                    bookpage.autoNextPage();
                } else {
                    pageFactoryNetWork.getNext(true);
                }
                break;
            case MessageTag.AUTO_PREPAGE:
                if (!pageFactoryNetWork.prePage()) {
                    bookpage.autoPrePage();
                } else {
                    pageFactoryNetWork.getPre(true);
                }
                break;
        }

    }

    /**
     * Creates a new thread on each call. While the cache queue still holds items it sends message
     * 2 every 2 seconds, and once the queue is empty it sends message 3 a single time.
     */
    private void startCacheCounter() {
        threadChapterCount = new Thread(new Runnable() {

            @Override
            public void run() {

                while (cacheChapterQueueThread.toArray().length > 0) {
                    try {
                        myHandler.sendEmptyMessage(2);
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                System.out.println("线程释放");

                myHandler.sendEmptyMessage(3);

            }
        });
        threadChapterCount.start();
    }



    /**
     * Built in a field initializer on the UI thread, so this Handler uses the main looper and its
     * callbacks can update views. Message 1 ticks the timer, 2 shows "caching", 3 shows "cached",
     * and 4 shows the status computed from the chapter count.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Counts up to 60 and then wraps to 1; for example 59 becomes 60, and the next
                    // tick turns 60 into 1.
                    if (minute < 60) {
                        minute += 1;
                    } else {
                        minute = 1;
                    }
                    timeStatusView.setProgress(minute);
                    break;
                case 2:
                    readMenuCatalog.changeCacheStatus((cacheChapterQueueThread.getStatusRuning("正在缓存")));
                    readMenuHead.changeCacheStatus(cacheChapterQueueThread.getStatusRuning("正在缓存"));

                    break;
                case 3:
                    readMenuCatalog.changeCacheStatus((cacheChapterQueueThread.getStatusRuning("已缓存")));
                    readMenuHead.changeCacheStatus(cacheChapterQueueThread.getStatusRuning("已缓存"));
                    break;
                case 4:
                    // Message 4 is sent only from initCatalog after a non-empty chapter list is
                    // set, so chapterList is present here.
                    readMenuHead.changeCacheStatus((cacheChapterQueueThread.getStatus(chapterList.size())));
                    readMenuCatalog.changeCacheStatus((cacheChapterQueueThread.getStatus(chapterList.size())));
                    break;
            }
            return false;
        }
    });

    /**
     * Keeps the save-chapter service reference; it is null before connecting and after
     * disconnecting.
     */
    private ServiceConnection connSaveChapter = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            saveChapterService = ((SaveChapterService.SaveChapterBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            saveChapterService = null;
        }
    };
    /**
     * The reading-time service receives the current book as soon as it connects.
     */
    private ServiceConnection connBookLook = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            bookLookService = ((BookLookService.BookLookBinder) service).getService();
            bookLookService.setBook(book);
        }

        public void onServiceDisconnected(ComponentName name) {
            bookLookService = null;
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeReciver();
        unbindService();
        ImmersionBar.with(this).reset().init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showAddBox();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                currenPre = System.currentTimeMillis();

                if (currenPre - lastPre < 200) {
                    return true;
                }
                lastPre = currenPre;
                EventBus.getDefault().post(new MessageEvent(MessageTag.AUTO_PREPAGE));
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                currenNext = System.currentTimeMillis();

                if (currenNext - lastNext < 200) {
                    return true;
                }
                lastNext = currenNext;
                EventBus.getDefault().post(new MessageEvent(MessageTag.AUTO_NEXTPAGE));
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes every menu first. A second back press while the dialog is showing dismisses it. The
     * dialog appears only when the book is absent from the local repository and a catalog record
     * exists; otherwise the activity finishes.
     */
    private void showAddBox() {
        close();
        if (addBoxView.isShowing()) {
            addBoxView.dismiss();
        } else {
            //查询数据库中是否有这本书 有则直接退出 没有则提示
            if (LocalRepository.getInstance().getBook(book.getId()) == null && bookChapter != null) {
                addBoxView.setBook(book);
                addBoxView.setBookChapter(bookChapter);
                addBoxView.show();
            }else {
                finish();
                if (isAlpha) {
                    overridePendingTransition(R.anim.alpha_close_in, R.anim.alpha_close_exit);
                }
            }

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.bookreader_menu_view) {
            if (loadView.isShow()) {
                return true;
            }
            if (tipView.getVisibility() == View.VISIBLE) {
                tipView.setVisibility(View.GONE);
                AppSpUtils.setValue(Constant.isLoadedTips, true);
                return true;
            }
            if (readMenuHead.isShow() || readMenuControlpanel.isShow() || readMenuLight.isShow() || readMenuMoreSetting.isShow() || timeCountView.isShow()) {
                close();
                return true;
            }


        }
        if (v.getId() == R.id.bookreader_menu_controlpanel || v.getId() == R.id.bookreader_menu_light || v.getId() == R.id.bookreader_menu_catalog ||
                v.getId() == R.id.bookreader_menu_moresetting || v.getId() == R.id.bookreader_menu_head || v.getId() == R.id.timeCountView) {
            return true;
        }
        return false;
    }


    /**
     * Rebuilds the reading state from the stored record. If the catalog cannot be parsed or is
     * empty, the page shows FAIL and the menus get only the book and source. Otherwise it sets up
     * the progress scale and opens the book on the parsed chapters.
     */
    private void initCatalog() {
        bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
        bookSource = bookChapter.getBookSource();
        chapterList = JsonTools.parseJsonArray(bookChapter.getChapterContent(), Chapter.class);
        if (chapterList == null) {
            pageFactoryNetWork.initStatus(BookStatus.FAIL);
            readMenuCatalog.setBook(book, bookSource);
            readMenuControlpanel.setLoadCatalg(false);
            cacheChapterQueueThread.setBook(book, bookSource);
            backgroundQueueThread.setBook(book, bookSource);
        } else {
            if (chapterList.size() > 0) {
                // Clamps the saved position to the last index; for example, with 100 chapters a
                // stored position of 120 becomes 99.
                if (bookChapter.getPostion() >= chapterList.size() - 1)
                    bookChapter.setPostion(chapterList.size() - 1);
                readMenuCatalog.setBook(book, bookSource);
                cacheChapterQueueThread.setBook(book, bookSource);
                backgroundQueueThread.setBook(book, bookSource);
                myHandler.sendEmptyMessage(4);
                readMenuCatalog.setData(chapterList);
                readMenuControlpanel.setLoadCatalg(true);
                // 10000 divided by the chapter count, rounded down to four decimals; for example,
                // 3 chapters give 3333.3333. The control panel uses this as its minimum step.
                progressPerChapter = new BigDecimal(10000).divide(new BigDecimal(chapterList.size()), 4, BigDecimal.ROUND_DOWN);
                readMenuControlpanel.setMinValue(progressPerChapter.floatValue());
                //绘制
                pageFactoryNetWork.openBookNetWork(book, progressPerChapter, bookSource, chapterList);
            } else {
                pageFactoryNetWork.initStatus(BookStatus.FAIL);
                readMenuCatalog.setBook(book, bookSource);
                readMenuControlpanel.setLoadCatalg(false);
                cacheChapterQueueThread.setBook(book, bookSource);
                backgroundQueueThread.setBook(book, bookSource);
            }
        }

    }

    /**
     * Sends touches on the overlay and the menu panels to onTouch, which decides whether to
     * consume them.
     */
    private void setOntouch() {
        bookreader_menu_view.setOnTouchListener(this);
        readMenuControlpanel.setOnTouchListener(this);
        readMenuLight.setOnTouchListener(this);
        readMenuHead.setOnTouchListener(this);
        readMenuMoreSetting.setOnTouchListener(this);
        timeCountView.setOnTouchListener(this);
    }

    /**
     * Hides every panel and the drawer, then hides the system bars again for full-screen reading.
     */
    private void close() {
        readMenuControlpanel.dismiss();
        drawer.closeDrawer(Gravity.LEFT);
        readMenuLight.dismiss();
        readMenuMoreSetting.dismiss();
        readMenuHead.dismiss();
        timeCountView.dismiss();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered in code, and it fires once a
     * minute. ACTION_BATTERY_CHANGED is a sticky broadcast, so the battery receiver gets the
     * current state right after registering.
     */
    private void initRecive() {
        EventBus.getDefault().register(this);
        // 注册广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        IntentFilter tickFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        receiverBattery = new BatteryReceiver();
        receiverTime = new UpdateTimeReceiver();
        registerReceiver(receiverBattery, filter);
        registerReceiver(receiverTime, tickFilter);
    }

    /**
     * Mirrors initRecive; called from onDestroy.
     */
    private void removeReciver() {
        unregisterReceiver(receiverBattery);
        unregisterReceiver(receiverTime);
        EventBus.getDefault().unregister(this);
    }

    /**
     * BIND_AUTO_CREATE starts each service if needed. The references are filled in later by the
     * connection callbacks, not at this point.
     */
    private void initService() {
        bindService(new Intent(this, BookLookService.class), connBookLook, Context.BIND_AUTO_CREATE);
        bindService(new Intent(this, SaveChapterService.class), connSaveChapter, Context.BIND_AUTO_CREATE);
        cacheChapterQueueThread = new CacheChapterQueueThread(mContext);
        cacheChapterQueueThread.run();
        //后台落地线程
        backgroundQueueThread = new CacheChapterQueueThread(mContext);
        backgroundQueueThread.run();
    }

    /**
     * Releases what initService set up.
     */
    private void unbindService() {
        unbindService(connSaveChapter);
        unbindService(connBookLook);
        cacheChapterQueueThread.stop();
        backgroundQueueThread.stop();
    }

    /**
     * The drawer is locked closed, so gestures cannot open it; it opens only through
     * OPEN_CATALOG_PANNEL, and onDrawerOpened unlocks it so it can be swiped shut.
     */
    private void initViewComPonent() {
        addBoxView = new AddBoxView(mContext);
        loginView = new LoginView();
        drawer.addDrawerListener(this);//设置监听
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//手势不能滑动弹出、
        config = Config.createConfig(this);
        pageFactoryNetWork = new PageFactoryNetWork(mContext);     // 所有更新与page相关的操作都要这个来读取
        pageFactoryNetWork.changeScreen();

        pageFactoryNetWork.setDrawUtils(new DrawUtils(mContext, bookpage));
        getAd();

        readMenuLight.configLight();
        bookpage.setPageMode(config.getPageMode());
        bookpage.setTouchListener(pageFactoryNetWork.getOnTouchListener());
        // Waits for the first layout so the page widget has its size before the factory uses it;
        // the listener removes itself so this runs once.
        ViewTreeObserver viewTreeObserver = bookpage.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bookpage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pageFactoryNetWork.setPageWidget(bookpage);
                pageFactoryNetWork.initStatus(BookStatus.OPENING);
                ImmersionBar.with(BookReadActivity.this).hideBar(BarHide.FLAG_HIDE_BAR).init();
                try {
                    EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_LAOD_VIEW));
                    // If a stored record has catalog JSON, the book is marked local and shown
                    // straight away through sendData. With no record, a new one is built from the
                    // intent's book and source.
                    bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
                    if (bookChapter != null) {
                        bookSource = bookChapter.getBookSource();
                        if (bookChapter.getChapterContent() != null) {
                            isLocal = true;
                            sendData();
                        }
                    } else {
                        bookChapter = new BookChapter();
                        bookChapter.setId(book.getId());
                        bookChapter.setBookSource(bookSource);
                    }


                    // Fetches the full catalog from the source off the UI thread and serializes it
                    // to JSON. For a book not yet stored, the record is saved and then displayed.
                    // For a local book, the store is updated only when the stored source's
                    // callIndex matches, and nothing is redrawn.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String chapterData = new Gson().toJson(SpiderUtils.getAllChapterList(bookSource));
                            BookSource bookSource = bookChapter.getBookSource();
                            if (bookChapter.getChapterContent() != null) {
                                String chapterContent = bookChapter.getChapterContent();
                                // The JSON string lengths are compared; when the fetched catalog
                                // is shorter than the stored one, the stored catalog is kept.
                                if (chapterData.length() < chapterContent.length()) {
                                    Log.e("获取目录", "线上长度小于本地长度,返回");
                                    return;
                                }
                            }
                            bookChapter.setChapterContent(chapterData);
                            if (!isLocal) {
                                LocalRepository.getInstance().saveBookChapter(bookChapter);
                                sendData();
                            } else {
                                BookChapter stored = LocalRepository.getInstance().getBookChapter(book.getId());
                                if (stored != null) {
                                    if (stored.getBookSource().getCallIndex().equals(bookSource.getCallIndex())) {
                                        LocalRepository.getInstance().saveBookChapterForCataluage(book.getId(), bookChapter.getBookSource(), bookChapter.getChapterContent());
                                    }
                                }
                            }
                        }
                    }).start();


                } catch (Exception e) {
                    EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
                    pageFactoryNetWork.initStatus(BookStatus.FAIL);
                    readMenuCatalog.setBook(book, bookSource);
                    readMenuControlpanel.setLoadCatalg(false);
                    cacheChapterQueueThread.setBook(book, bookSource);
                    backgroundQueueThread.setBook(book, bookSource);
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        });
    }

    /**
     * Closes the loading view and posts CHANGE_SOURCE, which runs initCatalog on the main thread;
     * for that reason it can be called from the background thread.
     */
    private void sendData() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
        EventBus.getDefault().post(new MessageEvent(MessageTag.CHANGE_SOURCE));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (readMenuHead.isShow() || readMenuControlpanel.isShow() || readMenuLight.isShow() || readMenuMoreSetting.isShow()) {
        } else {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
            if (bookLookService != null) {
                bookLookService.sendReadTime();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Ads with no link only show a toast.
     */
    private void openAd(Ad ad) {
        if (ad.getLinkUrl() != null) {
            ADUtils.startAd(mContext, ad);
        } else {
            Toast.makeText(mContext, "无广告链接", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Unlocked while open so the user can swipe it shut.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        // Locked again so gestures cannot reopen it.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onSuccess(RequestInfo info, Object data) {
        final BaseResponse br = (BaseResponse) data;
        // Only the ad request is handled here.
        if (info.getRequestCode() == RequestCode.REQUESE_BOOK_AD) {
            List<Ad> ads = JsonTools.parseJsonArray(br.getData().get("advertBanner").toString(), Ad.class);
            if (ads == null) return;
            int maxSize = 5;
            if (ads.size() > maxSize) {
                ads = ads.subList(0, maxSize);
                Log.e("bannerList", String.valueOf(ads.size()));
            }
            pageFactoryNetWork.setBannerList(ads);
            for (int i = 0; i < ads.size(); i++) {

                try {
                    DownloadAndUpload.downloadImgForOkhttp(ads.get(i).getFilePath(), FileUtils.getPhotoRootPath(mContext));
                } catch (Exception e) {
                    Log.e("PageFactoryNetWork", "图片下载保存错误");
                }
            }

        }
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        // Failures and timeouts close the loading view and show the server or error message.
        EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
        BaseResponse br = (BaseResponse) data;
        Toast.makeText(mContext, br.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String error) {

    }

    @Override
    public void onTimeOut(RequestInfo info, String error) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String error) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.CLOSE_LAOD_VIEW));
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set on the UI thread in the layout callback and read by the catalog thread to choose between
     * saving and showing a new catalog or updating the stored one.
     */
    boolean isLocal = false;
}
