/*
 * Shows a dialog that collects a real name, and in one mode an Alipay account too, then submits it
 * through HttpHelper with the listener given at construction. showRealName and showBindAlipay
 * choose the mode by hiding or showing the account field, clear both fields and set the title. The
 * commit button's click handler reads that visibility to pick which checks and which request to
 * run. An IME action on either field goes through the same handler. The dialog dismisses itself
 * before sending, so the caller learns the outcome only through the listener.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.util.fastclick.CheckForDoubleClick;

import java.util.HashMap;

public class RealNameView extends BaseDialog implements TextView.OnEditorActionListener {
    EditText etName,etAlipay;
Context mContext;
/**
 * Handed to HttpHelper for both requests; this dialog never reads the responses itself.
 */
private HttpCallbackListener httpCallbackListener;
private TextView tvTitle,tvCommit;
    public RealNameView(@NonNull Context context, HttpCallbackListener httpCallbackListener) {
        super(context);
        mContext = context;
        this.httpCallbackListener = httpCallbackListener;
        init(context);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any IME action on either field commits as the button does, with its checks for the
        // shown mode. Returning true consumes the action.
        tvCommit.performClick();

        return true;
    }

    private void init( Context context) {
        // Inflated with no parent, so the root's own layout size is not applied; the window
        // attributes below set the size instead.
        View view= getLayoutInflater().inflate(R.layout.dialog_realname,null);
        etName = view.findViewById(R.id.et_dialog_realname_name);
        etName.setOnEditorActionListener(this);
        etAlipay = view.findViewById(R.id.et_dialog_realname_bindalipay);
        etAlipay.setOnEditorActionListener(this);
        tvCommit = view.findViewById(R.id.tv_dialog_realname_commit);
        tvTitle = view.findViewById(R.id.tv_realname_title);

        setContentView(view);

        // Sizes the window to its content and makes the window background transparent, so only the
        // layout's own background shows.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @CheckForDoubleClick
            @Override
            public void onClick(View v) {
                // The mode comes from the account field's visibility: showRealName sets it to GONE
                // and showBindAlipay sets it to VISIBLE. Neither branch changes it, so a click
                // runs at most one branch. A name needs at least two characters: "Li" passes,
                // while "L" shows the toast and keeps the dialog open.
                if (etAlipay.getVisibility() == View.GONE) {
                    if (etName.getText().toString().length() > 1) {
                        RealNameView.this.dismiss();
                        getData();
                    } else {
                        Toast.makeText(mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
                    }
                }
                if (etAlipay.getVisibility() == View.VISIBLE) {
                    if (etName.getText().toString().length() > 1) {
                        if (etAlipay.getText().toString().length() > 0) {
                            RealNameView.this.dismiss();
                            // The dialog closes first, but the fields keep their text, so the
                            // request still sends the entered values.
                            getDataForAlipayBind();
                        } else {
                            Toast.makeText(mContext, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public void show() {
        super.show();
    }

    public void showBindAlipay () {
        etAlipay.setVisibility(View.VISIBLE);
        // Clearing both fields on every open keeps input from the other mode or an earlier attempt
        // from being sent.
        etAlipay.setText("");
        etName.setText("");
        tvTitle.setText("绑定支付宝");
        show();
    }

    public void showRealName() {
        etAlipay.setVisibility(View.GONE);
        etAlipay.setText("");
        etName.setText("");
        tvTitle.setText("为提现成功，请填写真实姓名来效验");
        show();
    }


    public void dismiss() {
        super.dismiss();
    }

    /**
     * Reads both fields when called; the length checks live only in the click handler.
     */
    public void getDataForAlipayBind () {
        HashMap<String, String> params = new HashMap<>();
        params.put("realName", etName.getText().toString());
        params.put("alipayAccount", etAlipay.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_MINE_BINDALIPAY), Apis.USER_BIND_ALIPAY, params, httpCallbackListener);
    }

    /**
     * Sends only realName, under the withdraw real-name request code.
     */
    public void getData () {
        HashMap<String, String> params = new HashMap<>();
        params.put("realName", etName.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_REALNAME), Apis.USER_WITHDRAW_REALNAME, params, httpCallbackListener);

    }
}
