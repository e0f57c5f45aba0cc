/*
 * Shows a ranking screen with one tab per book category fetched from the server. init registers
 * the content area with LoadSir, sets the header title and calls getData, which requests the
 * BOOK_CITY_TYPE endpoint with this activity as callback. onSuccess turns the response's
 * categoryResultList into BookSort items and builds one BookRankfragment per item for the
 * ViewPager and tab strip. Failure, error and timeout swap the content for an error or timeout
 * view, whose reload calls getData again.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BaseAdapter.FragmentAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.fragment.BookRankfragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookRanksActivity extends BaseActivity implements HttpCallbackListener,
		com.kingja.loadsir.callback.Callback.OnReloadListener,OnTabSelectListener {
	private Context mContext;
	private FragmentAdapter mAdapter;
	/**
	 * Rebuilt on every successful load; cleared first so a reload does not append a second set of
	 * fragments.
	 */
	private ArrayList<Fragment> mFragments = new ArrayList<>();
	private List<BookSort> listData = new ArrayList<>();

	@BindView(R.id.common_head_left)
	RelativeLayout rlytBack;

	@BindView(R.id.common_head_title)
	TextView tv_title;

	@BindView(R.id.tablayout_bookranks)
	SlidingTabLayout tablayout_bookranks;

	@BindView(R.id.vp_bookranks)
	ViewPager vp_bookranks;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bookranks;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// mContext must be set before getData passes it to HttpHelper, and initLoad must run
		// before any callback uses loadService.
		mContext = this;
		initLoad();
		initHead();
		getData();
	}

	private void initData() {

	}

	private void initView() {

	}

	private void initLoad() {
		// Wraps loading_content so status views can replace it; passing this makes onReload the
		// handler when the user retries from one of them.
		loadService = LoadSir.getDefault().register(
				findViewById(R.id.loading_content), this);
	}

	private void initHead() {
		tv_title.setText("排行榜");
	}

	/**
	 * 获取数据
	 */
	public void getData() {
		// An empty map sends the request with no extra parameters.
		HashMap<String, String> map = new HashMap<>();
		HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT),
				Apis.BOOK_CITY_TYPE, map, this);
	}

	@OnClick({R.id.common_head_left })
	public void common_head_left() {
		finish();
	}

	@Override
	public void onSuccess(RequestInfo requestInfo, Object obj) {
		loadService.showSuccess();
		mFragments.clear();
		// Expects obj to be a BaseResponse whose data object holds a categoryResultList array; the
		// array is turned back into text and parsed as a list of BookSort.
		listData=JsonTools.parseJsonArray(
				((BaseResponse) obj).getData()
						.getAsJsonArray("categoryResultList").toString(),
				BookSort.class);

		// Titles and fragments share indices: with three categories, fragments 0 to 2 pair with
		// titles 0 to 2 in the tab strip, and an empty list gives zero of each.
		String[] titles = new String[listData.size()];
		for (int i = 0; i < listData.size(); i++) {
			BookRankfragment rankfragment=new BookRankfragment();
			rankfragment.setBookSort(listData.get(i));
			mFragments.add(rankfragment);
			titles[i] =listData.get(i).getCategory_name();

		}

		// A new adapter per load replaces the old one on the ViewPager, so the tabs follow the
		// latest list.
		mAdapter=new FragmentAdapter(getSupportFragmentManager());
		mAdapter.setItemList(mFragments);
		vp_bookranks.setAdapter(mAdapter);
		tablayout_bookranks.setViewPager(vp_bookranks, titles);
		tablayout_bookranks.setOnTabSelectListener(this);
		onTabSelect(0);
	}

	@Override
	public void onFailure(RequestInfo requestInfo, Object obj) {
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
		// 再次加载数据
		getData();
	}

	@Override
	public void onTabReselect(int position) {

	}

	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTokenInvalid(RequestInfo requestInfo, String msg) {

	}
}
