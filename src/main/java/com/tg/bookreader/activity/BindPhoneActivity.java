/*
 * Lets a signed-in user attach a phone number to their account: they enter a number, ask for an
 * SMS code, then submit the number and code to bind them. The code button and the submit button
 * both pass the number check first, show the loading view, and send a request with this activity
 * as callback. onSuccess tells the two replies apart by request code. A code reply starts the
 * 60-second countdown that locks the code button, and a bind reply writes the number into the
 * stored user and closes the screen. Every destroy posts a status-update event.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone number to the stored user through an SMS code. It reuses the login layout. Request
 * codes GETCODE (send code) and DEFAULT (bind) tell the two replies apart in onSuccess.
 */
public class BindPhoneActivity extends BaseActivity implements HttpCallbackListener, TextWatcher {

	@BindView(R.id.login_et_username)
	EditText etUser;
	@BindView(R.id.login_et_code)
	EditText etCode;
	@BindView(R.id.login_register_textview)
	TextView tvRegister;
	@BindView(R.id.login_submit)
	TextView tvBindPhone;

	@BindView(R.id.common_head_title)
	TextView tv_title;
	@BindView(R.id.login_clear_username)
	ImageView iv_clearUser;
	@BindView(R.id.login_clear_code)
	ImageView iv_clearcode;
	@BindView(R.id.tv_login_time)
	TextView tv_login_time;

	/**
	 * Loading dialog shown before each request; every callback path dismisses it again.
	 */
	private LoadView loadView;
	/**
	 * Created once in initView and started only after a successful code request.
	 */
	private TimeCount time;
	private Context mContext;

	@Override protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override protected void init(Bundle savedInstanceState) {
		mContext = this;
		initView();
	}

	private void initView() {
		tv_title.setText(getString(R.string.title_bindphone));
		tvBindPhone.setText(getString(R.string.str_bindphone_bind));
		// The shared layout's WeChat login row is hidden; binding here uses only the phone number
		// and code.
		findViewById(R.id.llyt_login_wechat).setVisibility(View.GONE);
		loadView = new LoadView(mContext);
		// Both fields share this activity as watcher, so an edit in either one re-evaluates both
		// clear icons in afterTextChanged.
		etUser.addTextChangedListener(this);
		etCode.addTextChangedListener(this);
		// 60,000 ms in total, with a tick every 1,000 ms.
		time = new TimeCount(60 * 1000, 1000);
		tv_login_time.setText("获取验证码");
	}

	@OnClick(R.id.tv_login_clause) public void tv_login_clause() {
		startActivity(new Intent(mContext, PrivacyAgreeActivity.class));
	}

	@OnClick(R.id.login_submit) public void login() {

		if (!verFicationPhone()) return;

		// The code must be exactly six characters after trimming, e.g. "12345 " trims to five and
		// is refused; getDataForBindphone still sends the untrimmed text.
		if (etCode.getText().toString().trim().length() != 6) {
			Toast.makeText(mContext, getString(R.string.str_bindphone_code_wrong), Toast.LENGTH_SHORT).show();
		} else {
			loadView.show();
			getDataForBindphone();
		}
	}

