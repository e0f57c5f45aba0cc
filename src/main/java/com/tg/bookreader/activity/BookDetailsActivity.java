/*
 * Shows a book's detail page: it takes a Book from the launching intent, asks the server for the
 * full detail, fills the views, and records the book as recently viewed. The HttpCallbackListener
 * callbacks dispatch on the request code, covering detail, banner ad and recommend requests. The
 * fields book and bookSource start from the intent and server and are then shared by every button,
 * covering catalogue, reader, add-to-shelf, whole-book caching and WeChat sharing. Catalogue and
 * reader launch with request code 100, so returning from them re-checks shelf state and may switch
 * to the source stored with the local chapter record, which triggers a fresh detail request.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.BookTypeModuleView;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.service.queue.CacheChapterQueueThread;
import com.tg.bookreader.util.ADUtils;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.ShareUtils;
import com.tg.bookreader.util.SpiderUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：书籍详情
 */
public class BookDetailsActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener {
    /**
     * The activity itself, used as context for toasts, dialogs, the HTTP helper and the caching
     * queue.
     */
    private Context mContext;
    private LoadView loadView;
    private Book book;
    /**
     * Null until the detail response is parsed; add-to-shelf and caching refuse to act while it is
     * null, and onActivityResult may replace it with the locally stored source.
     */
    BookSource bookSource;
    /**
     * Static generator used only to pick one banner from the ad list.
     */
    public static Random random = new Random();

    /**
     * Share thumbnail built from the QR bitmap in onSuccess; the share button shows a toast
     * instead of sharing while it is still null.
     */
    private UMImage image;
    private Ad banner;
    /**
     * Kept as a field so onDestroy can recycle it.
     */
    private Bitmap bitmapQr;

    private DialogView dialogView;

    @BindView(R.id.common_head_right)
    ImageView common_head_right;
    @BindView(R.id.iv_bookdetail_ad)
    ImageView ivAD;
    @BindView(R.id.common_head_title)
    TextView common_head_title;
    @BindView(R.id.bookdetail_bookimg)
    ImageView iv_bookImg;

    @BindView(R.id.bookdetail_name)
    TextView tv_bookName;
    @BindView(R.id.bookdetail_author)
    TextView tv_bookAuthor;
    @BindView(R.id.bookdetail_type)
    TextView tv_bookType;
    @BindView(R.id.bookdetail_score)
    TextView tv_bookScore;
    @BindView(R.id.bookdetail_status)
    TextView tv_bookStatus;

    @BindView(R.id.bookdetail_addbookbox)
    TextView tv_bookAddBox;
    @BindView(R.id.bookdetail_catalogue_tv)
    TextView tv_bookCatalogue;
    @BindView(R.id.bookdetail_time_tv)
    TextView bookdetail_time_tv;
    @BindView(R.id.bookdetail_bookcache)
    TextView tv_bookCache;
    @BindView(R.id.bookdetail_openreader)
    TextView tv_bookOpenreader;

    @BindView(R.id.bookdetail_introduction)
    TextView tvIntroduction;
    @BindView(R.id.tv_bookdetail_source)
    TextView tvSource;
    @BindView(R.id.bookdetail_authorbook)
    BookTypeModuleView bookdetail_authorbook;
    @BindView(R.id.bookdetail_similarremon)
    BookTypeModuleView bookdetail_similar;

    @BindView(R.id.bookdetail_share)
    LinearLayout llyt_share;
    @BindView(R.id.bookdetail_recom)
    LinearLayout llyt_recom;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;

