/*
 * Lists the alternative sources of one book, fetched from the server, and lets the user pick one
 * to browse its chapters. init reads the book and current source from the Intent, then sends a
 * single request. The reply arrives on the HttpCallbackListener methods, which fill the adapter
 * and scroll to the current source, or switch the LoadSir page to error or timeout. Tapping a
 * source opens SourceCatalogActivity with the same extras, and this activity stays open until that
 * screen posts FINISH_SOURCE over EventBus; the reload page calls getData again.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.kingja.loadsir.callback.Callback.OnReloadListener;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.SourceAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.BrightnessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SourceActivity extends BaseActivity implements HttpCallbackListener, OnReloadListener, DialogView.DialogSureClick {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.lv_source)
    ListView lvSource;


    private Context mContext;

    private DialogView dialogView;

    private Book book;

    private BookSource bookSource;

    private List<BookSource> listData;

    private SourceAdapter myAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_source;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Registered first so FINISH_SOURCE is received for the whole life of the screen;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initLight();
        initLoad();
        initView();
        initData();
    }

    private void initLight() {
        // Follows the system brightness when that setting is on; otherwise applies the stored
        // level from Config.
        if (Config.getInstance().isSystemLight()) {
            BrightnessUtil.setBrightness(this, BrightnessUtil.getScreenBrightness(this));
        } else {
            BrightnessUtil.setBrightness(this, Config.getInstance().getLight());
        }
    }

    private void initLoad() {
        // LoadSir wraps the list so the callbacks below can swap it for error or timeout pages;
        // this must happen before getData, whose replies call loadService.
        loadService = LoadSir.getDefault().register(findViewById(R.id.lv_source), this);


    }

    private void initView() {
        dialogView = new DialogView(mContext);
        tvTitle.setText(getString(R.string.title_source));
        // Both extras are read here, before initData, because getData sends the book's id.
        book = (Book) getIntent().getSerializableExtra("data");
        bookSource = (BookSource) getIntent().getSerializableExtra("source");
        listData = new ArrayList<>();
        myAdapter = new SourceAdapter(mContext);
        myAdapter.setItems(listData);
        lvSource.setAdapter(myAdapter);
    }

    private void initData() {
        getData();
    }


    @OnItemClick(R.id.lv_source)
    public void onitemclick(View view, int i) {
        // The tapped item becomes the new current source and is highlighted before the catalog
        // screen opens, so it stays marked when the user comes back.
        bookSource = (BookSource) myAdapter.getItem(i);
        myAdapter.setSelect(bookSource);
        myAdapter.notifyDataSetChanged();
        //跳转到章节界面
        Intent intent = new Intent(mContext, SourceCatalogActivity.class);
        // Passes the extras under the same keys SourceCatalogActivity reads, with the tapped
        // source rather than the one this screen was opened with.
        intent.putExtra("data", book);
        intent.putExtra("source", bookSource);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String messgae = event.getMessgae();
        switch (messgae) {
            case MessageTag.FINISH_SOURCE:
                // SourceCatalogActivity posts this when a chapter is chosen, so both screens close
                // together.
                finish();
                break;
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init; without it EventBus would keep holding and
        // notifying a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接口回调
     *
     * @param info
     * @param data
     */
    @Override
    public void onSuccess(RequestInfo info, Object data) {
        BaseResponse response = (BaseResponse) data;
        loadService.showSuccess();
        // Only the request code getData sends is handled; any other code is ignored.
        switch (info.getRequestCode()) {
            case RequestCode.REQUEST_CODE_SOURCE:
                // listData is replaced by a newly parsed list, so the adapter is handed that list
                // rather than the one set in initView.
                listData = JsonTools.parseJsonArray(response.getData().getAsJsonArray("bookSourceList").toString(), BookSource.class);
                myAdapter.setSelect(bookSource);
                myAdapter.setItems(listData);
                // Scrolls to the first entry whose id matches the current source: a match at the
                // third entry calls setSelection(2), and no match leaves the list at the top.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getId().equals(bookSource.getId())) {
                        lvSource.setSelection(i);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        BaseResponse response = (BaseResponse) data;
        // The error page offers reload through onReload, and the server's message is shown as a
        // toast.
        loadService.showCallback(ErrorCallback.class);
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        // Only a toast is shown here; the LoadSir page is left as it is.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void sureClick() {

    }

    /**
     * Sends the book id under the key "newsId". The reply comes back through this activity's
     * HttpCallbackListener methods with REQUEST_CODE_SOURCE.
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("newsId", book.getId());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_SOURCE), Apis.BOOK_SOURCE, map, this);
    }

    @Override
    public void onReload(View view) {
        getData();
    }
}
