/*
 * Base for the app's fragments: it inflates a subclass layout once, binds it with ButterKnife, and
 * can wrap either the root or one child view in a LoadSir load service for success, empty and
 * error states. Subclasses pick the wrapping target through isLoading and do their setup in init.
 * init runs after the load service is registered and before LazyLoadFragment can call loadData.
 * refreshInit then applies one page of results to the adapter, the SmartRefreshLayout and the load
 * service together.
 */
package com.tg.bookreader.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.MyApplication;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Page;

import java.util.List;

public abstract class BaseFragment extends LazyLoadFragment implements Callback.OnReloadListener {

    /**
     * The host activity. onCreate also casts its application to MyApplication, so the fragment
     * must be attached to an activity of that app.
     */
    protected Context ctx;
    protected View mView;
    public String TAG;
    protected LayoutInflater inflater;
    public MyApplication application;
    private ViewGroup container;
    /**
     * Stays null when isLoading returns -1. refreshInit dereferences it unconditionally, so
     * subclasses that call refreshInit must return 0 or a view id from isLoading.
     */
    public LoadService loadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ctx = getActivity();
        this.application = (MyApplication) getActivity().getApplication();
        this.TAG = getClass().getSimpleName();
    }

    protected abstract int  getLayoutId();
    protected abstract void init(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        this.container = container;

        // The inflated view is kept in mView, so if the view is created again the same layout
        // is reused instead of being inflated again.
        if (this.mView == null)
            this.mView = inflater.inflate(getLayoutId(), container, false);

        // Binding runs on every onCreateView call, including when a kept mView is reused.
        ButterKnife.bind(this, this.mView);
        // With 0 the whole root is wrapped, and the LoadSir layout is returned as the fragment's
        // view in place of mView.
        if (isLoading() == 0){
            loadService = LoadSir.getDefault().register(this.mView, this);
            return loadService.getLoadLayout();
        }
        return this.mView;
    }

    /**
     * Selects where LoadSir attaches: -1 means nowhere, 0 means the root view, and any other value
     * is used as a view id looked up inside mView.
     */
    public int isLoading(){
        return -1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (isLoading() != -1 && isLoading() != 0){
            // The id must exist in mView, since the findViewById result is registered directly.
            loadService = LoadSir.getDefault().register(this.mView.findViewById(isLoading()), this);

        }

        // init runs before super.onActivityCreated, so bound views and loadService are ready
        // before LazyLoadFragment marks the view as created and possibly calls loadData.
        init(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Example with pageSize 20: a REFRESH returning 20 items replaces the adapter items and
     * enables load-more. A LOADMORE returning 7 items appends them and disables load-more. A
     * REFRESH returning 0 items shows EmptyCallback.
     */
    public void refreshInit(RequestInfo requestInfo, BaseResponse baseResponse, SmartRefreshLayout refresh, List list, Page page, BaseBookApdater mAdapter, int pageSize){
        loadService.showSuccess();
        // A null list or page is treated as a failed request. Both refresh indicators are stopped
        // and ErrorCallback replaces the success state shown just above.
        if (list != null && page != null) {
            // Only "REFRESH" and "LOADMORE" are handled. Any other status leaves the adapter and
            // the refresh layout untouched after showSuccess.
            if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                refresh.finishRefresh();
                if (list.size() > 0) {
                    mAdapter.setItems(list);
                    // A page shorter than pageSize is taken to be the last one, so further pull-up
                    // loading is turned off.
                    if (list.size()<pageSize) {
                        refresh.setEnableLoadMore(false); //禁止上拉加载更多
                    } else {
                        refresh.setEnableLoadMore(true); //启用上拉加载更多
                    }
                } else {
                    refresh.setEnableLoadMore(false); //禁止上拉加载更多
                    loadService.showCallback(EmptyCallback.class);
                }
            } else if (requestInfo.getStatusRefresh().equals("LOADMORE")) {
                refresh.finishLoadMore();
                mAdapter.addItems(list);
                // Load-more is only ever switched off here. A full page leaves the current setting
                // as it is.
                if (list.size()<pageSize)
                    refresh.setEnableLoadMore(false); //禁止上拉加载更多
            }
        } else {
            refresh.finishLoadMore();
            refresh.finishRefresh();
            loadService.showCallback(ErrorCallback.class);
        }
    }
}
