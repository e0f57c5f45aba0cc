/*
 * Runs the check-in screen: a header with a rolling bonus amount, progress bar and check-in button
 * sits above a ranking list. On start it requests the amount and the list, and requests progress
 * only when a login check passes; onSuccess tells the replies apart by request code. The progress
 * reply sets checkStatus, which decides what the button does. A successful check-in or a dividend
 * tap opens the reward screen with request code 1, and its result reloads progress. A
 * token-invalid reply opens the login dialog, and a login success reruns the initial loads through
 * send.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BookCheckinAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.domain.CheckInStatus;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.WxLoginStatus;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BonusAmount;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.SignBouns;
import com.tg.bookreader.model.bean.SignUser;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.StringUtils;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Check-in screen. One request each: check in, bonus amount, progress and dividend ranking
 * list.
 */
public class BookCheckinActivity extends BaseActivity
		implements HttpCallbackListener, View.OnClickListener, WxLoginStatus {

	@BindView(R.id.common_head_left) RelativeLayout rlyt_left;
	@BindView(R.id.common_head_title) TextView tvTitle;
	@BindView(R.id.common_head_right_tv) TextView tvRight;
	@BindView(R.id.checkin_listview) ListView lvCheckin;

	private Context mContext;
	private View headView;

	private LoadView loadView;
	/**
	 * Reused for every token-invalid reply and passed to the button's login check; this activity
	 * is its WxLoginStatus listener.
	 */
	private LoginView loginView;
	private TextView tvCheckon, tvSchedule, tvAddtime;
	private ProgressBar mProgressBar;
	RollingTextView rolltv_checkin;
	/**
	 * Drives the button. NONE starts a check-in, ED does nothing, REWARD opens the dividend reward
	 * screen. Only the progress reply changes it.
	 */
	private CheckInStatus checkStatus = CheckInStatus.CHECKIN_NONE;
	private BookCheckinAdapter mAdapter;
	/**
	 * Last parsed ranking list, replaced on each list reply.
	 */
	private List<SignUser> listData;
	/**
	 * Set when the reward screen is opened; onDestroy then also posts the user and check-in
	 * refresh events.
	 */
	private boolean isCheck = false;

	@Override protected void init(Bundle savedInstanceState) {
		mContext = this;
		initView();
		initData();
	}

	private void initView() {
		tvTitle.setText(getString(R.string.title_checkin));

		if (loadView == null) {
			loadView = new LoadView(mContext);
		}
		if (loginView == null) {
			loginView = new LoginView();
		}

		loginView.setWxLoginStatus(this);

		mAdapter = new BookCheckinAdapter(mContext);

		// Inflated with no parent and added above the adapter rows; its child views are looked up
		// from it, not from the activity layout.
		headView = getLayoutInflater().inflate(R.layout.view_head_checkin, null);
		tvCheckon = headView.findViewById(R.id.tv_checkin_checkinbtn);
		tvSchedule = headView.findViewById(R.id.tv_checkin_schedule);
		mProgressBar = headView.findViewById(R.id.progressbar_checkin);
		tvAddtime = headView.findViewById(R.id.tv_checkin_addtime);

		tvCheckon.setOnClickListener(this);
		// Added before setAdapter, which ListView required on older Android versions.
		lvCheckin.addHeaderView(headView);

		lvCheckin.setAdapter(mAdapter);

		initRollText();
	}

	private void initRollText() {
		rolltv_checkin = headView.findViewById(R.id.rolltv_checkin);
		rolltv_checkin.setAnimationDuration(2000L);
		rolltv_checkin.setCharStrategy(Strategy.NormalAnimation());
		// Digits roll through this order from the old amount to the new one over the two-second
		// animation.
		rolltv_checkin.addCharOrder("0123456789");
		rolltv_checkin.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
	}

	private void initData() {
		// The amount and ranking load for everyone; progress needs a login.
		getCheckinGold();
		getCheckinList();

		// Passes a null dialog here, unlike the button's check, which passes loginView.
		if ( AppSpUtils.isLogin(null, fragmentManager,TAG)) {
			getCheckinSchedule();
		}
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_checkin;
	}

	@OnClick(R.id.common_head_left) @Override public void back() {
		finish();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		if (isCheck) {
			EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));
			EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_CHECKIN_DATA));
		}
		// The gold-update event goes out on every destroy; the other two only once a reward screen
		// has been opened.
		EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_GOLE));
	}

	public void getCheckin() {
		// Each of the four requests sends an empty body and differs only in request code and
		// endpoint.
		HashMap<String, String> parame = new HashMap<>();

		HttpHelper.getInstance(mContext)
				.request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN), Apis.USER_CHECKIN, parame,
						BookCheckinActivity.this);
	}

	public void getCheckinGold() {
		HashMap<String, String> parame = new HashMap<>();

		HttpHelper.getInstance(mContext)
				.request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN_GOLD), Apis.USER_CHECKIN_GOLD, parame,
						BookCheckinActivity.this);
	}

	public void getCheckinSchedule() {
		HashMap<String, String> parame = new HashMap<>();
		HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN_SCHEDULE),
				Apis.USER_CHECKIN_SCHEDULE, parame, BookCheckinActivity.this);
	}

	public void getCheckinList() {
		HashMap<String, String> parame = new HashMap<>();
		HttpHelper.getInstance(mContext)
				.request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN_LIST), Apis.USER_CHECKIN_LIST, parame,
						BookCheckinActivity.this);
	}

	@Override public void onSuccess(RequestInfo requestInfo, Object result) {
		// Each case reads one named key from getData() and parses it into a model.
		BaseResponse base = (BaseResponse) result;

		switch (requestInfo.getRequestCode()) {
			// check in
			case RequestCode.REQUEST_USER_CHECKIN:
				// Only the check-in request shows the loader, so only this case dismisses it on
				// success.
				loadView.dismiss();
				Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
				SignBouns bouns = JsonTools.parseModel(base.getData().get("signBouns").toString(), SignBouns.class);
				// The bonus time from signBouns goes to the reward screen; returning from it
				// (request code 1) reloads progress.
				toReWardActivity(new Reward(bouns.getBonusTime(), RewardType.CHECKIN));
				break;

			// bonus amount
			case RequestCode.REQUEST_USER_CHECKIN_GOLD:
				BonusAmount bonusAmount =
						JsonTools.parseModel(base.getData().get("bonusAmount").toString(), BonusAmount.class);
				rolltv_checkin.setText(StringUtils.formatString(R.string.str_money_rmb, bonusAmount.getBonusAmount()));
				break;

			// check-in progress
			case RequestCode.REQUEST_USER_CHECKIN_SCHEDULE:
				SignUser signUser = JsonTools.parseModel(base.getData().get("userSignLog").toString(), SignUser.class);
				tvSchedule.setText(
						StringUtils.formatString(R.string.str_checkin_jindu, signUser.getContinueCountForStr()));
				// The bar takes the raw continue count, e.g. a count of 3 fills three units of the
				// bar's maximum.
				mProgressBar.setProgress(signUser.getContinueCount());
				tvAddtime.setText((signUser.getBonusTime()));

				// A pending dividend comes first: it gives REWARD even if the user has already
				// signed; otherwise unsigned gives NONE and signed gives ED, the only state drawn
				// as selected.
				if (signUser.isDividend()) {
					checkStatus = CheckInStatus.CHECKIN_REWARD;
					tvCheckon.setSelected(false);
				} else if (!signUser.isSign()) {
					checkStatus = CheckInStatus.CHECKIN_NONE;
					tvCheckon.setSelected(false);
				} else {
					checkStatus = CheckInStatus.CHECKIN_ED;
					tvCheckon.setSelected(true);
				}

				// The button text is the chosen state's title.
				tvCheckon.setText(checkStatus.getTitle());

				break;

			// dividend ranking list
			case RequestCode.REQUEST_USER_CHECKIN_LIST:
				listData = JsonTools.parseJsonArray(base.getData().get("dividendRankingList").toString(), SignUser.class);
				mAdapter.setItems(listData);
				break;
		}
	}

	/**
	 * Failures only dismiss the loader and show no message.
	 */
	@Override public void onFailure(RequestInfo requestInfo, Object result) {
		loadView.dismiss();
	}

	@Override public void onTokenInvalid(RequestInfo requestInfo, String message) {
		loadView.dismiss();
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		loginView.show(getSupportFragmentManager(), TAG);
	}

	@Override public void onError(RequestInfo requestInfo, String message) {
		loadView.dismiss();
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	@Override public void onTimeOut(RequestInfo requestInfo, String message) {
		loadView.dismiss();
		Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_checkin_checkinbtn:
				// With NONE the request runs only when the login check passes; the state is not
				// changed here, only a later progress reply moves it.
				if (checkStatus == CheckInStatus.CHECKIN_NONE && AppSpUtils.isLogin(loginView, fragmentManager,TAG)) {
					loadView.show();
					getCheckin();
				}

				if (checkStatus == CheckInStatus.CHECKIN_ED) {
					return;
				}

				if (checkStatus == CheckInStatus.CHECKIN_REWARD) {
					// The dividend reward screen opens with an empty bonus time.
					toReWardActivity(new Reward("", RewardType.DIVIDEND));
				}
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A login result reruns all three initial loads.
		if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {
			initData();
		}

		// Request code 1 is the reward screen started by toReWardActivity; returning from it, with
		// any result code, reloads progress.
		switch (requestCode) {
			case 1:
				getCheckinSchedule();
				break;
		}
	}

	@Override public void send() {
		// Login success reuses the login-result path, so initData runs again.
		onActivityResult(Constant.TOLOGIN_REQUEST, Constant.FROMLOGIN_RESULT, null);
	}

	/**
	 * Sets isCheck before starting, so onDestroy posts the refresh events even if the reward
	 * screen is left without a result.
	 */
	private void toReWardActivity(Reward reward) {
		isCheck = true;
		Intent intent = new Intent(mContext, RewardDetailsActivity.class);
		intent.putExtra("data", reward);
		startActivityForResult(intent, 1);
	}
}
