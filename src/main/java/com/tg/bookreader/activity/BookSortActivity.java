/*
 * Shows one category's books as a pull-to-refresh list and opens a book's details when a row is
 * tapped. The category arrives as a serializable intent extra under "data". init runs initLoad,
 * initHead, initView and initData in that order, and initHead must come before initData because
 * getData reads the category id. Each request sends the page index after the one stored in page.
 * onSuccess parses the books, stores the returned page and hands both to refreshInit, and retry,
 * refresh and load-more all funnel through getData.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BookSortListAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书籍分类
 */
public class BookSortActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, OnRefreshListener,
    OnLoadMoreListener, AdapterView.OnItemClickListener{
    private Context mContext;
    private BookSortListAdapter mAdapter;
    private List<Book> listData = new ArrayList<>();
    /**
     * The last page the server reported. getData asks for its index plus one, so replacing it with
     * a new Page restarts paging from the Page default.
     */
    private Page page = new Page();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.booksort_list_listview)
    ListView lv_booksort_list;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    private BookSort bookSort;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_booksort;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initHead();
        initView();
        initData();
    }

    private void initHead() {
        // If the "data" extra is missing, the cast yields null and the next line throws a
        // NullPointerException.
        this.bookSort = (BookSort)this.getIntent().getSerializableExtra("data");
        this.tv_title.setText(this.bookSort.getCategory_name());
    }

    private void initView() {
        // Load-more starts disabled, so onLoadMore does not fire until it is switched on, even
        // though the listener is registered below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        mAdapter = new BookSortListAdapter(mContext);
        mAdapter.setItems(listData);
        lv_booksort_list.setAdapter(mAdapter);
        lv_booksort_list.setOnItemClickListener(this);
    }

    private void initLoad() {
        // The refresh layout is handed to LoadSir so that success, error and timeout screens can
        // replace it, and onReload of this activity is the retry hook.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }

    private void initData() {
        getData("REFRESH");
    }

    @OnClick({R.id.common_head_left})
    public void tv_back(View view) {
        this.finish();
    }

    @Override
    public void onReload(View view) {
        // A retry resets paging the same way onRefresh does, so it always fetches the first page
        // again.
        page = new Page();
        this.getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object object) {
        loadService.showSuccess();
        final BaseResponse response = (BaseResponse) object;
        // The books are read from the "newsList" array inside the response's data object.
        List<Book> books = JsonTools.parseJsonArray(response.getData().getAsJsonArray("newsList").toString(), Book.class);
        // Stored before refreshInit so that the next load-more asks for this page's index plus
        // one.
        page = response.getPage();
        // requestInfo carries the "REFRESH" or "LOADMORE" type set in getData. That is how the
        // refresh and load-more outcomes are told apart.
        refreshInit(requestInfo,response,refreshLayout,books,page,mAdapter,10);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object object) {
        // Failure and error both show the error screen, whose retry goes to onReload.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String error) {
        loadService.showCallback(TimeoutCallback.class);
        Toast.makeText(mContext,error,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {

    }

    private void getData(String type) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("categoryId",bookSort.getId());
        // Worked example: if the last response carried page index 2, a load-more sends pageIndex
        // "3".
        params.put("pageIndex",String.valueOf(page.getPageindex() + 1));
        // The type passed here comes back in every callback as part of requestInfo.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT, type), Apis.BOOK_TYPEPAGELIST, params, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh drops the stored page so the request asks for the first page again.
        page = new Page();
        this.getData("REFRESH");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Unlike refresh, the stored page is kept, so the request continues from it.
        this.getData("LOADMORE");
    }

    /**
     * 查看书籍文章
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent toIntent = new Intent(mContext, BookDetailsActivity.class);
        // Position i indexes the adapter's own list, which holds the rows the ListView shows.
        toIntent.putExtra("data", (Book) mAdapter.getItemList().get(i));
        startActivity(toIntent);
    }
}
