/*
 * Shows the user's cloud bookshelf as a titled list, filled from one network request and overlaid
 * with loading, empty, error or timeout pages. init registers the list with LoadSir, sets the
 * header, attaches the adapter and then fires the request. The outcome arrives through the
 * HttpCallbackListener methods, which either swap the status page or hand the parsed books to the
 * adapter. The status page's reload action repeats the same request.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BookCloudAdapter;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc 云书架
 */
public class BookCloudActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, AdapterView.OnItemClickListener {
    private Context mContext;

    @BindView(R.id.bookcloud_list_listview)
    ListView lv_bookcloud_list;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tv_title;

    private BookCloudAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; onSuccess replaces this
     * reference rather than filling it.
     */
    private List<Book> listData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookcloud;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Runs before initData so that loadService exists by the time getData's callbacks use it.
        initLoad();
        initHead();
        initView();
        initData();
    }

    private void initHead() {
        tv_title.setText("云书架");
    }

    private void initView() {
        mAdapter = new BookCloudAdapter(mContext);
        mAdapter.setItems(listData);
        lv_bookcloud_list.setAdapter(mAdapter);
        lv_bookcloud_list.setOnItemClickListener(this);
    }

    private void initLoad() {
        // The list view is the wrapped target, so status pages cover only the list and not the
        // header. This activity is the reload listener.
        loadService = LoadSir.getDefault().register(findViewById(R.id.bookcloud_list_listview), this);// 注册当前活动状态界面
    }

    private void initData() {
        getData();
    }

    @OnClick(R.id.common_head_left)
    public void tv_back(View view) {
        finish();
    }

    @Override
    public void onReload(View v) {
        getData();
    }

    @Override
    public void onSuccess(RequestInfo info, Object o) {
        // The success page is shown first, then swapped for the empty page when no books come
        // back.
        loadService.showSuccess();

        // Reads the bookrackList entry of the response data as a JSON array of Book. A two-element
        // array gives size 2, and both books go to the adapter; [] gives size 0 and shows the
        // empty page.
        listData = JsonTools.parseJsonArray(((BaseResponse) o).getData().get("bookrackList").toString(), Book.class);
        if (listData.size() > 0) {
            mAdapter.setItems(listData);
        } else {
            loadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object o) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onError(RequestInfo info, String e) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String msg) {
        // The timeout text from the HTTP layer is also shown as a short toast.
        loadService.showCallback(TimeoutCallback.class);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String msg) {
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // No parameters are sent. The request code tags the request, and this activity receives
        // the outcome.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_GETBOOKLIST), Apis.BOOK_GETBOOKRACK, params, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
