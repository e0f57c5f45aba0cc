/*
 * Registration screen that collects a username and password and submits them to the register
 * endpoint. Typing in either field runs a shared watcher that shows each clear icon only while its
 * field has text. Submitting checks the trimmed lengths on the device first. Only input that
 * passes shows the loading view and sends the request. Each response callback except
 * onTokenInvalid dismisses the loading view. Success closes the screen.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterActivity extends BaseActivity implements HttpCallbackListener,TextWatcher {
	@BindView(R.id.register_et_username)
	EditText etUser;

    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.register_submit)
    TextView tvRegister;
    @BindView(R.id.common_head_title)
    TextView tv_title;
	@BindView(R.id.register_clear_username)
	ImageView iv_clearUser;
	@BindView(R.id.register_clear_password)
	ImageView iv_clearpass;
    @BindView(R.id.register_et_password)
    EditText etPassword;
    private LoadView loadView;
	/**
	 * Set to this activity in initView(); toasts and the loading view use it, so it must be
	 * assigned before either is created.
	 */
	private Context mContext;
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		

	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	/**
	 * One watcher is registered on both fields, so an edit in either one re-checks both clear
	 * icons.
	 */
	@Override
	public void afterTextChanged(Editable s) {
				hideUserClear();
				hidePassClear();
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }
    private void initView() {
        mContext = this;
        tv_title.setText("注册");
		etUser.addTextChangedListener(this);
		etPassword.addTextChangedListener(this);
		// Built only after mContext is set, because the constructor receives it.
		loadView = new LoadView(mContext);
		// Runs the same checks once at start so the icons begin hidden when the fields are empty.
		hideUserClear();
		hidePassClear();
    }

    @OnClick(R.id.register_submit)
    public void register(){
		// Every length check uses trimmed text. For example, "  ab " trims to "ab", which passes
		// the empty check and then fails the 3–20 username range.
		if (etUser.getText().toString().trim().length() == 0 || etPassword.getText().toString().trim().length() == 0){
			Toast.makeText(mContext,"用户名或密码不能为空",Toast.LENGTH_SHORT).show();
		}else if (etUser.getText().toString().trim().length() > 20 || etUser.getText().toString().trim().length() < 3){
			Toast.makeText(mContext,"用户名最少三位，最多二十位",Toast.LENGTH_SHORT).show();
		}else if (etPassword.getText().toString().trim().length() > 16 || etPassword.getText().toString().trim().length() < 6){
			Toast.makeText(mContext,"密码最少六位，最多十二位",Toast.LENGTH_SHORT).show();
		}else {
			// The loading view stays up until one of the response callbacks dismisses it.
			loadView.show();
			getData();
		}
	}

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick({R.id.register_clear_username, R.id.register_clear_password})
    public void clearuser(ImageView view) {
        // Both clear icons share this handler; the view id decides which field is emptied, and
        // that edit then fires the watcher that hides the icon.
        switch (view.getId()) {
            case R.id.register_clear_username:
                etUser.setText("");
                break;
            case R.id.register_clear_password:
                etPassword.setText("");
                break;
        }

    }
	
		public void getData(){
			HashMap<String,String> map = new HashMap<>();
			// Sends the raw field text, not the trimmed text used in validation, so surrounding
			// spaces reach the server.
			map.put("username",etUser.getText().toString());
			map.put("userpass",etPassword.getText().toString());
		HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.BOOK_REGISTER,map,this);
		}

	@Override
	public void onTokenInvalid(RequestInfo requestInfo, String message) {

	}

	@Override
	public void onSuccess(RequestInfo requestInfo, Object obj) {
		loadView.dismiss();
		// Assumes the HTTP layer delivers a BaseResponse; the server's message is shown and the
		// screen then closes.
		BaseResponse baseResponse = (BaseResponse) obj;
		Toast.makeText(mContext,baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
		finish();
	}

	@Override
	public void onFailure(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        // Failure keeps the screen open so the user can correct the input and try again.
        BaseResponse baseResponse = (BaseResponse) o;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(RequestInfo requestInfo, String message) {

		loadView.dismiss();
		Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	
	
	
	public void hideUserClear() {
		// Checks the untrimmed length, so a field holding only spaces still shows its clear icon.
		if (etUser.getText().length() > 0) {
			iv_clearUser.setVisibility(View.VISIBLE);
		} else {
			iv_clearUser.setVisibility(View.GONE);
		}

	}
	public void hidePassClear() {
		if (etPassword.getText().length() > 0) {
			iv_clearpass.setVisibility(View.VISIBLE);
		} else {
			iv_clearpass.setVisibility(View.GONE);
		}

	}
}
