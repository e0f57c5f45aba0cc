/*
 * Loads the list of book categories, turns each into a tab backed by its own BookCityFlagFragment,
 * and keeps the search bar's channel icon in step with the selected tab. The position of the
 * category whose name equals a fixed label is kept in girlPositon. onTabSelect sets the icon and a
 * "male" or "sale" tag depending on whether that tab is chosen. onchange, called through the
 * search view, reads the tag to jump between that tab and the first one.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.FragmentAdapter;
import com.tg.bookreader.customview.SearchView;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.MaleOrSale;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookCityFragment extends BaseFragment implements HttpCallbackListener, OnTabSelectListener, MaleOrSale {

    @BindView(R.id.tablayout_bookcity)
    SlidingTabLayout tablayout_bookcity;
    @BindView(R.id.vp_bookcity)
    ViewPager vp_bookcity;
    @BindView(R.id.searchview_bookcity)
    SearchView searchView;
    private FragmentAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<BookSort> listData = new ArrayList<>();
    /**
     * Index of the tab whose category name matches the label checked in onSuccess; it keeps its
     * earlier value, 0 at first, when no category matches.
     */
    private int girlPositon = 0;
    private int currPostion = 0;
    private Context mContext;

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookcity;
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public int isLoading() {
        return R.id.loading_contents;
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The category list needs no parameters, so the map is sent empty.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_CITY_TYPE, map, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        // The search view is given this fragment as its switch callback only here, after a
        // successful load.
        searchView.setMaleOrSale(this);
        // A repeated load, such as a retry, rebuilds the tabs from scratch, so the old pages are
        // dropped first.
        mFragments.clear();
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) o;
        listData = JsonTools.parseJsonArray(response.getData().getAsJsonArray("categoryResultList").toString(), BookSort.class);
        String[] mTitles = new String[listData.size()];
        // Titles are filled in the same order as mFragments, so tab i shows category i; if several
        // names match the label, the last match wins.
        for (int i = 0; i < listData.size(); i++) {
            BookCityFlagFragment bookCityFlagFragment = new BookCityFlagFragment();
            bookCityFlagFragment.setBookSort(listData.get(i));
            if (listData.get(i).getCategory_name().equals("女生频道")) {
                girlPositon = i;
            }
            mFragments.add(bookCityFlagFragment);
            mTitles[i] = listData.get(i).getCategory_name();
        }

        // A new adapter on the child fragment manager is made on each load, so the pages belong to
        // this fragment.
        mAdapter = new FragmentAdapter(getChildFragmentManager());
        mAdapter.setItemList(mFragments);
        vp_bookcity.setAdapter(mAdapter);
        tablayout_bookcity.setViewPager(vp_bookcity, mTitles);
        tablayout_bookcity.setOnTabSelectListener(this);
        // Sets the icon and tag for tab 0 at once rather than waiting for a tab selection.
        onTabSelect(0);
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        // The failure object must be a BaseResponse, since its message is shown as a toast.
        BaseResponse response = (BaseResponse) o;
        loadService.showCallback(ErrorCallback.class);
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        loadService.showCallback(ErrorCallback.class);

    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadService.showCallback(TimeoutCallback.class);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onTabSelect(int position) {
        currPostion = position;
        // The tag, not the image, is what onchange reads later to decide which way to switch.
        if (currPostion != girlPositon) {
            searchView.iv_girl.setTag("male");
            searchView.iv_girl.setImageResource(R.mipmap.icon_male);
        } else {
            searchView.iv_girl.setTag("sale");
            searchView.iv_girl.setImageResource(R.mipmap.icon_sale);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onchange() {
        // Does nothing before categories load, or when the matching tab is the first one, since
        // then both targets are tab 0. Example: with girlPositon 2 and tag male, the tab moves to
        // 2; a second call sees sale and returns to 0.
        if (listData.size() > 0) {
            if (girlPositon == 0) {
                return;
            }
            if (searchView.iv_girl.getTag().toString().equals("male")) {
                // onTabSelect is also called directly, so the tag and icon change together with
                // the tab.
                tablayout_bookcity.setCurrentTab(girlPositon);
                onTabSelect(girlPositon);
            } else {
                tablayout_bookcity.setCurrentTab(0);
                onTabSelect(0);
            }

        }
    }
}
