/*
 * Shows the locally stored books in a three-column grid, with at most one ad banner at the top,
 * and keeps that list in step with a server-side book rack. EventBus messages, pull-to-refresh and
 * HTTP results all end in initData, which reloads the list from LocalRepository and switches
 * between the grid and the add-book panel. Tapping a book whose stored chapter has a source plays
 * a cover-flip and content-scale animation in an overlay window, then opens the reader. onResume
 * replays those animations reversed, and onAnimationEnd removes the overlay once both have ended.
 * Every cloud request uses this fragment as its HttpCallbackListener, and onSuccess tells them
 * apart by request code.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.bookreader.Config;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.activity.BookReadActivity;
import com.tg.bookreader.activity.SearchActivity;
import com.tg.bookreader.adapter.BookBoxAdapter;
import com.tg.bookreader.animation.ContentScaleAnimation;
import com.tg.bookreader.animation.Rotate3DAnimation;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.ControlView;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.HeadPupView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.ADUtils;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookBoxFragment extends BaseFragment implements BookBoxAdapter.RecycleClickListener, Animation.AnimationListener, OnRefreshListener, HttpCallbackListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_head_more)
    ImageView iv_head_more;
    @BindView(R.id.iv_head_search)
    ImageView iv_head_search;
    @BindView(R.id.iv_head_back)
    RelativeLayout iv_head_back;
    @BindView(R.id.llyt_addbook)
    LinearLayout llyt_addbook;
    @BindView(R.id.tv_head_book)
    TextView tvTitle;

    /**
     * Key under which the add request carries the book id in its custom data, so onSuccess can
     * read it back and mark that book as stored in the cloud.
     */
    private static final String CUSTOM_KEY = "bookid";

    private WindowManager mWindowManager;
    private AbsoluteLayout wmRootView;
    private Bitmap contentBitmap, coverBitmap;

    /**
     * Duration in milliseconds shared by the cover and content animations.
     */
    public static final int ANIMATION_DURATION = 800;

    /**
     * Factor that enlarges the cover until it fills the window; computed in initAnimation.
     */
    private float scaleTimes;
    /**
     * The overlay views and their animations are static, so closeBookAnimation can replay on a
     * later resume what onItemClick started.
     */
    private static ImageView content;
    private static TextView cover;

    private static ContentScaleAnimation contentAnimation;
    private static Rotate3DAnimation coverAnimation;
    private BookBoxAdapter myAdapter;
    private static View rootView;
    /**
     * Holds Book entries, with the current banner Ad at index 0 when there is one; adapter
     * positions index straight into it.
     */
    private List dataList = new ArrayList();
    private DialogView dialogView;
    private LoadView loadView;
    private Context mContext;
    private HeadPupView headPupView;
    private ControlView controlView;
    /**
     * Ad chosen by the last ad request; initData puts it back at index 0 on every reload.
     */
    private Ad banner;
    /**
     * Time of the last successful ad fetch; onHiddenChanged fetches again when it is more than
     * five minutes old.
     */
    private long adRefreshTime;
    public static Random random = new Random();

    /**
     * Counts ended animations: it goes up to 2 while opening and back down to 0 while closing.
     */
    private int animationCount = 0;
    /**
     * True once the opening animations have finished and the reader has been started.
     */
    private boolean mIsOpen = false;

    int statusHeiht;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookbox;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        this.mContext = this.ctx;
        EventBus.getDefault().register(this);
        statusHeiht = DisplayUtils.getStatusHeight(mContext);
        initView();
        initData();
        initCloud();
    }

    /**
     * Syncs only when AppSpUtils reports a login and the isSync flag has not been set yet.
     */
    private void initCloud() {
        if (AppSpUtils.isLogin(null, null, null))
            if (!AppSpUtils.getBoolValue(Constant.isSync)) syncCloud();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Each dialog helper is created only if it is missing. The decor view kept here supplies the
     * measured size for getWindowWidth and getWindowHeight, and wmRootView becomes the overlay
     * used by the open animation.
     */
    private void initView() {
        if (null == controlView)
            controlView = new ControlView(mContext);
        if (headPupView == null) {
            headPupView = new HeadPupView(mContext);
        }
        if (dialogView == null) {
            dialogView = new DialogView(mContext);
        }
        if (loadView == null) {
            loadView = new LoadView(mContext);
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("书架");
        iv_head_back.setVisibility(View.GONE);
        // The cast assumes the layout's refresh header is a MaterialHeader; any other header type
        // throws here.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        myAdapter = new BookBoxAdapter(mContext);
        myAdapter.setRecycleClickListener(this);
        mRecyclerView.setAdapter(myAdapter);
        // Three columns; the adapter position equals the dataList index.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wmRootView = new AbsoluteLayout(getActivity());
        rootView = getActivity().getWindow().getDecorView();


    }

    /**
     * Rebuilds the list and chooses what is visible. A list holding only the banner counts as
     * empty, so the add-book panel shows instead of a grid with just an ad. finishRefresh ends a
     * pull-to-refresh spinner at once.
     */
    private void initData() {
        dataList = LocalRepository.getInstance().getBookList();
        if (null != banner) {
            dataList.add(0, banner);
        }
        myAdapter.setItems(dataList);
        refreshLayout.finishRefresh();
        if (dataList.size() <= 0) {
            refreshLayout.setVisibility(View.GONE);
            llyt_addbook.setVisibility(View.VISIBLE);

        } else if (dataList.size() == 1) {

            if (dataList.get(0) instanceof Ad) {

                refreshLayout.setVisibility(View.GONE);
                llyt_addbook.setVisibility(View.VISIBLE);

            } else {
                refreshLayout.setVisibility(View.VISIBLE);
                llyt_addbook.setVisibility(View.GONE);

            }


        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            llyt_addbook.setVisibility(View.GONE);

        }

    }


    /**
     * The id goes both to the server as newsId and into the request's custom data, so the success
     * callback knows which local book to flag.
     */
    private void getDataForAdd(Book book) {
        Map<String, String> params = new HashMap<>();
        params.put("newsId", book.getId());

        Map<String, String> custdataMap = new HashMap<>();
        custdataMap.put(CUSTOM_KEY, book.getId());
        RequestInfo requestInfo = new RequestInfo(RequestCode.REQUEST_CODE_ADDBOOK, custdataMap);
        HttpHelper.getInstance(mContext).request(requestInfo, Apis.BOOK_ADDBOOKRACK, params, this);
    }


    /**
     * No custom data is attached, so on success no local record is changed.
     */
    private void getDataForDel(Book book) {
        Map<String, String> params = new HashMap<>();
        params.put("newsId", book.getId());
        RequestInfo requestInfo = new RequestInfo(RequestCode.REQUEST_CODE_DELBOOK);
        HttpHelper.getInstance(mContext).request(requestInfo, Apis.BOOK_DELBOOKRACK, params, this);
    }


    /**
     * The result arrives in onSuccess under REQUESE_BOOK_AD, which picks the banner.
     */
    private void getDataForAD() {
        Map<String, String> params = new HashMap<>();
        params.put("callIndex", "SHUJIA");
        RequestInfo requestInfo = new RequestInfo(RequestCode.REQUESE_BOOK_AD);
        HttpHelper.getInstance(mContext).request(requestInfo, Apis.BOOK_AD, params, this);
    }

    /**
     * Posts the JSON array built by syncCloud; success is handled under REQUEST_CODE_SYNCBOOK.
     */
    private void getDataForBookRack(String json) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonData", json);
        RequestInfo requestInfo = new RequestInfo(RequestCode.REQUEST_CODE_SYNCBOOK);
        HttpHelper.getInstance(mContext).request(requestInfo, Apis.BOOK_SYNBOOKRACK, params, this);
    }


    /**
     * Runs on the main thread. The book messages cast their object to Book, so such a message
     * carrying any other type throws ClassCastException. Local add and delete change the
     * repository and then reload the list; the cloud variants only send a request. A null message
     * makes the string switch throw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {

        String messgae = event.getMessgae();
        Object object = event.getObject();
        switch (messgae) {
            case MessageTag.BOOK_ADD:

                LocalRepository.getInstance().saveBook((Book) object);
                initData();
                break;

            case MessageTag.BOOK_SHARE:
                sharWx();
                break;

            case MessageTag.BOOK_ADD_CLOUD:
                getDataForAdd((Book) object);
                break;
            case MessageTag.TO_BOOKDETAILS:

                Intent intent = new Intent(mContext, BookDetailsActivity.class);

                intent.putExtra("data", (Book) object);
                mContext.startActivity(intent);
                break;
            case MessageTag.BOOK_DELETE_CLOUD:
                getDataForDel((Book) object);
                break;

            case MessageTag.BOOK_DELETE:
                LocalRepository.getInstance().deleteBook((Book) object);
                initData();
                break;
            case MessageTag.SYNC_CLOUD:
                syncCloud();
                break;
            case MessageTag.LOGIN_SUCCESS:
                if (!AppSpUtils.getBoolValue(Constant.isSync)) syncCloud();
                break;
            default:
                break;
        }
    }

    private void sharWx() {


    }


    /**
     * Only posts TO_BOOKCITY; this fragment's own handler ignores that tag.
     */
    @OnClick(R.id.tv_addbook)
    public void addbook() {
        EventBus.getDefault().post(new MessageEvent(MessageTag.TO_BOOKCITY));
    }

    @OnClick(R.id.iv_head_search)
    public void startSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_head_more)
    public void moreMenu() {
        headPupView.show();
    }


    /**
     * Set for the whole open animation so that a second tap cannot start another one; each early
     * return and the end of the animations clear it.
     */
    private boolean isClick;
    private ImageView itemCoverView;
    private int itemPosition;
    private int[] location = new int[2];
    /**
     * Time of the last accepted tap; taps less than 200 ms apart are dropped.
     */
    private long clickCurrent = 0L;

    @Override
    protected void loadData() {

    }

    /**
     * Ads go to ADUtils. Books with no stored chapter, or with a chapter that has no source, open
     * the details screen. Otherwise the open animation starts. Example: a tap at 1000 ms followed
     * by one at 1150 ms is ignored, because 150 is less than 200.
     */
    @Override
    public void onItemClick(final View view, final int position) {
        if (isClick || (clickCurrent != 0 && (System.currentTimeMillis() - clickCurrent) < 200)) {
            return;
        }
        isClick = true;
        clickCurrent = System.currentTimeMillis();


        // An exact class comparison, so only Ad itself is routed here.
        if (dataList.get(position).getClass().equals(Ad.class)) {
            ADUtils.startAd(mContext, (Ad) dataList.get(position));
            isClick = false;
            return;
        }
        Book book = (Book) dataList.get(position);

        BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
        if (bookChapter == null) {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);

            intent.putExtra("data", book);
            startActivity(intent);
            isClick = false;

            return;
        }
        if (bookChapter.getBookSource() == null) {
            Intent intent = new Intent(mContext, BookDetailsActivity.class);

            intent.putExtra("data", book);
            startActivity(intent);
            isClick = false;
            return;
        }


        if (dataList.size() > position) {
            itemPosition = position;
            itemCoverView = view.findViewById(R.id.item_book_iv);
            // The cover's top-left corner in the window places the overlay copies and serves as
            // the pivot for both animations.
            itemCoverView.getLocationInWindow(location);

            Rect bookImgRect = new Rect();
            Rect lvRect = new Rect();
            mRecyclerView.getGlobalVisibleRect(lvRect);
            itemCoverView.getGlobalVisibleRect(bookImgRect);

            // Ignore covers clipped at the top or bottom edge of the list
            if ((bookImgRect.bottom == lvRect.bottom) || (bookImgRect.top == lvRect.top)) {
                isClick = false;
                return;
            }

            // The overlay stays attached until onAnimationEnd finishes the closing run, or until
            // onDestroy.
            mWindowManager.addView(wmRootView, getDefaultWindowParams());

            cover = new TextView(getActivity());
            cover.setBackgroundDrawable(itemCoverView.getDrawable());
            content = new ImageView(getActivity());

            // The bitmap is made once, at the size of the first cover tapped, and is reused
            // afterwards; eraseColor refills it each time with the reader's background color.
            if (contentBitmap == null) {
                contentBitmap = Bitmap.createBitmap(itemCoverView.getMeasuredWidth(), itemCoverView.getMeasuredHeight(), Bitmap.Config.RGB_565);
            }
            contentBitmap.eraseColor(getResources().getColor(Config.getInstance().getReaderColor().getBgColor()));
            content.setImageBitmap(contentBitmap);

            AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(itemCoverView.getLayoutParams());
            lp.x = location[0];
            lp.y = location[1];

            // Content is added first so the cover draws above it; as the cover flips away, the
            // page-colored content is revealed.
            wmRootView.addView(content, lp);
            wmRootView.addView(cover, lp);

            initAnimation();

            // Forces both animations into the forward direction before starting, in case
            // getMReverse reports them reversed.
            if (contentAnimation.getMReverse()) {
                contentAnimation.reverse();
            }
            if (coverAnimation.getMReverse()) {
                coverAnimation.reverse();
            }
            cover.clearAnimation();
            cover.startAnimation(coverAnimation);
            content.clearAnimation();
            content.startAnimation(contentAnimation);
        }

    }

    /**
     * Ads ignore long presses. When no login is reported, the book object is flagged as local
     * before ControlView receives it; the flag is not saved here.
     */
    @Override
    public void onLongClick(final View view, int position) {
        if (dataList.get(position).getClass().equals(Ad.class)) {
            return;
        }

        final Book book = (Book) dataList.get(position);
        if (!AppSpUtils.isLogin(null, null, null))
            book.setIslocal(1);

        controlView.setBook(book);
        controlView.show();

    }

    /**
     * Takes the larger of the two window-to-cover ratios so the scaled cover fills both
     * dimensions. Example: a 1080×1920 window and a 270×360 cover give 4.0 and about 5.33, so 5.33
     * is used. fillAfter keeps the enlarged final frame on screen while the reader starts, and
     * this fragment listens to both animations.
     */
    private void initAnimation() {

        AccelerateInterpolator accAlphaInterpolator = new AccelerateInterpolator();
        float scaleTimesHorizontal = getWindowWidth() / (float) itemCoverView.getMeasuredWidth();
        float scaleTimesvertical = getWindowHeight() / (float) itemCoverView.getMeasuredHeight();
        scaleTimes = scaleTimesHorizontal > scaleTimesvertical ? scaleTimesHorizontal : scaleTimesvertical;

        contentAnimation = new ContentScaleAnimation(location[0], location[1], scaleTimes, false);
        contentAnimation.setInterpolator(accAlphaInterpolator);
        contentAnimation.setDuration(ANIMATION_DURATION);
        contentAnimation.setFillAfter(true);
        contentAnimation.setAnimationListener(this);

        coverAnimation = new Rotate3DAnimation(0, -180, location[0], location[1], scaleTimes, false);
        coverAnimation.setInterpolator(accAlphaInterpolator);
        coverAnimation.setDuration(ANIMATION_DURATION);
        coverAnimation.setFillAfter(true);
        coverAnimation.setAnimationListener(this);
    }

    /**
     * Example open run: the first end moves the count from 0 to 1 and the second from 1 to 2,
     * which opens the reader. After closeBookAnimation, the two ends count 2 to 1 to 0, and then
     * the overlay views and the window are removed.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Cover and content animations both report here; act once both have ended
        if (!mIsOpen) {
            animationCount++;
            if (animationCount >= 2) {
                mIsOpen = true;

                setBookViewPosition(itemPosition);
                Book book = (Book) dataList.get(itemPosition);
                openBook(mContext, book);
                isClick = false;
            }
        } else {
            animationCount--;
            if (animationCount <= 0) {
                mIsOpen = false;
                wmRootView.removeView(cover);
                wmRootView.removeView(content);
                mWindowManager.removeView(wmRootView);
                isClick = false;

            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * The chapter is read again only for its source; onItemClick has already checked that both
     * exist. The alpha transition replaces the default activity animation, so the reader fades in
     * over the enlarged cover.
     */
    private void openBook(Context context, Book book) {

        BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
        Intent intent = new Intent(context, BookReadActivity.class);
        intent.putExtra("data", book);
        intent.putExtra("source", bookChapter.getBookSource());
        intent.putExtra("anim", true);
        context.startActivity(intent);

        getActivity().overridePendingTransition(R.anim.alpha_open_in, R.anim.alpha_open_exit);


    }

    /**
     * Plays the reverse animation when returning from the reader; it does nothing unless an open
     * has completed.
     */
    @Override
    public void onResume() {
        closeBookAnimation();
        super.onResume();
    }

    /**
     * Records which grid item was opened; set just before the reader starts.
     */
    public void setBookViewPosition(int position) {
        bookViewPosition = position;
    }

    public int getBookViewPosition() {
        return bookViewPosition;
    }

    private int bookViewPosition;

    /**
     * Measured size of the decor view saved in initView; calling it before initView has run throws
     * a NullPointerException.
     */
    public static int getWindowWidth() {
        return rootView.getMeasuredWidth();
    }

    public static int getWindowHeight() {
        return rootView.getMeasuredHeight();
    }

    /**
     * The overlay fills the window from 0,0 as an application panel with the fullscreen flag and a
     * pixel format that has alpha.
     */
    private WindowManager.LayoutParams getDefaultWindowParams() {
        return new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.RGBA_8888);
    }

    /**
     * Reverses both animations and restarts them, so onAnimationEnd counts down and tears down the
     * overlay.
     */
    public void closeBookAnimation() {
        if (mIsOpen && wmRootView != null) {
            if (!contentAnimation.getMReverse()) {
                contentAnimation.reverse();
            }

            if (!coverAnimation.getMReverse()) {
                coverAnimation.reverse();
            }
            content.clearAnimation();
            content.startAnimation(contentAnimation);
            cover.clearAnimation();
            cover.startAnimation(coverAnimation);
        }
    }

    /**
     * Recycles the shared content bitmap, detaches the overlay if it is still attached, and ends
     * the EventBus registration made in init.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != contentBitmap && !contentBitmap.isRecycled()) {
            contentBitmap.recycle();
            contentBitmap = null;
            System.gc();
        }
        // The opening overlay is still attached while the reader is open.
        if (wmRootView != null && wmRootView.isAttachedToWindow()) {
            mWindowManager.removeView(wmRootView);
        }
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onReload(View reloadView) {

    }

    /**
     * Set in initView from the refresh layout; the shown code does not read it again.
     */
    private MaterialHeader mMaterialHeader;


    /**
     * Requests a new banner asynchronously and redraws at once from local data. The banner appears
     * through a later initData when the response arrives.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataForAD();
        initData();

    }

    /**
     * Dispatches on the request code. For ads, one banner is picked at random: with 3 banners,
     * nextInt(3) picks index 0, 1 or 2. An empty or null list leaves the previous banner in place.
     */
    @Override
    public void onSuccess(RequestInfo requestInfo, Object entry) {

        BaseResponse resp = (BaseResponse) entry;

        int requestCode = requestInfo.getRequestCode();
        if (requestCode == RequestCode.REQUESE_BOOK_AD) {
            adRefreshTime = System.currentTimeMillis();

            List advertBanners = JsonTools.parseJsonArray(resp.getData().get("advertBanner").toString(), Ad.class);
            if (advertBanners != null && advertBanners.size() > 0) {
                banner = (Ad) advertBanners.get(random.nextInt(advertBanners.size()));
            }

            if (banner != null) {

                // A banner without image or link is dropped, so no later initData puts it at the top.
                if (banner.getFilePath() == null || banner.getLinkUrl() == null) {
                    banner = null;
                    return;
                }


                initData();

            }
        }
        if (requestCode == RequestCode.REQUEST_CODE_SYNCBOOK) {
            Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            // After a successful sync the books sent (the 50 newest) are marked as stored in the
            // cloud, and isSync stops initCloud and LOGIN_SUCCESS from syncing again.
            initLocalBookToCloud();
            initData();

            AppSpUtils.setValue(Constant.isSync, true);

        }
        // Reads back the id stored under CUSTOM_KEY by getDataForAdd, sets that book's local flag
        // to 1 and redraws.
        if (requestCode == RequestCode.REQUEST_CODE_ADDBOOK) {
            Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            Map map = requestInfo.getCustData();
            if (map.containsKey(CUSTOM_KEY)) {
                LocalRepository.getInstance().updateLocalBook(map.get(CUSTOM_KEY).toString(), 1);
                initData();
            }

        }

        if (requestCode == RequestCode.REQUEST_CODE_DELBOOK) {

        }

    }

    /**
     * Walks the repository list in its own order and caps at 50; with 70 books, only indices 0 to
     * 49 are updated. The flag is set on the object and saved through updateLocalBook.
     */
    private void initLocalBookToCloud() {
        List<Book> bookList = LocalRepository.getInstance().getBookList();
        Book book = null;
        for (int i = 0; i < bookList.size() && i < 50; i++) {
            book = bookList.get(i);
            book.setIslocal(1);
            LocalRepository.getInstance().updateLocalBook(book.getId(), 1);
        }
    }

    /**
     * Expects entry to be a BaseResponse and shows its message.
     */
    @Override
    public void onFailure(RequestInfo requestInfo, Object entry) {
        BaseResponse resp = (BaseResponse) entry;

        Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMsg) {

    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMsg) {

    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String timeOutMsg) {

    }

    /**
     * adRefreshTime starts at 0, so the first time the fragment is shown an ad fetch always
     * happens. After that, a fetch happens only when more than 300000 ms have passed since the
     * last success.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (System.currentTimeMillis() - adRefreshTime > 5 * 60 * 1000) {
                getDataForAD();
            }
        }
    }

    /**
     * Sends only Book entries, so the banner is skipped, each as a map of news_id and add_time.
     * The list is cut to its first 50 entries and serialized by Gson into a JSON array. Example: a
     * banner plus 60 books yields 60 maps, of which 50 are sent. An empty result sends nothing.
     */
    public void syncCloud() {
        if (dataList == null) {
            return;
        }
        if (dataList.size() > 0) {
            List list = new ArrayList();

            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof Book) {
                    Map<String, String> map = new HashMap<>();
                    map.put("news_id", String.valueOf(((Book) dataList.get(i)).getId()));
                    map.put("add_time", String.valueOf(((Book) dataList.get(i)).getTime()));

                    list.add(map);
                }
            }

            if (list.size() > 50) list = list.subList(0, 50);

            if (list.size() > 0) {
                String json = new Gson().toJson(list);

                getDataForBookRack(json);
            }
        }

    }
}
