/*
 * Shows the book categories in a grid and opens BookSortActivity for the tapped one. loadData()
 * and onReload() both call getData(), which sends an empty parameter map to the sort endpoint.
 * onSuccess() switches the load state to content, parses categoryResultList into BookSort objects
 * and gives the new list to the adapter. Failures and errors show the error page, and timeouts
 * show the timeout page.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookSortActivity;
import com.tg.bookreader.adapter.SortAdapter;
import com.tg.bookreader.customview.SearchView;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookSortFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, HttpCallbackListener {

    private Context mContext;
    private SortAdapter mAdapter;
    /**
     * Replaced on each success. Item clicks read from this field, so it must stay the same list
     * the adapter shows.
     */
    private List<BookSort> listData;

    @BindView(R.id.searchview_booksort)
    SearchView searchView;

    @BindView(R.id.sort_gridview)
    GridView gvSort;


    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
        initData();
    }

    private void initView() {
        // The search view includes a bookcity_girl child, which is hidden on this screen.
        searchView.findViewById(R.id.bookcity_girl).setVisibility(View.GONE);
        listData = new ArrayList<BookSort>();
        mAdapter = new SortAdapter(mContext);
        mAdapter.setItems(listData);
        gvSort.setAdapter(mAdapter);
        gvSort.setOnItemClickListener(this);
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        intent.setClass(mContext, BookSortActivity.class);
        // The BookSort is put whole as the "data" extra. This works because BookSort is
        // Serializable, as its use with putSerializable in BookRankfragment shows.
        intent.putExtra("data", listData.get(position));
        startActivity(intent);
    }

    @Override
    protected void loadData() {
        getData();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends no query parameters and uses the default request code, so every call fetches the
        // full category list.
        HttpHelper.getInstance(mContext).request(
                new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_SORT,
                map, this);
    }

    @Override
    public void onSuccess(RequestInfo info, Object result) {
        // Switches the load state to content before the grid is filled.
        loadService.showSuccess();
        BaseResponse baseResponse = (BaseResponse) result;
        listData = JsonTools.parseJsonArray(baseResponse.getData().getAsJsonArray("categoryResultList").toString(), BookSort.class);
        // The field and the adapter get the same new list, which keeps click positions in step
        // with the grid on screen.
        mAdapter.setItems(listData);
    }

    @Override
    public void onFailure(RequestInfo info, Object result) {
        loadService.showCallback(ErrorCallback.class);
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
    public int isLoading() {
        // Returns the grid's view id to the base class.
        return R.id.sort_gridview;
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {

    }

    private void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort;
    }
}
