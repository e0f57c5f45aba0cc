/*
 * Shows the user's three incomes (cash, commission and reading time) and offers their details,
 * withdrawals, a time-to-cash exchange and a WeChat Moments share. On start it sends the user-info
 * and promotion-code requests together. Every reply comes back through the HttpCallbackListener
 * methods, which branch on the RequestInfo code. The shared state is the user field and the share
 * image umImage: both stay null until their replies arrive, and the withdraw-time and share taps
 * check them. A finished share reaches wxShareListener through WXEntryActivity, and its outcome is
 * then reported to the server.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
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
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.ShareListener;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.ShareUtils;
import com.tg.bookreader.util.StringUtils;
import com.tg.bookreader.wxapi.WXEntryActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收入包含：现金，时长，佣金
 */
public class AmountActivity extends BaseActivity implements HttpCallbackListener, com.kingja.loadsir.callback.Callback.OnReloadListener, ShareListener {
    /**
     * Request code for the withdraw screen. onActivityResult does not check it and reloads the
     * user on any returned result.
     */
    private int REQUESTCODE = 111;
    private Context mContext;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;//左返回按钮
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;
    @BindView(R.id.tv_income_amount_cash)
    TextView tvCash;//现金收入
    @BindView(R.id.tv_income_amount_commission)
    TextView tvCommission;//佣金收入
    @BindView(R.id.tv_income_amount_time)
    TextView tvTime;//时长收入
    @BindView(R.id.tv_income_withdraw_time_desc)
    TextView tvTimeDesc;//阅读时长转现金说明
    /**
     * Last user parsed from a user-info or exchange reply; the time exchange reads its balance and
     * ratio.
     */
    private User user;
    /**
     * Share picture built from the promotion-code reply; recycled in onDestroy.
     */
    private Bitmap bitmapQr;
    /**
     * Wraps bitmapQr for the share action; non-null means a share can be sent at once.
     */
    private UMImage umImage;
    /**
     * Confirm dialog for the time exchange, created once in initView.
     */
    private DialogView dialogView;
    /**
     * Spinner shown while sharcash fetches the share link again; every callback dismisses it.
     */
    private LoadView loadview;
    /**
     * Formats the cash side of an exchange with two decimals, for example 333 / 100f gives "3.33".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // LoadSir must wrap the content before initData, so the user-info callbacks already have a
        // loadService to switch.
        initLoad();
        initView();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    private void initLoad() {
        // Registers loading_content with LoadSir; a retry from its error or timeout page calls
        // this activity's onReload.
        loadService = LoadSir.getDefault().register(findViewById(R.id.loading_content), this);
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_amount));
        if (dialogView == null)
            dialogView = new DialogView(mContext);
        if (loadview == null)
            loadview = new LoadView(mContext);
    }

    /**
     * Both requests start together. Only user info switches the LoadSir page between success,
     * error and timeout; the share-link request only fills the share image.
     */
    private void initData() {
        getData();
        getDataForPromotion();
    }

