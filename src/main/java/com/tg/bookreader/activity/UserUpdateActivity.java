/*
 * Shows the user's avatar, name and invite code, and lets the user change the name. init creates
 * the loading view, shows it and requests user info. onSuccess picks its branch by request code:
 * the info request fills the views, and any other code is treated as a finished name update.
 * Tapping the name swaps the TextView for an EditText and shows the commit button. Commit checks
 * for an empty name, shows the loading view, sends the update and hides the button. For the update
 * request, onFailure, onError and onTimeOut show the button again. Every callback dismisses the
 * loading view.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.tg.bookreader.customview.CircleImageView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateActivity extends BaseActivity implements HttpCallbackListener {

    private Context mContext;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.iv_userupdate_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.et_userupdate_username)
    EditText etUsername;
    @BindView(R.id.tv_userupdate_username)
    TextView tvUsername;
    @BindView(R.id.tv_userupdate_code)
    TextView tvCode;

    /**
     * Created once in initView and shared by both requests. It is shown before each request and
     * dismissed in each of the five callbacks.
     */
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userupdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // initView has to run before initData, because it creates loadView and initData calls
        // show() on it at once.
        initView();
        initData();
    }

    private void initData() {
        loadView.show();
        getDataForInfo();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_userupdate));
        tvRight.setText(getString(R.string.str_userupdate_commit));
        // Commit stays hidden until showUserEdit puts the name into edit mode.
        tvRight.setVisibility(View.GONE);
        if (loadView == null)
            loadView = new LoadView(mContext);
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.common_head_right_tv)
    public void right() {
        // Only an exactly empty string is rejected; a name made only of spaces passes and is sent.
        if (etUsername.getText().toString().equals("")) {
            Toast.makeText(mContext,getString(R.string.str_userupdate_nonename),Toast.LENGTH_SHORT).show();
            return;
        }
        loadView.show();
        getData();
        // Hiding commit while the update is pending stops a second submit. The onFailure, onError
        // and onTimeOut branches for REQUEST_CODE_DEFAULT show it again, while onSuccess leaves it
        // hidden.
        tvRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_userupdate_username)
    public void tv_userupdate_username() {
        showUserEdit();
    }

    private void showUserEdit() {
        tvUsername.setVisibility(View.GONE);
        etUsername.setVisibility(View.VISIBLE);
        // Editing starts from the name currently shown, so an untouched commit resends the same
        // name.
        etUsername.setText(tvUsername.getText());
        showSoftKeyboard(etUsername);
        tvRight.setVisibility(View.VISIBLE);
    }

    private void closeUserEdit() {
        tvUsername.setVisibility(View.VISIBLE);
        etUsername.setVisibility(View.GONE);
        // The edited text must be copied back before the EditText is cleared, because onSuccess
        // then reads the new name from tvUsername.
        tvUsername.setText(etUsername.getText());
        etUsername.setText("");
        hideSoftKeyboard();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        BaseResponse response = (BaseResponse) o;
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            // The "user" member of the response data is turned back into a JSON string and parsed
            // into a User.
            User user = JsonTools.parseModel(response.getData().get("user").toString(), User.class);
            DisplayImageUtil.displayImageDefault(ivPhoto, user.getAvatar(), R.mipmap.icon_photo);
            tvUsername.setText(user.getUser_name());
            tvCode.setText(user.getInviteCode());
        } else {
            // This must run before tvUsername is read below, since it is the step that moves the
            // submitted text into tvUsername.
            closeUserEdit();
            User user = AppSpUtils.getUser();
            user.setUser_name(tvUsername.getText().toString());
            AppSpUtils.saveUser(user);
            // Both events are posted only after saveUser, so the stored user already holds the new
            // name when they go out.
            EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));
            EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_NAME));
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {

        loadView.dismiss();
        // A failed name change keeps the edit open, so commit is shown again.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) tvRight.setVisibility(View.VISIBLE);
        BaseResponse response = (BaseResponse) o;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String s) {
        // Unlike the other failure paths, this one does not show commit again for the update
        // request.
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onError(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) tvRight.setVisibility(View.VISIBLE);
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) tvRight.setVisibility(View.VISIBLE);
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交修改后的用户名
     */
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // The EditText still holds the name here, because closeUserEdit clears it only after a
        // success.
        params.put("userName", etUsername.getText().toString());
        HttpHelper.getInstance(mContext).request(
                new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT),
                Apis.USER_UPDATE,
                params,
                this);
    }

    /**
     * 获取数据 userinfo
     */
    public void getDataForInfo() {
        // Sends an empty parameter map; the request carries only its code and endpoint.
        HashMap<String, String> params = new HashMap<>();
        HttpHelper.getInstance(mContext).request(
                new RequestInfo(RequestCode.REQUEST_CODE_USERINFO),
                Apis.USER_USERINFO,
                params,
                this);
    }
}