    private Gson gson = new Gson();
    /**
     * Created anew on each cache click and stopped in onDestroy.
     */
    private CacheChapterQueueThread cacheChapterQueueThread;
    /**
     * Reused buffer for the analytics error report in onActivityResult; it is cleared before each
     * report.
     */
    StringBuilder stringBuilder = new StringBuilder("");


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookdetail;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Order matters: initHead reads the book from the intent, and initData calls getData,
        // which dereferences book.getId().
        initLoad();
        initHead();
        initData();
    }


    private void initData() {
        getData();
        getAD();
    }

    private void getAD() {
        Map<String, String> params = new HashMap<>();
        params.put("callIndex", "SHUJIXIANGQING");
        // The reply is handled in onSuccess under REQUESE_BOOK_AD.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUESE_BOOK_AD), Apis.BOOK_AD, params, this);
    }

    private void initLoad() {
        // Registers the content area with LoadSir so the failure callbacks can swap in error or
        // timeout pages and onSuccess can restore the content; a tap on those pages calls
        // onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.loading_content), this);
    }

    private void initHead() {
        loadView = new LoadView(mContext);
        dialogView = new DialogView(mContext);

        common_head_title.setText(getString(R.string.title_bookdetail));
        // Read from extra "data" and later replaced by the server copy once the detail response
        // arrives.
        book = (Book) getIntent().getSerializableExtra("data");
        initBookStatus();
    }

    private void initBookStatus() {
        // If the local repository already holds a book with this id, the button is disabled with
        // the "already on shelf" caption; otherwise it stays enabled with the add caption.
        if (LocalRepository.getInstance().getBook(book.getId()) != null)
            checkBtnStatus(tv_bookAddBox, false, getString(R.string.str_bookdetail_alreadlybox));
        else
            checkBtnStatus(tv_bookAddBox, true, getString(R.string.str_bookdetail_addbox));
    }

    private void initBookDetail(Book book) {
        // Uses the parameter, which shadows the field; onSuccess passes the freshly parsed book.
        DisplayImageUtil.displayImage(iv_bookImg, book.getImg_url());

        tv_bookName.setText(book.getTitle());
        tv_bookAuthor.setText(book.getAuthor());
        tv_bookType.setText(book.getCategory_name());
        tv_bookScore.setText("9.6");
        tv_bookStatus.setText(book.getBook_status());
    }

    //check状态
    public void checkBtnStatus(TextView textview, boolean isEnabled, String caption) {
        // Enabled buttons get the primary colour and disabled ones grey; both the add-to-shelf and
        // cache buttons use this.
        textview.setEnabled(isEnabled);
        textview.setText(caption);

        if (isEnabled) {
            textview.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            textview.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
        }
    }

    @OnClick(R.id.common_head_left)
    public void tv_back(View view) {
        finish();
    }

    @OnClick(R.id.bookdetail_catalogue_llyt)
    public void bookdetail_catalogue_llyt(View view) {
        Intent intent = new Intent(mContext, CatalogueActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("booksoure",bookSource);
        // Request code 100 routes the return through onActivityResult, which refreshes shelf state
        // and the current source.
        startActivityForResult(intent,100);
    }

    @OnClick(R.id.bookdetail_bookcache)
    public void bookdetail_bookcache(View view) {
        // 整本缓存，同阅读页：抓取目录交给缓存队列，每2秒显示剩余章节数
        if (book == null || bookSource == null) {
            Toast.makeText(mContext, "无法缓存，书籍存在问题", Toast.LENGTH_SHORT).show();
            return;
        }
        // The original caption is saved so the failure path can restore it.
        CharSequence label = tv_bookCache.getText();
        checkBtnStatus(tv_bookCache, false, "正在缓存");
        cacheChapterQueueThread = new CacheChapterQueueThread(mContext);
        cacheChapterQueueThread.run();
        // The queue is given the book and source before the chapter list is fed in through setData
        // on the worker thread.
        cacheChapterQueueThread.setBook(book, bookSource);
        // Fetching the whole chapter list is network work, so it runs off the UI thread. An empty
        // list re-enables the button with its old caption. Otherwise the thread polls the queue
        // every 2 seconds and shows how many chapters remain, until the queue is empty or the
        // activity is finishing, then shows the done caption.
        new Thread(() -> {
            List<Chapter> chapterList = SpiderUtils.getAllChapterList(bookSource);
            if (chapterList.isEmpty()) {
                runOnUiThread(() -> {
                    Toast.makeText(mContext, "获取目录失败，无法缓存", Toast.LENGTH_SHORT).show();
                    checkBtnStatus(tv_bookCache, true, label.toString());
                });
                return;
            }
            cacheChapterQueueThread.setData(chapterList);
            while (!isFinishing() && cacheChapterQueueThread.toArray().length > 0) {
                // The count is captured as an effectively final string for the lambda. For
                // example, 120 queued chapters make the button read "正在缓存 120".
                String count = String.valueOf(cacheChapterQueueThread.toArray().length);
                runOnUiThread(() -> tv_bookCache.setText("正在缓存 " + count));
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            runOnUiThread(() -> tv_bookCache.setText("已缓存"));
        }).start();
    }

    @OnClick(R.id.bookdetail_share)
    public void bookdetail_share(View view) {
        // image is only set after a successful detail response, so early taps just toast.
        if (image == null) {
            Toast.makeText(mContext, getString(R.string.str_bookdetail_nogetshare), Toast.LENGTH_SHORT).show();
            return;
        }

        // Guests get a confirm dialog first, because the invite code is appended to the share URL
        // only for logged-in users; logged-in users share at once.
        if (!AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("未登录分享给好友，好友注册后无法领取好友时长奖励哦，确定要分享吗？");
            // The dialog instance is shared with the reader prompt, which shows the remember
            // checkbox, so it is hidden explicitly here.
            dialogView.hideRemeber();
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {

                    if (image != null) {
                        sharWx();
                    }

                }
            });
            dialogView.show();
        } else {
            if (image != null) {
                sharWx();
            }
        }
    }


    private void sharWx() {
        // Sends the QR share image to the WeChat platform through the share SDK.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .share();
    }


    @OnClick(R.id.bookdetail_addbookbox)
    public void bookdetail_addbookbox(View view) {

        // Nothing is saved here directly; the book is posted as two EventBus events, BOOK_ADD and
        // BOOK_ADD_CLOUD, for their subscribers, and the button is disabled at once.
        if (book != null && bookSource != null) {
            Toast.makeText(mContext, getString(R.string.str_bookdetail_addbox_success), Toast.LENGTH_SHORT).show();
            checkBtnStatus(tv_bookAddBox, false, getString(R.string.str_bookdetail_alreadlybox));
            EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD, book));
            EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD_CLOUD, book));
        } else {
            Toast.makeText(mContext, "无法加入书架，书籍存在问题", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.bookdetail_openreader)
    public void bookdetail_openreader(View view) {
        // When the stored remember flag is true, the disclaimer dialog is skipped and the reader
        // opens directly.
        if (AppSpUtils.getBoolValue(Constant.isRember)) {
            Intent intent = new Intent(mContext, BookReadActivity.class);
            intent.putExtra("data", book);
            intent.putExtra("source",bookSource);
            startActivityForResult(intent, 100);
        } else {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("您将查看的本小说内容由第三方网站提供，本软件仅提供技术转码服务，以便给您更好的阅读体验，您也可以根据页面指导直接浏览原网页！");
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {
                    // The checkbox state is stored only when the dialog shows it, and an unchecked
                    // box writes false.
                    if (dialogView.isShowRember()) {
                        if (dialogView.getChxRember().isChecked()) {
                            AppSpUtils.setValue(Constant.isRember, true);
                        } else {
                            AppSpUtils.setValue(Constant.isRember, false);
                        }
                    }
                    Intent intent = new Intent(mContext, BookReadActivity.class);
                    intent.putExtra("data", book);
                    intent.putExtra("source",bookSource);
                    startActivityForResult(intent, 100);
                }
            });
            // Shows the checkbox again, since the share flow may have hidden it on this shared
            // dialog.
            dialogView.showRemeber();
            dialogView.show();
        }

    }

    @OnClick(R.id.bookdetail_recom)
    public void bookdetail_recom(View view) {
        // The loading dialog is dismissed by whichever callback answers the recommend request.
        loadView.show();
        getDataRecom();
    }

    @OnClick(R.id.iv_bookdetail_ad)
    public void iv_bookdetail_ad(View view) {
        // Taps are ignored until an ad response has chosen a banner.
        if (banner != null)
            ADUtils.startAd(mContext, banner);
    }


    public void getData() {
        // The source call index from any stored chapter record is sent so the server answers for
        // that source; an empty string is sent when there is no record or it has no source.
        BookChapter bookchapter = LocalRepository.getInstance().getBookChapter(book.getId());

        Map<String, String> params = new HashMap();
        params.put("newsId", book.getId());
        params.put("sourceCallIndex", bookchapter == null || bookchapter.getBookSource() == null ? "" : bookchapter.getBookSource().getCallIndex());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_BOOKDETAIL), Apis.BOOK_DETAIL, params, this);
    }

    @Override
    public void onReload(View v) {
        // The error page reload repeats only the detail request, not the ad request.
        getData();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object object) {
        // Dismissed for every request code, including the ad request, which never showed it.
        loadView.dismiss();
        final BaseResponse baseResponse = (BaseResponse) object;

        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_RECOMMEND) {
            Toast.makeText(mContext, getString(R.string.str_bookdetail_recommond), Toast.LENGTH_SHORT).show();
        } else if (requestInfo.getRequestCode() == RequestCode.REQUESE_BOOK_AD) {
            // One banner is chosen uniformly at random; with 3 ads, nextInt(3) yields 0 to 2. An
            // empty list leaves banner unchanged, which is null on the first response, so the ad
            // view is hidden.
            List<Ad> listAds = JsonTools.parseJsonArray(baseResponse.getData().get("advertBanner").toString(), Ad.class);
            if (listAds.size() > 0) {
                banner = listAds.get(random.nextInt(listAds.size()));
            }
            if (banner != null) {
                ivAD.setVisibility(View.VISIBLE);
                DisplayImageUtil.displayImage(ivAD, banner.getFilePath());
            } else {
                ivAD.setVisibility(View.GONE);
            }
        } else if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_BOOKDETAIL) {
            loadService.showSuccess();
            // Both fields are replaced by server copies, and every later button uses these.
            book = JsonTools.parseModel(baseResponse.getData().get("news").toString(), Book.class);
            bookSource = JsonTools.parseModel(baseResponse.getData().get("bookSource").toString(), BookSource.class);
            List<Book> authorBooks = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("otherBookList").toString(), Book.class);
            List<Book> similarBooks = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("recommendList").toString(), Book.class);

            // Logged-in users get "?inviteCode=" plus their code appended. The URL is drawn as a
            // QR code over the background image, and that bitmap becomes the share thumbnail.
            String url = baseResponse.getData().get("shareUrl").getAsString();
            if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
                url += "?inviteCode=" + AppSpUtils.getUser().getInviteCode();
            }
            bitmapQr = ShareUtils.getImg(mContext, url, null, R.mipmap.bg_share_with_image_money);
            image = ShareUtils.thumbImg(this, bitmapQr);
            // Runs on every successful detail load, including reloads after a source switch, so
            // the recent entry's time is refreshed each time.
            saveBookRecently(book);

            tvIntroduction.setText(book.getZhaiyao());
            initBookDetail(book);
            tv_bookCatalogue.setText(bookSource.getLatest_chapter());
            bookdetail_time_tv.setText(bookSource.getLatest_time());
            tvSource.setText("当前源:" + bookSource.getCallIndex());
            // The author section is hidden when empty, but the similar section is always shown,
            // with 4 passed for a non-empty list and 8 for an empty one.
            if (authorBooks.size() > 0)
                bookdetail_authorbook.showForAuthor(authorBooks, 8);
            else
                bookdetail_authorbook.setVisibility(View.GONE);

            if (similarBooks.size() > 0)
                bookdetail_similar.show(similarBooks, 4);
            else
                bookdetail_similar.show(similarBooks, 8);
        }
    }


    @Override
    public void onFailure(RequestInfo requestInfo, Object object) {
        loadView.dismiss();
        // Only detail failures replace the page with the error view; ad and recommend failures
        // just close the loading dialog.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_BOOKDETAIL)
            loadService.showCallback(ErrorCallback.class);
    }


    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        // An invalid token only closes the loading dialog; the page is left as it is.
        loadView.dismiss();
    }


    @Override
    public void onError(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_BOOKDETAIL)
            loadService.showCallback(ErrorCallback.class);
    }


    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_BOOKDETAIL)
            loadService.showCallback(TimeoutCallback.class);
    }

    /**
     * Sent when the user taps the recommend row; success only shows a toast in onSuccess.
     */
    public void getDataRecom() {
        Map<String, String> params = new HashMap();
        params.put("newsId", book.getId());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_RECOMMEND), Apis.BOOK_RECOMMENT, params, this);
    }


    /**
     * 保存书籍到本地
     */
    public void saveBookRecently(Book book) {
        // Copies the display fields into a new record stamped with the current time in
        // milliseconds.
        BookRecently bookRecently = new BookRecently();
        bookRecently.setBookId(book.getId());
        bookRecently.setTitle(book.getTitle());
        bookRecently.setAuthor(book.getAuthor());
        bookRecently.setZhaiyao(book.getZhaiyao());
        bookRecently.setBook_status(book.getBook_status());
        bookRecently.setImg_url(book.getImg_url());
        bookRecently.setTime(System.currentTimeMillis());
        LocalRepository.getInstance().saveBookRecently(bookRecently);
    }

    /**
     * 处理分享后的回调
     * 同步书架
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the catalogue and reader launches use 100. The result is forwarded to the share SDK
        // and shelf state is re-checked, since the reader may have changed it.
        if (requestCode == 100) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            initBookStatus();
            BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
            if (bookChapter != null) {
                // If either side has no source, the stored record or the current source, plus the
                // book, is serialised to JSON and reported to analytics, and the current source is
                // kept.
                if (bookChapter.getBookSource() == null || bookSource == null) {
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append(bookChapter.getBookSource() == null ? "数据库中的booksource==null" : gson.toJson(bookChapter));
                    stringBuilder.append(bookSource == null ? "\n详情页的booksource==null" : gson.toJson(bookSource));
                    stringBuilder.append("书籍" + gson.toJson(book));

                    MobclickAgent.reportError(mContext, stringBuilder.toString());

                } else if (!bookChapter.getBookSource().getCallIndex().equals(bookSource.getCallIndex())) {
                    // When the stored call index differs, the stored source is adopted and its
                    // labels shown, and the detail is fetched again; getData then sends the new
                    // call index.
                    bookSource = bookChapter.getBookSource();
                    tvSource.setText("当前源:" + bookSource.getCallIndex());
                    tv_bookCatalogue.setText(bookSource.getLatest_chapter());
                    bookdetail_time_tv.setText(bookSource.getLatest_time());
                    refreshSource();
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the caching queue; the polling thread ends its loop once isFinishing is true.
        if (cacheChapterQueueThread != null) cacheChapterQueueThread.stop();
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            // Frees the QR bitmap's pixels and asks the VM to collect.
            bitmapQr.recycle();
            System.gc();
        }
    }

    private void refreshSource() {
        // Re-requests the detail, which now carries the call index of the adopted source.
        getData();
    }

}
