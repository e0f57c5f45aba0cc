/*
 * Shows one book category's home page as four BookTypeModuleView modules, loaded together by one
 * request and then reloaded one module at a time. A full load goes through getData with the
 * default request code. A single-module reload comes from a module's refresh button or an
 * UPDATE_HOME event and goes through getDataForRefresh with that module's own request code.
 * onSuccess tells the two apart by request code and hands single-module replies to initNetData.
 * setBookSort must be called before loadData, since both requests read the category id from
 * bookSort.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BookcityflagAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.BookTypeModuleView;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.domain.BookHome;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookCityFlagFragment extends BaseFragment implements HttpCallbackListener, OnRefreshListener, BookTypeModuleView.ModulOnClick {

    @BindView(R.id.loading_content)
    SmartRefreshLayout loading_content;
    @BindView(R.id.table_booktype_hot)
    BookTypeModuleView table_booktype_hot;
    @BindView(R.id.table_booktype_update)
    BookTypeModuleView table_booktype_update;
    @BindView(R.id.table_booktype_over)
    BookTypeModuleView table_booktype_over;
    @BindView(R.id.table_booktype_lianzai)
    BookTypeModuleView table_booktype_lianzai;

    private Context mContext;
    /**
     * Category shown by this page; the owning tab page sets it through setBookSort, and every
     * request reads its id.
     */
    private BookSort bookSort;
    BookcityflagAdapter adapter;
    private List listRecom = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookcity_flag;
    }

    @Override
    public void loadData() {
        // mContext is assigned right before the request, so getData does not depend on init having
        // set it.
        mContext = getActivity();
        getData();
    }

    public void initViewPager() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        // Only pull-to-refresh is used; loading more is turned off so the refresh layout never
        // asks for a further page.
        loading_content.setEnableLoadMore(false);
        // Registered here and unregistered in onDestroy; while registered, the EventBus method
        // below receives UPDATE_HOME messages.
        EventBus.getDefault().register(this);
        initClick();
        initRefresh();
    }

    private void initRefresh() {
        loading_content.setOnRefreshListener(this);
    }

    /**
     * Each module's refresh button calls back into onRefresh(int) with that module's view id.
     */
    private void initClick() {
        table_booktype_hot.setRefreshOnclick(this);
        table_booktype_over.setRefreshOnclick(this);
        table_booktype_lianzai.setRefreshOnclick(this);
        table_booktype_update.setRefreshOnclick(this);
    }


    @Override
    public void onloadMore(int id) {

    }

    @Override
    public int isLoading() {
        return 0;
    }

    /**
     * Full load: one request with REQUEST_CODE_DEFAULT returns all four module lists at once, and
     * onSuccess recognises the reply by that code.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", bookSort.getId());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_HOME, map, this);
    }

    /**
     * Reloads a single module: the module's type goes in the type parameter and its net flag
     * becomes the request code, which initNetData later matches to pick the module to redraw.
     */
    private void getDataForRefresh(BookHome bookHome) {
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", bookSort.getId());
        map.put("type", bookHome.getType());
        HttpHelper.getInstance(mContext).request(new RequestInfo(bookHome.getNetflag()), Apis.BOOK_HOME_BYID, map, this);

    }


    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {

    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) o;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            // Stops the pull-to-refresh spinner; this runs only for the full load, which is what
            // onRefresh starts.
            loading_content.finishRefresh();
            List<Book> book_HotList = JsonTools.parseJsonArray(response.getData().getAsJsonArray("bestHotBookList").toString(), Book.class);
            List<Book> book_FinishList = JsonTools.parseJsonArray(response.getData().getAsJsonArray("finshHotBookList").toString(), Book.class);
            List<Book> book_SerialList = JsonTools.parseJsonArray(response.getData().getAsJsonArray("serialHotBookList").toString(), Book.class);
            List<Book> book_RecomList = JsonTools.parseJsonArray(response.getData().getAsJsonArray("newRecommendBookList").toString(), Book.class);
            // Each module gets its list plus a count, 4 for three modules and 8 for the update
            // module, the same counts initNetData uses when one module is reloaded.
            table_booktype_hot.show(book_HotList, 4);
            table_booktype_over.show(book_FinishList, 4);
            table_booktype_lianzai.show(book_SerialList, 4);
            table_booktype_update.show(book_RecomList, 8);
            // The empty view appears only when the hot, finished and serial lists are all empty;
            // the recommended list is not checked, so a non-empty recommended list alone still
            // leads to the empty view.
            if (book_HotList.size() == 0 && book_FinishList.size() == 0 && book_SerialList.size() == 0) {
                loadService.showCallback(EmptyCallback.class);
            }
        } else {
            initNetData(requestInfo, response);
        }
    }

    /**
     * Every single-module reply carries its books in resultList; the request code decides which
     * module redraws, and a code matching none of the four changes nothing.
     */
    public void initNetData(RequestInfo requestInfo, BaseResponse response) {
        List<Book> listData = JsonTools.parseJsonArray(response.getData().getAsJsonArray("resultList").toString(), Book.class);
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_HOME_HOT) {
            table_booktype_hot.show(listData, 4);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_HOME_FINISH) {
            table_booktype_over.show(listData, 4);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_HOME_RECOMMEND) {
            table_booktype_lianzai.show(listData, 4);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_HOME_NEW) {
            table_booktype_update.show(listData, 8);
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        // A failure of either the full load or a single-module reload replaces the whole page with
        // the error view.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onReload(View v) {
        // Retry from the error or timeout view repeats the full load.
        getData();
    }

    public BookSort getBookSort() {
        return bookSort;
    }

    public void setBookSort(BookSort bookSort) {
        this.bookSort = bookSort;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads all four modules, not just one.
        getData();
    }

    /**
     * Runs on the main thread, so the request starts there; only UPDATE_HOME is acted on, and its
     * object must be a BookHome or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String type = event.getMessgae();
        Object object = event.getObject();
        switch (type) {
            case MessageTag.UPDATE_HOME:
                getDataForRefresh((BookHome) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps the clicked module's view id to its BookHome constant; ids other than the four modules
     * are ignored.
     */
    @Override
    public void onRefresh(int id) {
        switch (id) {
            case R.id.table_booktype_hot:
                getDataForRefresh(BookHome.HOT);
                break;
            case R.id.table_booktype_lianzai:
                getDataForRefresh(BookHome.RECOM);
                break;
            case R.id.table_booktype_over:
                getDataForRefresh(BookHome.FINISH);
                break;
            case R.id.table_booktype_update:
                getDataForRefresh(BookHome.NEW);
                break;
        }
    }
}
