/*
 * Shows one paged ranking list of books for a category and a rank type, both set from outside
 * before any request. getData() sends the category id, the rank type, the next page index and a
 * page size of 20 to the rank endpoint. Refresh and reload first replace the Page so that paging
 * restarts; load-more keeps the current Page. onSuccess() parses newsList into Books, takes the
 * server's Page, and passes both, together with the REFRESH or LOADMORE tag carried in
 * RequestInfo, to the base class's refreshInit. Tapping a row opens the book details screen with
 * that Book as the "data" extra.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.kingja.loadsir.callback.Callback;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.adapter.BookRankTypeDataAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.domain.BookRank;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookRankListfragment extends BaseFragment implements
        HttpCallbackListener, Callback.OnReloadListener,
        OnRefreshListener, OnLoadMoreListener {

    private Context mContext;

    /**
     * Must be set through setBookSort() before the first request, because getData() reads its id
     * without a null check.
     */
    private BookSort bookSort;
    private BookRankTypeDataAdapter adapterData;
    /**
     * onSuccess() reassigns this field to the newly parsed page and never updates the adapter
     * directly. It passes adapterData on to refreshInit instead.
     */
    private List<Book> listData = new ArrayList<Book>();

    /**
     * Holds the page the server last reported. getData() always asks for getPageindex() + 1, so if
     * the server reported page 2, load-more requests page 3.
     */
    private Page page = new Page();
    /**
     * Defaults to HOT. BookRankfragment sets each child's type through setTypeBook() before data
     * loads.
     */
    private BookRank typeBook = BookRank.HOT;
    private int count = 20;    //每页的数量

    @BindView(R.id.booksort_type_data)
    ListView lvRankList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
        initData();
    }

    private void initData() {
        adapterData = new BookRankTypeDataAdapter(mContext);
        adapterData.setItems(listData);
        lvRankList.setAdapter(adapterData);

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }


    @OnItemClick(R.id.booksort_type_data)
    public void onItemClick(int position) {
        Intent intent = new Intent(mContext, BookDetailsActivity.class);
        // The Book is read from the adapter because listData is reassigned to only the last
        // fetched page on each success.
        intent.putExtra("data",(Book)adapterData.getItem(position));
        startActivity(intent);
    }

    @Override
    public void onReload(View v) {
        // Resets paging so that the retry fetches from the start, the same way a pull-to-refresh
        // does.
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void loadData() {
        // The first load is tagged REFRESH without resetting page, which is still the initial Page
        // at this point.
        getData("REFRESH");
    }

    public void getData(String statu) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("categoryId", String.valueOf(bookSort.getId()));
        map.put("type", typeBook.getType());
        // Sends one past the page last received. Example: a stored index of 2 sends "3".
        map.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        map.put("pageSize", String.valueOf(count));
        // The status string travels in RequestInfo and comes back as getStatusRefresh() in
        // onSuccess. That is how a refresh is told apart from a load-more.
        HttpHelper.getInstance(mContext).request(
                new RequestInfo(RequestCode.REQUEST_CODE_BOOKRANK, statu),
                Apis.BOOK_RANK, map, this);
    }

    @Override
    public void onSuccess(RequestInfo request, Object result) {
        BaseResponse baseResponse = (BaseResponse) result;
        // Throws if data has no newsList array. The parsed list holds only this response's books.
        listData = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("newsList").toString(), Book.class);
        page = baseResponse.getPage();
        refreshInit(request, baseResponse, refreshLayout, listData, page,
                adapterData, count);
        // After a refresh that returned rows, the list jumps to the top so the first page is
        // visible instead of the old scroll position.
        if (request.getStatusRefresh().equals("REFRESH")
                && listData.size() > 0) lvRankList.setSelection(0);
    }

    @Override
    public void onFailure(RequestInfo request, Object result) {
        // A failure and an error both show the same error page, while a timeout shows its own
        // callback.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onError(RequestInfo request, String error) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo request, String message) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = new Page();
        getData("REFRESH");
    }

    public void setBookSort(BookSort bookSort) {
        this.bookSort = bookSort;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Leaves page unchanged, so the request asks for the page after the one last returned.
        getData("LOADMORE");
    }

    public BookRank getTypeBook() {
        return typeBook;
    }

    public void setTypeBook(BookRank typeBook) {
        this.typeBook = typeBook;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmenr_bookranklist;
    }

    @Override
    public int isLoading() {
        return 0;
    }
}
