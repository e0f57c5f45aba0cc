/*
 * Shows one reward passed in through the intent and, depending on its type, either displays its
 * amount or asks the server for it. Cash and commission rewards send a withdrawal request with the
 * default request code. Dividend rewards send a request with code 20. Check-in rewards are shown
 * at once without any request. onSuccess uses the request code to tell the two replies apart and
 * fills the money text. Failure callbacks dismiss the loading view and show the message.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.SignUser;
import com.tg.bookreader.model.helper.JsonTools;

import java.util.HashMap;

public class RewardDetailsActivity extends BaseActivity implements HttpCallbackListener {


    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_rewarddetail_tip)
    TextView tvTip;
    @BindView(R.id.tv_rewarddetail_money)
    TextView tvMoney;
    @BindView(R.id.tv_rewarddetail_commit)
    TextView tvCommit;
    private Context mContext;
    /**
     * The Serializable reward from the intent; onSuccess and getDataForAmount read its type and
     * amount after init.
     */
    private Reward reward;
    private LoadView loadView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_rewarddetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Must run before the switch below, because three branches call loadView.show() and
        // initView creates loadView.
        initView();
        // The intent must carry a Reward under "data"; without one, getSerializableExtra returns
        // null and the next line throws NullPointerException.
        reward = (Reward) getIntent().getSerializableExtra("data");
        tvTip.setText(reward.getRewardType().getTitle());
        switch (reward.getRewardType()) {
            // CASH and COMMISSION take the same path; getDataForAmount picks the withdrawal type
            // from the reward type.
            case CASH: {
                loadView.show();
                getDataForAmount();
            }
            break;
            case COMMISSION: {
                loadView.show();
                getDataForAmount();
            }
            break;
            case CHECKIN: {
                // Check-in needs no request, so the loading view is never shown for it.
                tvMoney.setText(reward.getAmount());
            }
            break;
            case DIVIDEND: {
                loadView.show();
                getData();
            }
            break;
            // Any other reward type shows only the tip text and leaves the amount empty.
            default: {

            }
            break;
        }
    }
    private void initView() {
        loadView = new LoadView(mContext);
        tvTitle.setText("奖励详情");
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object obj) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) obj;
        // Code 20 is the dividend request and DEFAULT the withdrawal. The checks are separate ifs,
        // but the codes differ, so at most one runs.
        if (requestInfo.getRequestCode() == 20) {
            // The dividend amount sits under the "signBouns" key of the response data and is
            // parsed into a SignUser.
            SignUser signUser = JsonTools.parseModel(baseResponse.getData().get("signBouns").toString(), SignUser.class);
            tvMoney.setText(signUser.getSignReward() + "元");
        } if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            // For a withdrawal the amount shown comes from the local reward, not from the
            // response; the server's message appears as a toast.
            tvMoney.setText(reward.getAmount() + "元");
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) o;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        // After dismissing the loading view, an invalid token closes the screen.
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The dividend request sends an empty parameter map; code 20 lets onSuccess route the
        // reply.
        HttpHelper.getInstance(mContext).request(new RequestInfo(20), Apis.USER_SIGNDIVIDEND, map, this);
    }

    public void getDataForAmount() {
        HashMap<String, String> map = new HashMap<>();
        // Only CASH and COMMISSION rewards reach this method, so any type other than CASH maps to
        // Cash.COMMISSION.
        Cash cash = reward.getRewardType() == RewardType.CASH ? Cash.CASH : Cash.COMMISSION;
        // Sends the Cash enum's numeric type and the reward amount as string parameters to the
        // withdraw endpoint.
        map.put("type", String.valueOf(cash.getType()));
        map.put("amount", String.valueOf(reward.getAmount()));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_WITHDRAW, map, this);
    }
}
