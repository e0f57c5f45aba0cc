/*
 * Shows a paged list of withdrawal records with a banner ad above it. init registers the refresh
 * layout with LoadSir, binds the adapter and sends two requests that share this activity as
 * callback: the banner request and the first list page. onSuccess tells the two apart by request
 * code. A list response stores the server's page, which the next load-more request counts from,
 * and hands the rows to BaseActivity.refreshInit to fill or extend the adapter. A failed list
 * request replaces the content with an error or timeout layout, and reloading from it resets
 * paging and starts over.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback.OnReloadListener;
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
import com.tg.bookreader.adapter.WithdrawRankAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.Withdraw;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.ADUtils;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class WithdrawRankActivity extends BaseActivity implements HttpCallbackListener, OnReloadListener,
    OnLoadMoreListener, OnItemClickListener {
  @BindView(R.id.common_head_left) RelativeLayout rlyt_left;
  @BindView(R.id.common_head_title) TextView tvTitle;
  @BindView(R.id.common_head_right_tv) TextView tvRight;
  @BindView(R.id.iv_withdrawrank_ad) ImageView ivAd;//广告
  @BindView(R.id.withdrawrank_listview) ListView lvCashout;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
  private ArrayList listData;
  private Context mContext;
  private WithdrawRankAdapter mAdapter;
  /**
   * Paging state from the last list response; getData asks for its index plus one, and onReload
   * replaces it with a new Page to restart.
   */
  private Page page = new Page();
  private Ad banner;
  /**
   * Static, so it is shared by every instance; it picks one of the returned banners.
   */
  public static Random random = new Random();

  @Override protected int getLayoutId() {
    return R.layout.activity_withdrawrank;
  }

  /**
   * The order matters: LoadSir must wrap the refresh layout before any request starts, because the
   * callbacks use loadService, and the adapter must exist before a response reaches refreshInit.
   */
  @Override protected void init(Bundle savedInstanceState) {
    mContext = this;
    initLoad();
    initView();
    initData();
  }

  private void initLoad() {
    // LoadSir wraps the refresh layout so its content can be swapped for error, timeout or empty
    // layouts, with this activity as the reload listener.
    loadService = LoadSir.getDefault().register(findViewById(R.id.refreshLayout), this);
  }

  private void initView() {
    tvTitle.setText(getString(R.string.title_withdrawrank));
    mAdapter = new WithdrawRankAdapter(mContext);
    lvCashout.setAdapter(mAdapter);
    // Pull-to-refresh is off; the first page comes from initData or onReload, and further pages
    // come only through load-more.
    refreshLayout.setEnableRefresh(false);
    refreshLayout.setOnLoadMoreListener(this);
  }

  private void initData() {
    getAD();
    getData("REFRESH");
  }

  @Override @OnClick(R.id.common_head_left) public void back() {
    finish();
  }

  /**
   * Does nothing until the ad response has chosen a banner.
   */
  @OnClick(R.id.iv_withdrawrank_ad) public void iv_withdrawrank_ad() {
    if (banner != null) ADUtils.startAd(mContext, banner);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * status_refresh travels inside the RequestInfo and comes back in onSuccess, where refreshInit
   * uses it: REFRESH replaces the list items, LOADMORE appends them.
   */
  public void getData(String status_refresh){
    HashMap<String,String> map=new HashMap<>();
    // Requests the page after the last one received; for example, if the last response reported
    // page index 2, this asks for 3.
    map.put("pageIndex", String.valueOf(page.getPageindex() + 1));
    //发送请求
    HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT,status_refresh),Apis.RANK_WITHDRAWLIST,map,this);
  }
  private void getAD() {
    HashMap<String, String> map = new HashMap<>();
    map.put("callIndex", "TXPH");//提现排行
    // The ad request code routes this response to the banner branch of onSuccess.
    HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUESE_BOOK_AD),Apis.BOOK_AD,map,this);
  }

  @Override public void onSuccess(RequestInfo requestInfo, Object o) {
    BaseResponse baseResponse = (BaseResponse) o;
    // Both requests arrive here; only the ad request code takes the banner branch, and any other
    // code is treated as the list.
    if (requestInfo.getRequestCode() == RequestCode.REQUESE_BOOK_AD) {
      List list = JsonTools.parseJsonArray(baseResponse.getData().get("advertBanner").toString(), Ad.class);
      // With an empty or missing banner list, banner keeps its earlier value, which is null on the
      // first load, so the image is hidden.
      if (list != null && list.size() > 0) {
        // nextInt(size) returns 0 to size-1; for example, 3 banners give index 0, 1 or 2.
        int i = random.nextInt(list.size());
        banner = ((Ad) list.get(i));
      }
      if (banner != null) {
        ivAd.setVisibility(View.VISIBLE);
        DisplayImageUtil.displayImage(ivAd,this.banner.getFilePath());
      } else ivAd.setVisibility(View.GONE);
    } else {
      List lsData = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("withdrawList").toString(),
          Withdraw.class);
      // Stored before refreshInit so the next getData counts from the server's page; if the
      // response has no page, refreshInit shows the error layout.
      this.page=baseResponse.getPage();
      // 20 is the expected page size: a page of fewer than 20 rows turns load-more off.
      refreshInit(requestInfo,baseResponse,refreshLayout,lsData,page,mAdapter,20);
    }
  }

  /**
   * A failure of the list request covers the list with the error layout; a failed banner leaves it.
   */
  @Override public void onFailure(RequestInfo requestInfo, Object o) {
    if (requestInfo.getRequestCode() != RequestCode.REQUESE_BOOK_AD) loadService.showCallback(ErrorCallback.class);
  }

  /**
   * An invalid token shows the server message and closes the screen, whichever request it came
   * from.
   */
  @Override public void onTokenInvalid(RequestInfo requestInfo, String msg) {
    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    finish();
  }

  @Override public void onError(RequestInfo requestInfo, String msg) {
    if (requestInfo.getRequestCode() != RequestCode.REQUESE_BOOK_AD) loadService.showCallback(ErrorCallback.class);
  }

  @Override public void onTimeOut(RequestInfo requestInfo, String msg) {
    if (requestInfo.getRequestCode() != RequestCode.REQUESE_BOOK_AD) loadService.showCallback(TimeoutCallback.class);
  }

  @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

  }

  /**
   * Called from the LoadSir layouts; a new Page restarts paging, so the next request asks for the
   * first page again.
   */
  @Override public void onReload(View v) {
    page=new Page();
    getData("REFRESH");
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    getData("LOADMORE");
  }


}
