/*
 * Shows the chapter list of one book from a chosen source and saves the reading position when a
 * chapter is picked. getData fetches the list on a worker thread and signals the UI thread through
 * myHandler, with 1 for a non-empty list and 2 for an empty one. Case 1 restores the book's saved
 * chapter as the selection. A tap writes the source, the whole chapter list as JSON and the tapped
 * index into the book's BookChapter record, then posts FINISH_SOURCE and CHANGE_SOURCE over
 * EventBus and closes.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback.OnReloadListener;
import com.kingja.loadsir.core.LoadSir;
import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.CatalogueAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.BrightnessUtil;
import com.tg.bookreader.util.SpiderUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SourceCatalogActivity extends BaseActivity implements OnReloadListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.lv_source_catalog)
    ListView lvSourceCatalog;

    private Context mContext;
    private Book book;
    private BookSource bookSource;
    private List listData;
    private CatalogueAdapter myAdapter;
    /**
     * Created without a Looper, the Handler uses the thread that builds the activity, so its
     * messages run on the UI thread, where the views may be touched.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loadService.showSuccess();
                    // Reads the saved chapter position for this book so it can be pre-selected.
                    // A book with no saved record yet starts at 0.
                    BookChapter saved = LocalRepository.getInstance().getBookChapter(book.getId());
                    int postion = saved != null ? saved.getPostion() : 0;
                    // A negative saved value is reported to analytics and treated as the first
                    // chapter.
                    if (postion < 0) {
                        MobclickAgent.reportError(mContext, "postion=" + String.valueOf(postion));
                        postion = 0;
                    }
                    myAdapter.setItems(listData);
                    // Position 0 needs no selection because the list already starts there. A saved
                    // position past the end selects the last chapter: 70 with 50 chapters selects
                    // index 49.
                    if (postion != 0 && listData.size() > 0) {
                        if (postion < listData.size()) {
                            lvSourceCatalog.setSelection(postion);
                            myAdapter.setChapter((Chapter) listData.get(postion));
                        } else {
                            lvSourceCatalog.setSelection(listData.size() - 1);
                            myAdapter.setChapter((Chapter) listData.get(listData.size() - 1));
                        }
                    }
                    break;
                case 2:
                    loadService.showCallback(EmptyCallback.class);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_catalog;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLight();
        initLoad();
        initView();
        initData();
    }
    private void initLight() {
        if (Config.getInstance().isSystemLight()) {
            BrightnessUtil.setBrightness(this, BrightnessUtil.getScreenBrightness(this));
        } else {
            BrightnessUtil.setBrightness(this, Config.getInstance().getLight());
        }
    }
    private void initData() {
        getData();
    }

    private void initLoad() {
        loadService = LoadSir.getDefault().register(findViewById(R.id.lv_source_catalog), this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_sourcecatalog));
        book = (Book) getIntent().getSerializableExtra("data");
        bookSource = (BookSource) getIntent().getSerializableExtra("source");
        listData = new ArrayList<>();
        myAdapter = new CatalogueAdapter(mContext);
        myAdapter.setItems(listData);
        lvSourceCatalog.setAdapter(myAdapter);
    }

    private void getData() {
        // The chapter list is fetched off the UI thread; listData is set here and read in
        // myHandler only after the message arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从网络获取目录
                listData = SpiderUtils.getAllChapterList(bookSource);
                if (listData.size() > 0) {
                    myHandler.sendEmptyMessage(1);
                } else {
                    myHandler.sendEmptyMessage(2);
                }
            }
        }).start();
    }
    @OnItemClick(R.id.lv_source_catalog)
    public void onitemclick(View view, int i) {
        // Posted first so SourceActivity, which subscribes to it, closes along with this screen.
        EventBus.getDefault().post(new MessageEvent(MessageTag.FINISH_SOURCE));
        BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
        // A book with no saved record gets a new one keyed by the book's id.
        if (bookChapter == null) {
            bookChapter = new BookChapter();
            bookChapter.setId(book.getId());
        }
        bookChapter.setBookSource(bookSource);
        bookChapter.setChapterContent(new Gson().toJson(listData));
        bookChapter.setPostion(i);
        // The page index within the chosen chapter is reset to 0.
        bookChapter.setPageindex(0);
        LocalRepository.getInstance().saveBookChapter(bookChapter);

        // Sent after the record is saved, so a subscriber that reads it on receipt finds the new
        // source and chapter.
        EventBus.getDefault().post(new MessageEvent(MessageTag.CHANGE_SOURCE));
        finish();
    }
    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        SourceCatalogActivity.this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onReload(View v) {
        // Called from the LoadSir empty page; it starts a fresh background fetch.
        getData();
    }
}
