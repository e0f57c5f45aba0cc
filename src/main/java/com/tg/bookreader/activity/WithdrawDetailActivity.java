/*
 * Lists the user's withdrawal history page by page for the cash type passed in the "type" extra.
 * init registers the LoadSir wrapper around the refresh layout, sets up the adapter with that cash
 * type and requests the first page. Pull-to-refresh is disabled, and each load-more asks for the
 * page after the one held in page. Every success replaces page with the server's page. The rows,
 * the page and the REFRESH or LOADMORE tag from the request go to refreshInit, which is inherited
 * from BaseActivity.
 */
package com.tg.bookreader.activity;

import android.content.Context;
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
import com.tg.bookreader.adapter.BookWithdrawDetailsAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.Withdraw;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现明细
 */
public class WithdrawDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallbackListener,
        com.kingja.loadsir.callback.Callback.OnReloadListener, OnLoadMoreListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.withdrawdetail_listview)
    ListView lvCashdetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the last page reported by the server. onReload resets it so paging starts over.
     */
    private Page page = new Page();
    private ArrayList listData;
    private Context mContext;
    private BookWithdrawDetailsAdapter mAdapter;
    private Cash cash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);//传入被包裹的View，作为根布局显示出来
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Must be non-null, because getData reads cash.getType() for every request.
        cash = (Cash) getIntent().getSerializableExtra("type");
        tvTitle.setText(getString(R.string.title_withdrawdetail));
        mAdapter = new BookWithdrawDetailsAdapter(mContext);
        mAdapter.setCash(cash);
        lvCashdetail.setAdapter(mAdapter);
        // Only load-more is enabled, so new requests come from the initial load, onReload or
        // onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        getData("REFRESH");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public void getData(String type) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", String.valueOf(cash.getType()));
        // Asks for the page after the current one. If the last response reported page index 2,
        // this sends "3".
        map.put("pageIndex",String.valueOf(page.getPageindex() + 1));
        // The second argument tags the request as REFRESH or LOADMORE. The tag comes back in info
        // on the success callback.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT, type), Apis.USER_WITHDRAWLIST, map, this);
    }

    @Override
    public void onReload(View v) {
        // A fresh Page makes the reload ask for the first page again instead of continuing from
        // the last one.
        page = new Page();
        getData("REFRESH");
    }


    @Override
    public void onSuccess(RequestInfo info, Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        // Parses the "withdrawList" array into Withdraw rows. The page in the same response
        // becomes the basis for the next load-more.
        List<Withdraw> list = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("withdrawList").toString(), Withdraw.class);
        page = baseResponse.getPage();
        refreshInit(info, baseResponse, refreshLayout, list, page, mAdapter, 10);
    }

    @Override
    public void onFailure(RequestInfo info, Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        // Any failure, including a failed load-more, replaces the whole refresh layout with the
        // error view. Its retry goes through onReload, which restarts from the first page.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // An invalid token closes the screen after showing the message.
        finish();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // A timeout shows the timeout view over the refresh layout, and its retry also runs
        // onReload.
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        getData("LOADMORE");
    }
}
