/*
 * Drives the settings screen: it shows the book-download cache size and the other cache size,
 * clears either one after confirmation, opens the disclaimer and logs the user out. Both clear
 * actions share one DialogView, and each tap resets its title, content and confirm handler before
 * showing it. Logout shows loadView and posts the user id; every response callback dismisses
 * loadView and toasts the message. Only onSuccess clears the stored user, hides the exit button
 * and posts a USER_EXIT MessageEvent through EventBus so other subscribers can react.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DataCleanManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.tv_setting_exit)
    TextView tvExit;
    @BindView(R.id.llyt_setting_clearother)
    LinearLayout llytClearOther;
    @BindView(R.id.llyt_mine_clearbookcache)
    LinearLayout llytClearCache;
    @BindView(R.id.llyt_setting_disclaimer)
    LinearLayout llytDisclaimer;
    @BindView(R.id.tv_setting_cacheother)
    TextView tvOtherCache;
    @BindView(R.id.tv_setting_cachedefault)
    TextView tvDefaultCache;

    /**
     * Blocking progress view shown from exitLogin until a logout callback fires.
     */
    private LoadView loadView;
    /**
     * Shared by both clear actions, so the last tap decides which cache its confirm button clears.
     */
    private DialogView dialogView;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The dialog and progress views are created here, before any click handler can use them; the
     * cache labels are filled once on entry.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        tvTitle.setText(getString(R.string.title_setting));
        loadView = new LoadView(mContext);
        dialogView = new DialogView(mContext);
        initUser();
        initCache();
        initCacheFile();
    }

    /**
     * Overrides the base class's back so the header's left button closes the screen.
     */
    @Override
    @OnClick({R.id.common_head_left})
    public void back() {
        finish();
    }

    //免责声明
    @OnClick({R.id.llyt_setting_disclaimer})
    public void disclaimer() {
        startActivity(new Intent(this, DisclaimerActivity.class));
    }

    //删除下载缓存
    @OnClick({R.id.llyt_mine_clearbookcache})
    public void clearbookcache() {
        dialogView.setTitle(getString(R.string.str_setting_clearbook));
        dialogView.setContent(getString(R.string.str_setting_clearbook_title));
        dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
            @Override
            public void sureClick() {
                // After clearing, the label is recomputed so it shows the new size before the
                // dialog closes.
                DataCleanManager.clearFileBook(mContext);
                initCacheFile();
                dialogView.dismiss();
            }
        });
        dialogView.show();
    }

    //清除其他缓存
    @OnClick({R.id.llyt_setting_clearother})
    public void clearother() {
        dialogView.setTitle(getString(R.string.str_setting_clearother));
        dialogView.setContent(getString(R.string.str_setting_clearother_title));
        dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
            @Override
            public void sureClick() {
                // Same sequence as the book cache: clear, recompute the label, then dismiss.
                DataCleanManager.clearCache(mContext);
                initCache();
                dialogView.dismiss();
            }
        });
        dialogView.show();
    }

    //退出登陆
    @OnClick({R.id.tv_setting_exit})
    public void exitLogin() {
        loadView.show();
        getData();
    }

    //请求数据
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Reads the id of the stored user; the exit button that leads here is visible only while
        // initUser sees a login.
        map.put("userId", AppSpUtils.getUser().getId());
        // The default request code is enough because every callback here handles the response the
        // same way.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_EXITLOGIN, map, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The stored user is cleared before initUser runs, so initUser sees a logged-out state and
        // hides the exit button.
        AppSpUtils.clearUser();
        initUser();
        // Posted last, after local state is cleared, so subscribers already see the user as logged
        // out.
        EventBus.getDefault().post(new MessageEvent(MessageTag.USER_EXIT));
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        // Re-reads the login state so the exit button matches it; the stored user is not cleared
        // here.
        initUser();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    private void initUser() {
        // The exit button is shown only when isLogin reports a logged-in user.
        if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvExit.setVisibility(View.GONE);
        }
    }

    private void initCache() {
        try {
            // Any exception while measuring falls back to showing "0M" (0 + "M") instead of
            // leaving the label unset.
            String cacheSize = DataCleanManager.getTotalCacheSize(mContext);
            tvOtherCache.setText(cacheSize);
        } catch (Exception e) {
            tvOtherCache.setText(0 + "M");
        }
    }

    private void initCacheFile() {
        try {
            // Same fallback for the book-download size: on any exception the label reads "0M".
            String bookSize = DataCleanManager.getTotalFileSize(mContext);
            tvDefaultCache.setText(bookSize);
        } catch (Exception e) {
            tvDefaultCache.setText(0 + "M");
        }
    }
}
