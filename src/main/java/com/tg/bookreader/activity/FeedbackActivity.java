/*
 * Collects feedback text and a QQ field and posts them together with the stored user's id. commit
 * checks the text length, shows the loading dialog and calls getData. Every response callback
 * dismisses that dialog and shows a toast, and only success clears both inputs.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.util.AppSpUtils;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity implements HttpCallbackListener {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_back;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.et_feedback_input)
    TextView etInput;
    @BindView(R.id.tv_feedback_commit)
    TextView tvCommit;
    @BindView(R.id.et_feedback_qq)
    EditText etQQ;

    private Context mContext;
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Created once here, so commit and all the callbacks share the same dialog.
        loadView=new LoadView(mContext);
        tv_title.setText(getString(R.string.title_feedback));
    }


    /**
     * 对用户输入的信息检测通过就提交反馈 否则提示用户
     */
    @OnClick(R.id.tv_feedback_commit)
    public void commit() {
        // Length is counted after trimming. For example, "   hello   " trims to 5 characters and
        // is rejected, because leading and trailing spaces never count toward the 10.
        if (etInput.getText().toString().trim().length() < 10) {
            Toast.makeText(mContext, getString(R.string.str_feedback_yanzheng), Toast.LENGTH_SHORT).show();
        } else {
            loadView.show();
            // 点击了提交按钮
            getData();
        }

    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }


    /**
     * 提交反馈
     */
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppSpUtils.getUser().getId());
        // Sends the untrimmed text; the trim above only gates the check.
        params.put("content", String.valueOf(etInput.getText()));
        // The QQ field is sent as typed, even when empty.
        params.put("qq", etQQ.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(4), Apis.FEED_BACK, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) response;
        // Because both fields are cleared after success, a second tap on commit fails the length
        // check instead of resending the same text.
        etInput.setText("");
        etQQ.setText("");
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        // A token problem only shows the message; the screen stays open and the input is kept.
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        loadView.dismiss();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }


}
