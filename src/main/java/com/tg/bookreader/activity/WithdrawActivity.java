/*
 * Runs the withdrawal screen. It loads the user's balance and a comma-separated list of withdrawal
 * limits, and lets the user pick one limit that the balance covers. On commit it checks the
 * account bindings before the real-name step. init calls initLoad, initView and initData in that
 * order, so the LoadSir wrapper, the adapter and the footer all exist before the two requests go
 * out. Every request answers into the same callbacks, which branch on the request code. A
 * successful real-name response opens RewardDetailsActivity, and returning from it fetches the
 * user again so the balance refreshes.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.WithdrawAdapter;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.RealNameView;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.bean.WithdrawLimit;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallbackListener,
        com.kingja.loadsir.callback.Callback.OnReloadListener, View.OnClickListener {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    /**
     * Not bound by annotation because it lives in the list footer. initView looks it up there, so
     * it is null until initView has run.
     */
    TextView tvBalance;
    @BindView(R.id.withdraw_listview)
    ListView lvWithdraw;
    private Context mContext;
    /**
     * The limits shown as list rows, in the same order as the adapter rows. Each limit response
     * clears and refills it, so a list position maps straight to an index here.
     */
    private List<WithdrawLimit> withdrawlimitList;
    private WithdrawAdapter mAdapter;
    private Cash cashType;
    /**
     * The balance for the current cash type. It stays 0 until user info arrives, so before then
     * onItemClick rejects every limit above 0.
     */
    float amount = 0;
    private DialogView dialogView;
    private LoadView loadView;
    private View footView;
    /**
     * Set only by setData from cashType. It is passed into the Reward handed to the details
     * screen.
     */
    private RewardType rewardType;
    private User user;
    private RealNameView realNameView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // The LoadSir service swaps the list for an error or timeout view when the limit request
        // fails, and showSuccess restores it.
        loadService = LoadSir.getDefault().register(findViewById(R.id.withdraw_listview), this);//传入被包裹的View，作为根布局显示出来
    }

    /**
     * 初始化布局
     */
    private void initView() {
        withdrawlimitList = new ArrayList<WithdrawLimit>();
        loadView = new LoadView(mContext);
        dialogView = new DialogView(mContext);
        realNameView = new RealNameView(mContext, this);
        tvTitle.setText(getString(R.string.title_withdraw));
        // Cash type comes from the "type" extra. If it is neither CASH nor COMMISSION, setData
        // leaves amount and rewardType untouched.
        cashType = (Cash) getIntent().getSerializableExtra("type");
        mAdapter = new WithdrawAdapter(mContext);
        lvWithdraw.setAdapter(mAdapter);
        lvWithdraw.setOnItemClickListener(this);

        // The footer holds the balance text and the commit button. It is inflated without a parent
        // because addFooterView attaches it to the list.
        footView = getLayoutInflater().inflate(R.layout.view_foot_withdraw, null);
        tvBalance = footView.findViewById(R.id.tv_withdraw_balance);
        footView.findViewById(R.id.tv_withdraw_commit).setOnClickListener(this);
        // The footer takes the list position right after the last limit, so a tap on it reaches
        // onItemClick with position equal to the list size.
        lvWithdraw.addFooterView(footView);
    }

    private void setData(User user) {
        //根据类型设置提现额度
        if (cashType == Cash.CASH) {
            rewardType = RewardType.CASH;
            amount = user.getCashAmount();
        } else if (cashType == Cash.COMMISSION) {
            rewardType = RewardType.COMMISSION;
            amount = user.getCommission();
        }
        tvBalance.setText(StringUtils.formatString(R.string.str_withdraw_balance, amount));
        // The cast truncates toward zero. For example, a balance of 35.8 reaches the adapter as
        // 35.
        mAdapter.setAmount((int) amount);
    }


    private void initData() {
        getDataForuser();
        getDataWithdrawLimit();
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.common_head_right_tv)
    public void withdrawDet() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the footer row and any position past the last limit.
        if (position > withdrawlimitList.size() - 1) return;
        // A limit larger than the balance cannot be selected. With a balance of 35.8, tapping a 50
        // limit returns here and leaves the current selection unchanged.
        if (amount < withdrawlimitList.get(position).getMoney()) return;

        // Keeps a single selection: the tapped row is set to true and every other row to false.
        for (int i = 0; i < withdrawlimitList.size(); i++) {
            if (i == position) {
                withdrawlimitList.get(i).setSelect(true);
            } else {
                withdrawlimitList.get(i).setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(RequestInfo info, Object response) {
        // Assumes the HTTP layer delivers a BaseResponse for every request code handled below.
        BaseResponse baseResponse = (BaseResponse) response;
        // The user-info request, issued by getDataForuser.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            loadView.dismiss();
            user = JsonTools.parseModel(baseResponse.getData().get("user").toString(), User.class);
            setData(user);
        }
        // The limit request, issued by getDataWithdrawLimit.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showSuccess();
            // For example, "10,50,100" becomes three unselected limits of 10, 50 and 100. Each
            // entry must be a plain integer, because Integer.parseInt throws on anything else,
            // such as " 50" with a space.
            String[] data = baseResponse.getData().get("withdrawlimit").getAsString().split(",");
            // Clearing first means a reload replaces the rows instead of appending duplicates.
            if (this.withdrawlimitList != null) this.withdrawlimitList.clear();
            for (int i = 0; i < data.length; i++) {
                WithdrawLimit item = new WithdrawLimit(false, Integer.parseInt(data[i]));
                this.withdrawlimitList.add(item);
            }
            mAdapter.setItems(this.withdrawlimitList);
        }
        // The real-name check allows a withdrawal. The chosen limit's amount and the current reward
        // type are passed on to the details screen.
        if (info.getRequestCode() == RequestCode.REQUEST_REALNAME) {
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d(TAG, "可提现");
            // commit only starts the real-name step when getSelect is non-null, so a limit is
            // selected by the time this runs.
            toRewardDetailsActivity(new Reward(mAdapter.getSelect().getMoneyStr(), rewardType));
        }

    }

    private void toRewardDetailsActivity(Reward reward) {
        Intent intent = new Intent(mContext, RewardDetailsActivity.class);
        intent.putExtra("data", reward);
        // Uses request code 1. onActivityResult ignores the code and the result and always reloads
        // user info.
        startActivityForResult(intent, 1);
    }


    @Override
    public void onFailure(RequestInfo info, Object response) {
        // Dismisses the loading dialog for any request. Only a failed limit request replaces the
        // list with the error view; a failed user request leaves the list usable.
        BaseResponse baseResponse = (BaseResponse) response;
        loadView.dismiss();
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // An invalid token closes the screen after showing the message.
        finish();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_WITHDRAWLIMIT) {
            // Only the limit request switches to the timeout view, and its retry goes through
            // onReload.
            loadService.showCallback(TimeoutCallback.class);
        }

    }

    public void getDataWithdrawLimit() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Both fetches send an empty parameter map and name this activity as the callback. The
        // request code is what routes the response to its branch in onSuccess.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_WITHDRAWLIMIT), Apis.USER_WITHDRAWLIMIT, map, this);
    }

    public void getDataForuser() {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, map, this);
    }

    /**
     * Reload re-requests user info and the limits. The limit success calls showSuccess, which
     * restores the wrapped list.
     */
    @Override
    public void onReload(View v) {
        getDataForuser();
        getDataWithdrawLimit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The dialog is dismissed in the user-info branch of onSuccess or in any of the failure
        // callbacks.
        loadView.show();
        getDataForuser();
    }

    // Double clicks are filtered by the SingleClickAspect aspect woven around this method
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_commit:
                commit();
                break;
        }
    }

    /**
     * Runs three checks in order: Alipay binding, then phone number, then a selected limit. The
     * first two read the cached user from AppSpUtils, not the user field loaded by this screen.
     */
    private void commit() {
        if (!AppSpUtils.getUser().isBindAliPayAccount()) {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("提现之前需绑定支付宝，是否去绑定支付宝？");
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {
                    Intent intent = new Intent(mContext, BindAlipayActivity.class);
                    startActivity(intent);
                }
            });
            dialogView.show();
        } else if (AppSpUtils.getUser().getMobile().equals("")) {
            dialogView.setTitle("温馨提示");
            dialogView.setContent("提现之前需绑定手机号码，是否去绑定手机号码？");
            dialogView.show();
            // The listener is attached right after show, before the user can tap confirm.
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            // getSelect is null until onItemClick marks a limit, or again after a reload rebuilds
            // the rows unselected.
            if (mAdapter.getSelect() != null) {
                //查询是否实名
                realNameView.showRealName();
            } else {
                Toast.makeText(mContext, "不可提现", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