    /**
     * 返回
     */
    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap exists only after a share-link reply, so the null check covers leaving the
        // screen earlier.
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
            bitmapQr = null;
            System.gc();
        }
        // Clears the static share listener so a later share result no longer calls into this
        // finished activity.
        WXEntryActivity.setShareListener(null);
        EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_STATUS, BookTask.ELEVEN.getType()));//更新状态
    }

    /**
     * 明细
     */
    @OnClick({R.id.tv_income_cashdetails, R.id.tv_income_commissiondetails, R.id.tv_income_timedetails})
    public void details(TextView view) {
        Intent intent = new Intent(mContext, AmountDetailActivity.class);
        // Each button passes its Cash kind under "type", which AmountDetailActivity reads back
        // with getSerializableExtra.
        switch (view.getId()) {
            case R.id.tv_income_cashdetails:
                intent.putExtra("type", Cash.CASH);
                startActivity(intent);
                break;
            case R.id.tv_income_commissiondetails:
                intent.putExtra("type", Cash.COMMISSION);
                startActivity(intent);
                break;
            case R.id.tv_income_timedetails:
                intent.putExtra("type", Cash.TIME);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提现
     */
    @OnClick({R.id.tv_income_withdraw_cash, R.id.tv_income_withdraw_commission, R.id.tv_income_withdraw_time})
    public void withdraw(TextView view) {
        Intent intent = new Intent(mContext, WithdrawActivity.class);
        // Cash and commission open WithdrawActivity for a result, so the amounts reload on return;
        // time is exchanged here instead.
        switch (view.getId()) {
            case R.id.tv_income_withdraw_cash:
                intent.putExtra("type", Cash.CASH);
                startActivityForResult(intent,REQUESTCODE);
                break;
            case R.id.tv_income_withdraw_commission:
                intent.putExtra("type", Cash.COMMISSION);
                startActivityForResult(intent,REQUESTCODE);
                break;
            case R.id.tv_income_withdraw_time://时长 兑换 金额
                // User stays null until user info or an exchange arrives: early taps do nothing.
                if (user == null){
                    return;
                }
                if (user.getTimeCount() > 0) {
                    // 整数除法：兑换比例按整百取整
                    float exratio = user.getExchageratio() / 100;
                    int extime = (int) (user.getTimeCount() / exratio);
                    dialogView.setTitle(getString(R.string.dialog_tip));
                    dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                        @Override
                        public void sureClick() {
                            // The exchange only happens after the user confirms. On success,
                            // the exchange request reloads the user and refreshes the amounts.
                            getDataExTime();
                        }
                    });
                    // The three values are the current time balance, the units that buy extime
                    // (999 in the example above, since extime is rounded down), and extime / 100
                    // as cash (3.33).
                    dialogView.setContent(StringUtils.formatString(R.string.str_amount_time_duihuan,
                            user.getTimeCount(), (int) (exratio * extime), df.format((float) extime / (float) 100)));
                    dialogView.setContentColor(getResources().getColor(R.color.black));
                    dialogView.show();
                } else {
                    Toast.makeText(mContext, getString(R.string.str_amount_time_duihuan_none), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 微信分享到朋友圈
     */
    private void sharFriend() {
        // Sends umImage to WeChat Moments through Umeng. The outcome arrives later through
        // WXEntryActivity and wxShareListener, not here.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .share();
    }

    /**
     * 现金提现提现明细
     */
    @OnClick(R.id.tv_income_amount_cash_withdraw)
    public void tv_income_amount_cash_withdraw() {
        Intent intent = new Intent(mContext, WithdrawDetailActivity.class);
        intent.putExtra("type", Cash.CASH);
        startActivity(intent);
    }

    /**
     * 分成收入提现明细
     */
    @OnClick(R.id.tv_income_amount_commission_withdraw)
    public void tv_income_amount_commission_withdraw() {
        Intent intent = new Intent(mContext, WithdrawDetailActivity.class);
        intent.putExtra("type", Cash.COMMISSION);
        startActivity(intent);
    }

    /**
     * 点击分享赚现金
     */
    @OnClick(R.id.tv_income_amount_share)
    public void sharcash() {
        // umImage stays null until the share link arrives. If so, the request is sent again and
        // the user has to tap once more after it arrives.
        if (umImage != null) {
            sharFriend();
        } else {
            Toast.makeText(mContext, getString(R.string.str_amount_share_link), Toast.LENGTH_SHORT).show();
            loadview.show();
            getDataForPromotion();
        }
    }

    @Override
    public void onSuccess(RequestInfo info, Object obj) {
        // Every reply closes the spinner, even when it was not shown.
        loadview.dismiss();
        BaseResponse base = (BaseResponse) obj;
        // User info loads the user and the exchange trades in reading time. Both replies carry
        // "user" and refresh the three amounts.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_EXTIME || info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            if (info.getRequestCode() == RequestCode.REQUEST_CODE_EXTIME) {
                EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));//更新个人中心
                Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO)
                loadService.showSuccess();
            // Reply data must contain "user". Only an exchange shows the message, only user info clears
            // the loading page.
            user = JsonTools.parseModel(base.getData().get("user").toString(), User.class);
            // The three labels use the User's own string formats; the tip under the time amount
            // shows the exchange ratio.
            tvCash.setText(user.getCashAmountForStr());
            tvTime.setText(user.getTimeCountForstr());
            tvCommission.setText(user.getCommissionForStr());
            tvTimeDesc.setText(StringUtils.formatString(R.string.str_amount_time_tip, user.getExchageratio()));
        }
        if (info.getRequestCode() == RequestCode.REQUEST_SHARE_LINK) {//获取推广二维码
            // Both values are read as strings from promotionCode and passed with the background
            // mipmap to ShareUtils.getImg, which returns the share bitmap.
            String code = base.getData().getAsJsonObject("promotionCode").get("androidPromotionCode").getAsString();
            String money = base.getData().getAsJsonObject("promotionCode").get("totalIncome").getAsString();
            bitmapQr = ShareUtils.getImg(mContext, code, money, R.mipmap.bg_share_with_image_money);
            umImage = ShareUtils.thumbImg(this, bitmapQr);
            // The listener is registered only once a share image exists, so share results are
            // reported only after a share could have been sent.
            WXEntryActivity.setShareListener(this);//微信分享回调
        }
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {//分享成功
            Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(RequestInfo info, Object obj) {
        // Any failed request closes the spinner. Only user info switches the page to its error
        // state, because it owns the page content.
        loadview.dismiss();
        BaseResponse base = (BaseResponse) obj;
        Toast.makeText(mContext, base.getMessage(), Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO)
            loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String message) {
        // An invalid token only closes the spinner and shows the message. Unlike onFailure, it
        // leaves the page state as it is.
        loadview.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String message) {
        // Handled like onFailure, except the message comes in directly instead of inside a
        // BaseResponse.
        loadview.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO)
            loadService.showCallback(ErrorCallback.class);
    }

    @Override
    public void onTimeOut(RequestInfo info, String message) {
        loadview.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        // A user-info timeout shows the timeout page, whose retry calls onReload.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO)
            loadService.showCallback(TimeoutCallback.class);
    }

    public void getData() {
        // No parameters are sent. The reply fills the amounts and ends the loading page.
        HashMap<String, String> params = new HashMap<>();
        // onSuccess and the failure callbacks branch on it.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, params, this);
    }

    /**
     * 阅读时长兑换金额
     */
    public void getDataExTime() {
        HashMap<String, String> params = new HashMap<>();
        // No amount is sent with the exchange. The reply carries the updated user, which onSuccess
        // shows.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_EXTIME), Apis.BOOK_EXCHANGETIME, params, this);
    }

    /**
     * 获取推广二维码
     */
    public void getDataForPromotion() {
        HashMap<String, String> params = new HashMap<>();
        // Called at start, and again from sharcash while umImage is null. Each success rebuilds
        // bitmapQr and umImage.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_SHARE_LINK), Apis.USER_PROMOTION_CODE, params, this);
    }

    /**
     * 上报微信分享结果
     */
    public void getDataForShareSucce(boolean success) {
        HashMap<String, String> params = new HashMap<>();
        // The server replies with a message that is shown as a toast.
        params.put("isSuccess", String.valueOf(success));
        // String.valueOf turns the flag into "true" or "false".
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_SHARE_SUCCESS, params, this);
    }

    @Override
    public void onReload(View v) {
        // A retry from the LoadSir error or timeout page repeats only the user-info request.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Reloads the user after any returned activity, including WithdrawActivity, so the amounts
       // reflect a withdrawal.
       getData();
        // Passes every result on to Umeng's share API as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void wxShareListener(boolean success) {//微信分享回调
        // Called by WXEntryActivity after a share; the outcome is reported to the server.
        getDataForShareSucce(success);
    }
}