	/**
	 * Returns true only when the raw text matches the pattern and its trimmed length is 11, and
	 * shows an error toast otherwise; getCode and login both stop on false.
	 */
	public boolean verFicationPhone() {
		// An allowed prefix followed by exactly eight digits to the end, e.g. "13812345678" passes
		// as "138" from 13[0-9] plus the eight digits "12345678", 11 in all.
		String format = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9])|(16[6]))\\d{8}$";
		Pattern p = Pattern.compile(format);
		// The pattern runs on the untrimmed text, so a number with a leading or trailing space
		// fails here even though the length check trims.
		if (!p.matcher(etUser.getText().toString()).matches()
				|| !(etUser.getText().toString().trim().length() == 11)) {
			Toast.makeText(mContext, getString(R.string.str_bindphone_phone_wrong), Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	@OnClick(R.id.common_head_left) @Override public void back() {
		finish();
	}

	@OnClick(R.id.login_clear_username) public void clearuser() {
		etUser.setText("");
	}

	@OnClick(R.id.login_clear_code) public void clearpass() {
		etCode.setText("");
	}

	@OnClick(R.id.tv_login_time) public void getCode() {

		if (!verFicationPhone()) return;

		loadView.show();
		getDataForCode();
	}

	@OnClick(R.id.login_register_textview) public void register() {
		startActivity(new Intent(BindPhoneActivity.this, RegisterActivity.class));
	}

	//请求获取验证码
	public void getDataForCode() {
		// Only the mobile number is sent; the reply comes back under REQUEST_CODE_GETCODE.
		HashMap<String, String> bodyParams = new HashMap<>();
		bodyParams.put("mobile", etUser.getText().toString());
		HttpHelper.getInstance(mContext)
				.request(new RequestInfo(RequestCode.REQUEST_CODE_GETCODE), Apis.BOOK_LOGIN_CODE, bodyParams,
						BindPhoneActivity.this);
	}

	//请求绑定
	public void getDataForBindphone() {
		// Sends the number and code as typed; the reply comes back under REQUEST_CODE_DEFAULT.
		HashMap<String, String> bodyParams = new HashMap<>();
		bodyParams.put("mobile", etUser.getText().toString());
		bodyParams.put("verificationCode", etCode.getText().toString());
		HttpHelper.getInstance(mContext)
				.request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_BINDPHONE, bodyParams,
						BindPhoneActivity.this);
	}

	/**
	 * Dismisses the loader first, then casts the result to BaseResponse and acts on the request
	 * code; any other code only dismisses the loader.
	 */
	@Override public void onSuccess(RequestInfo requestInfo, Object result) {
		loadView.dismiss();
		BaseResponse base = (BaseResponse) result;

		if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE) {
			// The countdown starts only once the server accepts the code request, so a failed
			// request leaves the code button clickable.
			time.start();
			Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
		} else if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
			Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();

			// The number from the field is saved into the locally stored user, so later reads of
			// the stored user carry it.
			User user = AppSpUtils.getUser();
			user.setMobile(etUser.getText().toString());
			AppSpUtils.saveUser(user);

			finish();
		}
	}

	/**
	 * Shows the message from the failure response and dismisses the loader; the countdown is not
	 * started.
	 */
	@Override public void onFailure(RequestInfo requestInfo, Object result) {
		BaseResponse base = (BaseResponse) result;
		Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
		loadView.dismiss();
	}

	@Override public void onTokenInvalid(RequestInfo requestInfo, String message) {
		loadView.dismiss();
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	@Override public void onError(RequestInfo requestInfo, String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		loadView.dismiss();
	}

	@Override public void onTimeOut(RequestInfo requestInfo, String message) {
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		loadView.dismiss();
	}

	/**
	 * Drives the code button: each tick greys it out, makes it unclickable and shows the seconds
	 * left, and finishing restores the reset text, clickability and the darker colour.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override public void onTick(long millisUntilFinished) {
			tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_qian));
			tv_login_time.setClickable(false);
			// The shown seconds are floored, e.g. 42,300 ms left shows 42.
			tv_login_time.setText(StringUtils.formatString(R.string.str_bindphone_code_reset_time, millisUntilFinished / 1000));
		}

		@Override public void onFinish() {
			tv_login_time.setText(getString(R.string.str_bindphone_code_reset));
			tv_login_time.setClickable(true);
			tv_login_time.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
		}
	}

	/**
	 * Runs after an edit in either field and updates both clear icons.
	 */
	@Override public void afterTextChanged(Editable s) {
		hideUserClear();
		hidePassClear();
	}

	public void hideUserClear() {
		if (etUser.getText().length() > 0) {
			iv_clearUser.setVisibility(View.VISIBLE);
		} else {
			iv_clearUser.setVisibility(View.GONE);
		}
	}

	public void hidePassClear() {
		if (etCode.getText().length() > 0) {
			iv_clearcode.setVisibility(View.VISIBLE);
		} else {
			iv_clearcode.setVisibility(View.GONE);
		}
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Posted on every destroy, whether or not a bind succeeded, and carries the BookTask.SIX
		// type.
		EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_STATUS, BookTask.SIX.getType()));
	}
}
