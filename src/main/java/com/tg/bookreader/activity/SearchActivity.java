/*
 * Runs the book search screen, which swaps between a search panel (hot-search grid plus history
 * chips) and a paged result list. init registers the LoadSir wrapper, wires the refresh layouts,
 * adapters and text listeners, then autoRefresh fires onRefresh, which requests the hot list. The
 * search button, the keyboard action, a history chip and a hot item all end in showResult, which
 * resets page and calls getData("REFRESH"). Load-more calls getData("LOADMORE") with the page the
 * server last returned. Every response comes back through the HttpCallbackListener methods, which
 * branch on the request code to pick the layout and list to update.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.nex3z.flowlayout.FlowLayout;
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
import com.tg.bookreader.adapter.SearchHotAdapter;
import com.tg.bookreader.adapter.SearchResultAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.LoadingCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.SearchHistory;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, HttpCallbackListener,
        OnRefreshListener, OnLoadMoreListener, TextWatcher, Callback.OnReloadListener, TextView.OnEditorActionListener {

    @BindView(R.id.search_delete_history)
    TextView tvDeleteHistory;
    @BindView(R.id.search_gridview)
    GridView gvSearch;
    @BindView(R.id.search_flawlayout)
    FlowLayout flowLayoutSearch;
    @BindView(R.id.search_delete_text)
    TextView tvDeleteText;
    @BindView(R.id.search_search_text)
    TextView tvSearch;
    @BindView(R.id.search_edite_text)
    EditText etSearch;
    @BindView(R.id.tv_search_back)
    TextView tvSearchback;
    @BindView(R.id.search_result_listview)
    ListView lvSearchResult;
    @BindView(R.id.search_panl_module)
    LinearLayout llytModule;
    @BindView(R.id.refreshLayoutHot)
    SmartRefreshLayout refreshLayoutHot;
    @BindView(R.id.refreshLayoutResult)
    SmartRefreshLayout refreshLayoutResult;

    /**
     * Kept so anonymous listeners and dialogs can reach the activity as a Context.
     */
    private Context mContext;
    /**
     * Backs the result adapter; onSuccess reassigns it to the freshly parsed page of results.
     */
    private List<Book> listData;
    private List<SearchHistory> listHistory;
    /**
     * Reassigned on each hot response; onGridItemClicks indexes this same list, so it must stay
     * the one handed to the hot adapter.
     */
    private List<Book> listHot;
    private SearchResultAdapter mAdapterResult;
    private SearchHotAdapter mAdapter;
    /**
     * Paging cursor shared by getData and onSuccess; getData asks for its index plus one, and
     * onSuccess replaces it with the server's page.
     */
    private Page page = new Page();
    private List<TextView> listTv = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initView() {
        initRefresh();
        initHistory();
        initListAndGrid();
    }

    /**
     * Rebuilds the history chips from local storage; clearing the FlowLayout first keeps repeated
     * calls, such as from showSearchView, from duplicating chips.
     */
    private void initHistory() {
        flowLayoutSearch.removeAllViews();
        listHistory = LocalRepository.getInstance().getSearchHistory();
        // With no history the delete-history button is hidden and no chips are added.
        if (listHistory.size() > 0) {
            tvDeleteHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < listHistory.size(); i++) {
                TextView tv = new TextView(mContext);
                tv.setMaxLines(1);
                tv.setTextSize(12);
                tv.setTextColor(getResources().getColor(R.color.color_text_gray));
                tv.setText(listHistory.get(i).getName());
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxEms(7);
                // Chip taps go to this activity's onClick, which searches the chip's text.
                tv.setOnClickListener(this);
                tv.setSingleLine(true);
                // Each chip is a one-line TextView capped at 7 ems and ellipsized at the end, so
                // long names do not widen the flow.
                flowLayoutSearch.addView(tv);
            }
        } else {
            tvDeleteHistory.setVisibility(View.GONE);
        }
    }

    /**
     * The adapters are bound to fresh empty lists here; responses later replace the lists and push
     * them in with setItems.
     */
    private void initListAndGrid() {
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);

        listHot = new ArrayList<>();
        listData = new ArrayList<>();
        //热门
        mAdapter = new SearchHotAdapter(mContext);
        mAdapter.setItems(listHot);
        gvSearch.setAdapter(mAdapter);
        //搜索结果
        mAdapterResult = new SearchResultAdapter(mContext);
        mAdapterResult.setItems(listData);
        lvSearchResult.setAdapter(mAdapterResult);
    }

    /**
     * The hot layout only supports pull-to-refresh and the result layout only load-more, so each
     * gesture maps to exactly one request type.
     */
    private void initRefresh() {
        refreshLayoutHot.setEnableLoadMore(false);
        refreshLayoutHot.setOnRefreshListener(this);
        refreshLayoutResult.setEnableRefresh(false);
        refreshLayoutResult.setOnLoadMoreListener(this);
    }

    //请求数据
    private void initData() {
        //刷新
        refreshLayoutHot.autoRefresh();
    }

    /**
     * One handler serves the clear, search, delete-history and back buttons, branching on the
     * clicked view's id.
     */
    @OnClick({R.id.search_delete_text, R.id.search_search_text, R.id.search_delete_history, R.id.tv_search_back})
    public void search(TextView view) {
        switch (view.getId()) {
            case R.id.search_delete_text:
                //清除搜索内容
                if (llytModule.getVisibility() != View.VISIBLE) {
                    showSearchView();
                } else {
                    etSearch.setText("");
                }
                break;
            case R.id.search_search_text:
                //搜索
                if (searchCheck()) {
                    LocalRepository.getInstance().saveSearchHistory(new SearchHistory(etSearch.getText().toString(), System.currentTimeMillis()));
                    showResult();
                }
                break;
            case R.id.search_delete_history:
                //清除历史搜索记录
                LocalRepository.getInstance().clearSearchHistory();
                flowLayoutSearch.removeAllViews();
                tvDeleteHistory.setVisibility(View.GONE);
                break;
            case R.id.tv_search_back:
                //返回
                finish();
                break;
        }
    }

    @OnItemClick(R.id.search_result_listview)
    public void onListItemClicks(int position) {
        //跳转详情
        Intent intent = new Intent(mContext, BookDetailsActivity.class);
        // The clicked row's item is cast to Book and passed under the "data" extra for the details
        // screen.
        intent.putExtra("data", (Book) mAdapterResult.getItemList().get(position));
        startActivity(intent);
    }

    @OnItemClick(R.id.search_gridview)
    public void onGridItemClicks(int position) {
        // Putting the hot title in the box matters because getData reads the keyword from
        // etSearch.
        etSearch.setText(listHot.get(position).getTitle());
        showResult();
    }

    @Override
    public void onClick(View v) {
        //防止重复点击
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Only a default branch exists, so any view using this listener is treated as a
            // history chip and must be a TextView.
            default:
                etSearch.setText(((TextView) v).getText());
                showResult();
                break;
        }
    }

    /**
     * A new Page makes the next request ask for the first page after its default index; the
     * loading callback covers the result area until a response arrives.
     */
    public void showResult() {
        //显示结果界面
        loadService.showCallback(LoadingCallback.class);
        page = new Page();
        getData("REFRESH");
        llytModule.setVisibility(View.GONE);
        lvSearchResult.setVisibility(View.VISIBLE);
    }

    private void initLoad() {
        // LoadSir wraps only the result refresh layout, so loading, error and timeout pages cover
        // the results and not the search panel; this activity receives onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayoutResult), this);
        loadService.showSuccess();
    }

    //显示搜索界面
    public void showSearchView() {
        loadService.showSuccess();
        initHistory();
        listData.clear();
        mAdapterResult.setItems(listData);
        etSearch.setText("");
        tvSearch.setTextColor(getResources().getColor(R.color.white));
        tvSearch.setEnabled(true);
        llytModule.setVisibility(View.VISIBLE);
        lvSearchResult.setVisibility(View.GONE);
        page = new Page();
    }

    @Override
    public void onReload(View v) {
        showResult();
    }

    /**
     * refreshType travels inside RequestInfo so the callbacks can tell a first page ("REFRESH")
     * from a next page ("LOADMORE").
     */
    public void getData(String refreshType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyWord", etSearch.getText().toString().trim());
        // For example, if the last response's page index is 2, this requests page 3.
        map.put("pageIndex", String.valueOf(page.getPageindex() + 1));
        // REQUEST_CODE_SEARCH marks a search; the callbacks and closeRefresh branch on it.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_SEARCH, refreshType), Apis.BOOK_SEARCH, map, this);
    }

    public void getDataHot() {
        HashMap<String, String> map = new HashMap<>();
        // REQUEST_CODE_SEARCHHOT marks the hot-search request.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_SEARCHHOT), Apis.BOOK_SEARCH_HOT, map, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        BaseResponse response = (BaseResponse) data;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCHHOT) {
            refreshLayoutHot.finishRefresh();
            //获取数据成功
            listHot = JsonTools.parseJsonArray(response.getData().getAsJsonArray("hotSearchList").toString(), Book.class);
            mAdapter.setItems(listHot);
        } else if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCH) {
            // Results arrive under "searchResultList"; the list, the server's page and the adapter
            // go to the base class's refreshInit with 10 as its size argument.
            listData = JsonTools.parseJsonArray(response.getData().getAsJsonArray("searchResultList").toString(), Book.class);
            page = response.getPage();
            refreshInit(requestInfo, response, refreshLayoutResult, listData, page, mAdapterResult, 10);
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        // The spinner of whichever layout made the request is stopped before the message is shown.
        closeRefresh(requestInfo);
        //获取数据失败
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Only a failed first-page request replaces the results with the error page; a failed
        // load-more keeps the rows already shown.
        if (requestInfo.getStatusRefresh().equals("REFRESH")) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        closeRefresh(requestInfo);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        closeRefresh(requestInfo);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Unlike onFailure, this shows the error page for any search request, first page or
        // load-more; hot-list errors only toast.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCH) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        closeRefresh(requestInfo);
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // Search timeouts show the timeout page, from which onReload restarts via showResult.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCH) {
            loadService.showCallback(TimeoutCallback.class);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getDataHot();
    }

    /**
     * Hot requests end a pull-to-refresh, search requests end a load-more; other request codes
     * touch neither layout.
     */
    public void closeRefresh(RequestInfo requestInfo) {
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCHHOT) {
            refreshLayoutHot.finishRefresh();
        } else if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_SEARCH) {
            refreshLayoutResult.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Reuses the current page, so getData asks for the page after the last one received.
        getData("LOADMORE");
    }

    //检查搜索框内容
    public boolean searchCheck() {
        // Counts the raw text, so only a completely empty box is rejected and a tip is toasted.
        if (etSearch.getText().toString().length() <= 0) {
            Toast.makeText(mContext, getString(R.string.str_search_tip), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is shown only while the box has text.
        if (etSearch.getText().length() > 0) {
            tvDeleteText.setVisibility(View.VISIBLE);
        } else {
            tvDeleteText.setVisibility(View.GONE);
        }
        // Moves the caret to the end, so text set by a chip or hot item leaves the cursor after
        // the last character.
        etSearch.setSelection(etSearch.getText().length());
    }

    /**
     * 软键盘右下角的搜索，点击就调用onEditorAction
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // callOnClick runs the search button's listener, so the keyboard action gets the same
        // check and history save; returning true consumes every editor action.
        page = new Page();
        tvSearch.callOnClick();
        return true;
    }
}
