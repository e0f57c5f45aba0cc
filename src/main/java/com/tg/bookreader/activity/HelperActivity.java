/*
 * Shows the help centre as an expandable list of help entries. init registers the list with
 * LoadSir, sets the title, wires the adapter and the group and child listeners, then requests the
 * help data. The HttpCallbackListener methods do one of two things: they flatten the reply into
 * one list of entries for ExpandableHelpAdapter, or they swap the LoadSir view for an error or
 * timeout page. The reload callback of that page repeats the same request. Taps on group headers
 * are consumed, and expanding a group collapses the other indices.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.ExpandableHelpAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.HelpContentDTO;
import com.tg.bookreader.model.bean.HelperCenter;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc： 帮助中心界面
 */
public class HelperActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener, ExpandableListView.OnChildClickListener, HttpCallbackListener, Callback.OnReloadListener {
    @BindView(R.id.common_head_title)
    TextView tv_title;// 标题
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;//返回
    @BindView(R.id.exlv_helper)
    ExpandableListView exlv_helper;

    private Context mContext;

    private ExpandableHelpAdapter mAdapter;
    private List<HelperCenter> listData = new ArrayList<>();
    /**
     * Flat list of the entries of every category, in reply order, which the adapter displays; each
     * successful reply appends to it.
     */
    private List<HelpContentDTO> listContent = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // loadService and mAdapter must exist before initData fires the request, because the
        // response callbacks use both, so the order of these calls matters.
        initLoad();
        initHead();
        initView();
        initData();
    }

    private void initData() {
        getHelper();
    }

    private void initLoad() {
        // Wraps the list view so LoadSir can replace it with callback pages, and registers this
        // activity as the reload listener for those pages.
        loadService = LoadSir.getDefault().register(findViewById(R.id.exlv_helper), this);
    }

    private void initView() {
        // The adapter is given the list view itself as well as the context.
        mAdapter = new ExpandableHelpAdapter(mContext, exlv_helper);
        exlv_helper.setAdapter(mAdapter);
        exlv_helper.setOnGroupClickListener(this);
        exlv_helper.setOnGroupExpandListener(this);
        exlv_helper.setOnGroupCollapseListener(this);
        exlv_helper.setOnChildClickListener(this);
    }

    private void initHead() {
        tv_title.setText(getString(R.string.title_helper));
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    /**
     * ExpandListView的Group点击监听，返回true时ExpandableListView不会展开或折叠该组。
     */
    @Override
    public boolean onGroupClick(ExpandableListView listView, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * ExpandListView的Group展开监听
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every index from 0 to listContent.size() - 1 except the one just expanded;
        // e.g. with 4 entries and group 2 expanded, indices 0, 1 and 3 are collapsed.
        for (int i = 0; i < listContent.size(); i++) {
            if (i != groupPosition) { //关闭其他分组
                exlv_helper.collapseGroup(i);
            }
        }
    }

    /**
     * ExpandListView的Group关闭监听
     */
    @Override
    public void onGroupCollapse(int groupPosition) {
    }

    /**
     * ExpandListView的child事件监听
     */
    @Override
    public boolean onChildClick(ExpandableListView listView, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list view's default handling.
        return false;
    }

    public void getHelper() {
        HashMap<String, String> params = new HashMap<>();
        RequestInfo info = new RequestInfo(12);
        // The reply arrives through one of this activity's HttpCallbackListener methods, and the
        // success path fills the adapter.
        HttpHelper.getInstance(mContext).request(info, Apis.BOOK_HELPER, params, this);
    }

    @Override
    public void onSuccess(RequestInfo info, Object object) {
        // Switches back to the wrapped list first, so the list reappears even when a reload
        // follows an error page.
        loadService.showSuccess();
        BaseResponse response = (BaseResponse) object;
        // Takes the helpList member of the response data as JSON text, which JsonTools then parses
        // into categories.
        String data = response.getData().get("helpList").toString();
        listData = JsonTools.parseJsonArray(data, HelperCenter.class);
        // Flattens categories into single entries; only the first entry of each category carries
        // the category name as parentTitle, e.g. category A with 3 entries and B with 2 give 5
        // entries, titled at positions 0 and 3.
        for (int i = 0; i < listData.size(); i++) {
            HelperCenter helperCenter = listData.get(i);
            for (int j = 0; j < listData.get(i).getHelpList().size(); j++) {
                HelpContentDTO helpContentDTO = helperCenter.getHelpList().get(j);
                // A category with an empty help list adds no entries and sets no title.
                if (j == 0) { //同一个parent 内 ，只给一个parent赋值
                    helpContentDTO.setParentTitle(helperCenter.getCategoryName());
                }
                listContent.add(helpContentDTO);
            }
        }
        mAdapter.setData(listContent);
    }

    @Override
    public void onFailure(RequestInfo info, Object object) {
        // A failed reply shows the LoadSir error page, whose reload runs onReload.
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        // Only a toast is shown; the LoadSir state is left as it was.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        // A timeout gets its own page, separate from the error page, but reloads the same way.
        loadService.showCallback(TimeoutCallback.class);
    }

    /**
     * 异常界面重新加载
     */
    @Override
    public void onReload(View v) {
        // Repeats the same request with no parameters.
        getHelper();
    }
}
