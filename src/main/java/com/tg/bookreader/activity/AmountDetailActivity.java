/*
 * Shows a paged log for one income kind, the Cash passed under "type". Reading time uses its own
 * log request; the other kinds share one amount request tagged with the kind. The first page loads
 * on start and on reload, and further pages load when the list is pulled up. Each reply replaces
 * page, so the next request asks for the page after it. The parsed rows, page, adapter and layout
 * go to the inherited refreshInit, and the refresh type travels in RequestInfo.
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
import com.tg.bookreader.adapter.AmountDetailsAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Amount;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.HashMap;
import java.util.List;

/**
 * 明细
 */
public class AmountDetailActivity extends BaseActivity implements HttpCallbackListener, com.kingja.loadsir.callback.Callback.OnReloadListener, OnLoadMoreListener {

    private Context mContext;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;//左返回按钮
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cashdetail_listview)
    ListView lvCashdetail;
    private AmountDetailsAdapter mAdapter;
    /**
     * Read once from the intent; it picks the request, the title and the adapter's display.
     */
    private Cash cash;//提现类型
    /**
     * getData sends this page's index plus one, and onSuccess replaces it with the server's page,
     * so each load moves one page on.
     */
    private Page page = new Page();
    /**
     * Holds only the rows of the last reply; both log kinds parse to Amount.
     */
    private List listData;//数据集合

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashdetail;
    }

    private void initLoad() {
        // LoadSir wraps the refresh layout, so its error and timeout pages cover the list; their
        // retry calls onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
    }

    private void initView() {
        // Callers must put a Cash under "type", as AmountActivity does for its detail buttons.
        // Without it, cash is null and getName below throws.
        cash = (Cash) getIntent().getSerializableExtra("type");
        tvTitle.setText(cash.getName() + "明细");
        mAdapter = new AmountDetailsAdapter(mContext);
        // The adapter is told the kind so it can show rows for it.
        mAdapter.setCash(cash);
        lvCashdetail.setAdapter(mAdapter);
        // Only load-more is enabled. Pull-to-refresh is off, and the first page comes from
        // initData or onReload.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initData() {
        getData("REFRESH");
    }

    /**
     * 返回
     */
    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload(View v) {
        // A fresh Page makes the retry start from the first page, not after the last one loaded.
        page = new Page();
        getData("REFRESH");
    }

    @Override
    public void onSuccess(RequestInfo info, Object obj) {
        BaseResponse base = (BaseResponse) obj;
        // The amount request returns userAmountLogList, the time log userTimeLogList.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_AMOUNT) {
            listData = JsonTools.parseJsonArray(base.getData().getAsJsonArray("userAmountLogList").toString(), Amount.class);
        } else {
            listData = JsonTools.parseJsonArray(base.getData().getAsJsonArray("userTimeLogList").toString(), Amount.class);
        }
        page = base.getPage();
        // info carries the REFRESH or LOADMORE tag set in getData, so refreshInit can tell a first
        // load from an appended page.
        refreshInit(info, base, refreshLayout,listData,page,mAdapter,20);
    }

    @Override
    public void onFailure(RequestInfo info, Object obj) {
        // Any failure, on the first page or on load-more, switches to the error page; its retry
        // starts over from page one.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // An invalid token closes the screen instead of offering a retry.
        finish();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadService.showCallback(TimeoutCallback.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Load-more asks for the page after the current one.
        getData("LOADMORE");
    }

    /**
     * 获取明细列表
     */
    public void getData(String refreshType) {
        // TIME has its own log endpoint and sends no type parameter. The other types share one
        // endpoint and are told apart by "type".
        if (cash == Cash.TIME) {
            //时长明细列表
            HashMap<String, String> params = new HashMap<>();
            // Example: after a reply whose page index is 2, the next request sends pageIndex 3.
            params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
            HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_TIMELOG,refreshType), Apis.USER_TIMELOGLIST, params, this);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(cash.getType()));
            params.put("pageIndex", String.valueOf(page.getPageindex() + 1));
            HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_AMOUNT,refreshType), Apis.USER_ANOUNTDETAIL, params, this);
        }
    }

}
