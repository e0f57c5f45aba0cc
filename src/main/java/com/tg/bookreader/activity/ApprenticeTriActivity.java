/*
 * Shows a scrolling list of apprentice tribute users in pages. The first page is requested on
 * start, and each load-more gesture requests the page after the last one received. Successful
 * responses are parsed into User objects and passed, with the Page state, to the base class's
 * refreshInit. Failures and errors switch the LoadSir overlay to an error view, and timeouts
 * switch it to a timeout view. Tapping the overlay calls onReload, which resets paging and starts
 * again.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.ApprenticetrAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApprenticeTriActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, OnLoadMoreListener {

    private Context mContext;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.apprenticetr_listview)
    ListView lvApprenticetr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ApprenticetrAdapter mAdapter;

    private List<User> listData = new ArrayList<>();
    /**
     * Holds the paging state from the most recent response. getData asks for its index plus one,
     * so after a response on page 2 the next load-more requests page 3.
     */
    private Page page = new Page();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apprenticetr;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // Registers the overlay around refreshLayout, with this activity as the reload listener.
        // The inherited loadService field is what the failure callbacks later switch.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }

    private void initView() {
        tvTitle.setText("徒弟进贡");
        mAdapter = new ApprenticetrAdapter(mContext);
        lvApprenticetr.setAdapter(mAdapter);
        // Pull-to-refresh is off, so initData and onReload are the only ways to request the first
        // page again.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        getData("REFRESH");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The flag is carried inside the RequestInfo, so the same value reaches onSuccess and
     * refreshInit with the response.
     */
    public void getData(String flag) {
        HashMap<String , String> params = new HashMap<>();
        params.put("pageIndex",String.valueOf(page.getPageindex()+1));

        // The response arrives through this activity's HttpCallbackListener methods, depending on
        // the outcome.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT,flag), Apis.USER_APPRENTICETRIBUTE,params, this);
    }

    @Override
    public void onReload(View v) {
        // A fresh Page makes the next request ask for the first page after a new Page's index, not
        // the page after the last one loaded.
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object responseObject) {
        BaseResponse resp = (BaseResponse) responseObject;
        // listData is replaced with only the users from this response. Any merging with rows
        // already shown happens inside refreshInit, which also receives the flag via requestInfo.
        listData = JsonTools.parseJsonArray(resp.getData().getAsJsonArray("apprenticeTributeList").toString(),User.class);
        page = resp.getPage();
        // refreshInit receives the adapter, the refresh layout and the constant 20 together with
        // the parsed data.
        refreshInit(requestInfo,resp,refreshLayout,listData,page,mAdapter,20);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object responseObject) {
        // onFailure and onError show the same error overlay, and both rely on onReload for a
        // retry.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        // An invalid token closes the screen after showing the message; nothing is retried.
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Appends by requesting the next page with the LOADMORE flag.
        getData("LOADMORE");
    }
}
