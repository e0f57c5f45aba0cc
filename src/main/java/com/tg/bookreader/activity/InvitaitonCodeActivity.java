/*
 * Lets a user submit an invitation code. The commit button checks that the input has at least six
 * characters, shows a LoadView, and sends the code to the invite-code API. Every
 * HttpCallbackListener method dismisses the LoadView and shows the message of the server or of the
 * error as a toast. A success also empties the input.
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
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;

import java.util.HashMap;

public class InvitaitonCodeActivity extends BaseActivity implements HttpCallbackListener {
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.et_invitationcode_input)
    EditText etInvitationCode;
    @BindView(R.id.tv_feedback_commit)
    TextView tvCommit;

    private Context mContext;
    /**
     * Built once in initView and shown on each commit; every response callback dismisses it.
     */
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitaitoncode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_invitationcode));
        // The null check keeps the dialog to a single instance if initView runs again.
        if (loadView == null) {
            loadView = new LoadView(mContext);
        }

    }

    private void initData() {

    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_feedback_commit)
    public void commit() {
        // Only valid input shows the loading view and sends the request; e.g. "12345" is rejected
        // with a toast and "123456" goes through.
        if (textVerification()) {
            loadView.show();
            getData();
        }
    }

    private boolean textVerification() {
        // Counts raw characters without trimming, so spaces count toward the six-character
        // minimum.
        if (etInvitationCode.getText().toString().length() < 6) {
            // Concatenating with "" leaves just the string resource text.
            Toast.makeText(mContext, "" + getString(R.string.str_invitationcode_codelength), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // The code is sent as typed under the inviteCode key.
        params.put("inviteCode", etInvitationCode.getText().toString());

        RequestInfo info = new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT);
        HttpHelper.getInstance(mContext).request(info, Apis.USER_INVITECODE, params, this);
    }

    @Override
    public void onSuccess(RequestInfo info, Object object) {
        loadView.dismiss();
        // The input is emptied only on success, so after a failure the code stays for editing.
        etInvitationCode.setText("");
        BaseResponse response = (BaseResponse) object;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(RequestInfo info, Object object) {
        loadView.dismiss();
        // A failure is expected to carry a BaseResponse, whose server message is shown.
        BaseResponse response = (BaseResponse) object;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        // Token, error and timeout callbacks all end the same way: dismiss the loading view, then
        // show the given message.
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

}
