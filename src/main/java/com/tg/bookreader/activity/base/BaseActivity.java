/*
 * Base for the app's screens. onCreate fixes portrait orientation, inflates the subclass layout,
 * binds views with ButterKnife and pushes the activity onto a shared stack, then calls the
 * subclass's init, so views are bound before init runs. Resume and pause are reported to Umeng
 * analytics, and permission results are forwarded to EasyPermissions. refreshInit holds the shared
 * logic that applies one page of list data to an adapter, a SmartRefreshLayout and the LoadSir
 * state layout.
 */
package com.tg.bookreader.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.kingja.loadsir.core.LoadService;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.dialog.PermissionView;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.util.ActivityManagerUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity {
    
    public FragmentManager fragmentManager;
    public Context ctx;
    public String TAG;
    /**
     * Set by subclasses, for example by registering with LoadSir, before refreshInit or any
     * callback uses it.
     */
    public LoadService loadService;
    protected InputMethodManager inputMethodManager;
    private PermissionView permissionView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A launcher intent reaching an activity that is not the task root means the app is
        // already running, so this copy finishes before any content is set and before init runs.
        if (!isTaskRoot()) {
            // 不是任务栈的根Activity且由桌面图标启动时，直接结束，避免重复创建
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        // Layout, binding and the stack entry all come before init, so subclasses can use bound
        // views and ctx there.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ctx = this;
        permissionView = new PermissionView(this);
        //添加到Activity堆栈中
        ActivityManagerUtils.getInstance().pushActivity(this);
        //获得FragmentManager
        fragmentManager = getSupportFragmentManager();
        TAG = getClass().getSimpleName();
        //Activity业务处理
        init(savedInstanceState);
    }


    protected abstract int getLayoutId();

    /**
     * Activity业务处理
     */
    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //把当前Activity从堆栈中删除
        ActivityManagerUtils.getInstance().popActivity(this);
    }

    /**
     * 返回
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 返回
     */
    public void back() {
        finish();
    }


    /**
     * 隐藏软件盘
     */
    protected void hideSoftKeyboard() {
        View view = getWindow().peekDecorView();
        // Does nothing when there is no decor view yet or inputMethodManager has not been set.
        if (view != null) {
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * 打开软件盘
     */
    public void showSoftKeyboard(EditText editText) {
        if (inputMethodManager != null) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Android6.0申请权限
     *
     * @param args 要申请的权限
     */
    public static void requestPermission(Activity activity, String showMsg, int requestCode, String[] args) {
        EasyPermissions.requestPermissions(activity, showMsg, requestCode, args);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which calls this activity's PermissionCallbacks if
        // it implements them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);//表示要将结果回调给PermissionCallbacks
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Applies one list response. lsData and the response page must both be non-null; otherwise
     * both spinners stop and the error layout shows. size is the expected page size. On REFRESH, a
     * full page keeps load-more on, a short page turns it off, and an empty page shows the empty
     * layout. On LOADMORE, rows are appended and a short page turns load-more off. For example,
     * size 20 with 12 rows ends paging.
     */
    public void refreshInit(RequestInfo requestInfo, BaseResponse baseResponse, SmartRefreshLayout refreshLayout, List lsData, Page page, BaseBookApdater mAdapter, int size){
        // Success is shown first so that the empty or error callbacks below can replace it.
        loadService.showSuccess();
        Page responsePage=baseResponse.getPage();
        if (lsData != null&&responsePage!=null) {
            // A status other than REFRESH or LOADMORE changes nothing beyond showing the success
            // layout.
            if (requestInfo.getStatusRefresh().equals("REFRESH")) {
                refreshLayout.finishRefresh();
                if (lsData.size() > 0) {
                    mAdapter.setItems(lsData);
                    if (lsData.size()<size){
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    refreshLayout.setEnableLoadMore(false);

                    loadService.showCallback(EmptyCallback.class);
                }
            } else if (requestInfo.getStatusRefresh().equals("LOADMORE")) {
                refreshLayout.finishLoadMore();
                // Appends even an empty page; zero rows only turns load-more off below.
                mAdapter.addItems(lsData);
                if (lsData.size()<size){
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
            loadService.showCallback(ErrorCallback.class);
        }
    }

}
