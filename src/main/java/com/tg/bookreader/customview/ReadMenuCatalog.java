/*
 * Shows the chapter list of one book source inside the reading screen, with LoadSir switching
 * between empty and loaded states. setBook supplies the book, the source and the chapter path. A
 * reload from LoadSir fetches chapters on a worker thread and hands them back through myHandler to
 * setData. checkData marks and scrolls to the current chapter, item taps and the cache button post
 * to EventBus, and Discoloration recolors the panel to match the reader theme.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.adapter.ReadMenuCatalogAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.interfaces.ChangeMenuColor;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.SpiderUtils;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读页菜单目录
 */
public class ReadMenuCatalog extends LinearLayout implements AdapterView.OnItemClickListener, Callback.OnReloadListener, View.OnClickListener, ChangeMenuColor {
    Config config;
    @BindView(R.id.bookreader_catalog_listview)
    ListView bookreader_catalog_lv;
    public LoadService loadService;
    private ReadMenuCatalogAdapter myAdapter;
    /**
     * Replaced as a whole by the worker in getData and by setData; checkData reads it to pick the
     * current chapter title.
     */
    private List<Chapter> listData = new ArrayList<>();
    @BindView(R.id.readmenu_catalog_boookname)
    TextView bookreader_catalog_bookname;
    @BindView(R.id.tv_catalog_save)
    TextView tvSave;
    @BindView(R.id.tv_catalog_save_count)
    TextView tvSaveCount;
    @BindView(R.id.readmenu_catalog_source)
    TextView readmenu_catalog_source;
    private String TAG = "ReadMenuCatalog";
    private Context mContext;
    private View view;
    private Book book;
    private String chapterRootPath;
    private BookSource bookSource;
    private Animation animationInLeft, animationOutLeft;
    boolean isShow = false;

    public ReadMenuCatalog(Context context) {
        super(context);
    }

    /**
     * Created on the constructing thread's Looper. The worker in getData sends message 1 so
     * setData runs there rather than on the worker thread.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {
            switch (msg.what){
                case 1:
                    // Passes the list the worker already stored in listData, so setData keeps the
                    // same list and refreshes the adapter.
                    setData(listData);
            }
            return false;
        }
    });

    public ReadMenuCatalog(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated without attaching and then added, after which ButterKnife can find the
        // @BindView ids; initView has to follow binding because it uses those fields.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_book_catalog, this, false);
        addView(view);
        ButterKnife.bind(this);
        initView();
    }

    public ReadMenuCatalog(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化view
     */
    private void initView() {
        config = Config.getInstance();
        animationInLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bookread_left);
        animationOutLeft = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bookread_left);
        myAdapter = new ReadMenuCatalogAdapter(mContext);
        bookreader_catalog_lv.setAdapter(myAdapter);
        bookreader_catalog_lv.setOnItemClickListener(this);

        tvSave.setOnClickListener(this);

        // Registering the list with this object as reload listener routes LoadSir's retry into
        // onReload and so into getData.
        loadService = LoadSir.getDefault().register(findViewById(R.id.bookreader_catalog_listview), this);
        Discoloration(config.getReaderColor());
    }

    public boolean isShow() {
        return isShow;
    }


    public void checkData(final int index) {
        // When chapters exist, index must be a valid position in listData.
        if (listData.size() <= 0) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            loadService.showSuccess();
            myAdapter.setTitle(listData.get(index).getTitle());
            myAdapter.notifyDataSetChanged();
            // Posted so the selection runs after the list has taken the adapter change.
            bookreader_catalog_lv.post(new Runnable() {
                @Override
                public void run() {
                    bookreader_catalog_lv.setSelection(index);
                }
            });

        }
    }

    public void changeCacheStatus(Map<String, String> map) {
        // Expects the keys "text" and "count". The "text" value also controls cacheCatalog, which
        // acts only while the label reads "缓存".
        tvSave.setText(map.get("text"));
        tvSaveCount.setText("剩余：" + map.get("count"));
    }

    private void getData() {
        // bookSource must already be set through setBook before a reload reaches here.
        new Thread( new Runnable() {
            @Override
            public void run() {
                listData=SpiderUtils.getAllChapterList(bookSource);
                myHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void setData(List listData) {
        this.listData = listData;
        if (this.listData.size() > 0) {
            loadService.showSuccess();
            myAdapter.setItems(this.listData);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Posts only the clicked position under CATALOG_ONITEMCLICK; this view does not change the
        // chapter itself.
        EventBus.getDefault().post(new MessageEvent(MessageTag.CATALOG_ONITEMCLICK,position));
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book, BookSource bookSource) {
        this.book = book;
        this.bookSource = bookSource;

        // A null title shows as empty text, and a null call index leaves only the source label
        // prefix.
        bookreader_catalog_bookname.setText(book.getTitle() == null ? "" : book.getTitle());
        readmenu_catalog_source.setText(bookSource.getCallIndex() == null ? "书籍源：" : "书籍源：" + bookSource.getCallIndex());
        // The chapter path depends on both the book id and the source, and the adapter receives
        // it.
        chapterRootPath = FileUtils.getBookChapterRootPath(mContext, book.getId(),bookSource);
        myAdapter.setBookPath(chapterRootPath);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        cacheCatalog();
    }

    /**
     * 开始缓存一个书源所有章节内容
     */
    public void cacheCatalog() {
        if (tvSave.getText().toString().equals("缓存")) {
            EventBus.getDefault().post(new MessageEvent(MessageTag.CACHE_CHAPTER));
        }
    }

    @Override
    public void Discoloration(ReaderColor readerColor) {
        // Themes are matched by menu color value: YELLOW uses the paper image with black title
        // text; any other theme uses its menu color as background, with a darker gray title on
        // GRAY and black otherwise.
        if (readerColor.getMenuColor() == ReaderColor.YELLOW.getMenuColor()) {
            findViewById(R.id.baseview_bookread_catalog).setBackgroundResource(R.mipmap.paper);
            bookreader_catalog_bookname.setTextColor(getResources().getColor(R.color.black));
        }else{
            findViewById(R.id.baseview_bookread_catalog).setBackgroundColor(getResources().getColor(readerColor.getMenuColor()));
            if (readerColor.getMenuColor() == ReaderColor.GRAY.getMenuColor()) {
                bookreader_catalog_bookname.setTextColor(getResources().getColor(R.color.color_text_gray_shen2));
            } else
                bookreader_catalog_bookname.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
