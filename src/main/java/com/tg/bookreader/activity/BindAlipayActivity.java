/*
 * Lets the user bind an Alipay real name and account, or rebind them once. On start, the stored
 * user from AppSpUtils sets up the form. An unbound user gets an empty, editable form with the
 * commit button. A bound user sees read-only values, plus an edit button unless the modify count
 * is 1. Editing needs a bound mobile number and a confirmation dialog. It then opens CodeActivity
 * with request code 100, and a successful result unlocks the form. On commit, the input is
 * validated and sent to the bind or update endpoint. Success updates the stored user, posts an
 * UPDATE_USER_DATA event and closes the screen.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.CommonUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BindAlipayActivity extends BaseActivity implements HttpCallbackListener, DialogView.DialogSureClick {


    private Context mContext;
    private LoadView loadView;
    private DialogView dialogView;
    /**
     * Holds the "code" extra returned by CodeActivity, and stays empty until that result arrives.
     */
    private String code = "";

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_right_tv)
    TextView tvEdit;
    @BindView(R.id.et_bindalipay_username)
    EditText etUsername;
    @BindView(R.id.et_bindalipay_account)
    EditText etAccount;
    @BindView(R.id.tv_bindalipay_commit)
    TextView tvCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
        initBindAlipay();
    }

    private void initView() {
        loadView = new LoadView(mContext);
        dialogView = new DialogView(mContext);
        tv_title.setText("绑定支付宝");
    }

    private void initBindAlipay() {
        User user = AppSpUtils.getUser();
        if (user.isBindAliPayAccount()) {
            // A modify count of exactly 1 leaves the form fully read-only with no edit button. Any
            // other count keeps the edit button visible, labelled for editing.
            if (user.getAlipay_modify_count() == 1) {
                etUsername.setText(user.getReal_name());
                etAccount.setText(user.getAlipay_account());
                tvEdit.setVisibility(View.GONE);
                etUsername.setEnabled(false);
                etAccount.setEnabled(false);
                tvCommit.setVisibility(View.GONE);
            } else {
                tvEdit.setText("编辑");
                etUsername.setText(user.getReal_name());
                etAccount.setText(user.getAlipay_account());
                etUsername.setEnabled(false);
                etAccount.setEnabled(false);
                tvCommit.setVisibility(View.GONE);
            }
        } else {
            tvEdit.setVisibility(View.GONE);
            etUsername.setEnabled(true);
            etAccount.setEnabled(true);
            etUsername.setText("");
            etAccount.setText("");
            tvCommit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.common_head_right_tv)
    public void edit() {
        // Whether the stored mobile number is non-empty decides which prompt appears. Only the
        // first branch leads to the verification screen.
        if (AppSpUtils.getUser().getMobile().length() > 0) {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("请正确填写支付宝真实姓名和支付宝账号，此次修改之后不可再修改?");
            // The shared dialog's listener is replaced on every edit() call, so the last branch
            // taken decides what its confirm button does.
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {
                    Intent intent = new Intent(mContext, CodeActivity.class);
                    startActivityForResult(intent, 100);
                }
            });
            dialogView.show();
        } else {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("修改支付宝需要先绑定手机号，是否去绑定手机号？");
            // With this activity as the listener, confirming runs sureClick below, which opens
            // BindPhoneActivity.
            dialogView.setDialogSureClick(this);
            dialogView.show();
        }
    }

    @OnClick(R.id.tv_bindalipay_commit)
    public void commit() {
        // Names are judged after trimming, so a trimmed length of 1 or less is rejected. For
        // example, " a " trims to "a", length 1, and stops here.
        if (etUsername.getText().toString().trim().length() <= 1) {
            Toast.makeText(mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The account uses the same threshold of a trimmed length of 1 or less, whatever the toast
        // text says.
        if (etAccount.getText().toString().trim().length() <= 1) {
            Toast.makeText(mContext, "账号最少7位！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The untrimmed account text must pass either the phone check or the email check.
        if (!CommonUtil.checkPhone(etAccount.getText().toString()) && !CommonUtil.checkEmail(etAccount.getText().toString())) {
            Toast.makeText(mContext, "支付宝账号必须为邮箱或手机号，且已在支付宝注册！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every callback below dismisses this loading view, whichever way the request ends.
        loadView.show();
        // The bound flag picks the endpoint. Update uses the default code and snake_case keys.
        // Bind uses REQUEST_MINE_BINDALIPAY and camelCase keys.
        if (!AppSpUtils.getUser().isBindAliPayAccount()) {
            getDataForAlipayBind();
        } else {
            getDataForAlipayUpdate();
        }

    }

    public void getDataForAlipayUpdate() {
        HashMap<String, String> map = new HashMap<>();
        // The update request sends the raw, untrimmed field text.
        map.put("real_name", etUsername.getText().toString());
        map.put("alipay_account", etAccount.getText().toString());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_BIND_UPDATE, map, this);
    }

    public void getDataForAlipayBind() {
        HashMap<String, String> map = new HashMap<>();
        map.put("realName", etUsername.getText().toString());
        map.put("alipayAccount", etAccount.getText().toString());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_MINE_BINDALIPAY), Apis.USER_BIND_ALIPAY, map, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object responseObject) {
        loadView.dismiss();
        BaseResponse resp = (BaseResponse) responseObject;
        // Both request codes lead to the same local update, so the bind flow and the update flow
        // finish the same way.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_MINE_BINDALIPAY || requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
            User user = AppSpUtils.getUser();
            // Only the bound flag and the account are written back to the stored user; the real
            // name is not.
            user.setBindAliPayAccount(true);
            user.setAlipay_account(etAccount.getText().toString());
            AppSpUtils.saveUser(user);
            // The event lets other screens refresh the user data they show.
            EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the CodeActivity launch in edit(). Only a RESULT_OK return
        // unlocks the fields.
        if (resultCode == RESULT_OK && requestCode == 100) {
            code = data.getStringExtra("code");
            etUsername.setEnabled(true);
            etAccount.setEnabled(true);
            etUsername.setHint("请输入新的真实姓名");
            etAccount.setHint("请输入新的支付宝账号");
            etUsername.setText("");
            etAccount.setText("");
            tvCommit.setText("重绑支付宝");
            // The user is already bound on this path, so the next commit goes to
            // getDataForAlipayUpdate.
            tvCommit.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object responseObject) {
        loadView.dismiss();
        // Failure responses are cast to BaseResponse so that the server's message can be shown.
        BaseResponse resp = (BaseResponse) responseObject;
        Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String errorMessage) {
        // Unlike the other failure callbacks, an invalid token here only shows the message and
        // leaves the screen open.
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorMessage) {
        loadView.dismiss();
        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sureClick() {
        startActivity(new Intent(mContext, BindPhoneActivity.class));
    }

    private void initData() {

    }

}
