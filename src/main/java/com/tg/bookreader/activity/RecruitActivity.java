/*
 * Runs the invite screen. When the user is logged in, it requests the user's promotion data, then
 * shows the invite count and prepares a share bitmap, a share image and a share link. Four share
 * entries inside the included share view route through onClick. Each entry is gated by
 * AppSpUtils.isLogin, and if the value it needs is not ready yet, it shows a loading dialog and
 * requests the data again; every request callback dismisses that dialog. A login result retries
 * the request through onActivityResult, which send() also reaches, and onDestroy recycles the
 * bitmap and posts an UPDATE_STATUS event.
 */
package com.tg.bookreader.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.interfaces.WxLoginStatus;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.ShareUtils;
import com.tg.bookreader.util.StringUtils;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RecruitActivity extends BaseActivity implements View.OnClickListener, UMShareListener, HttpCallbackListener, WxLoginStatus {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.tv_recruit_count)
    TextView tvRecruitCount;

    @BindView(R.id.view_recruit_share)
    View viewShare;


    private Context mContext;
    private LoadView loadView;
    /**
     * Built by ShareUtils.getImg in onSuccess, shown by the QR entry and recycled in onDestroy.
     */
    private Bitmap bitmapQr;
    /**
     * Derived from bitmapQr; whether it is null decides if the two social entries share now or
     * refetch.
     */
    private UMImage image;
    /**
     * All three come from the promotionCode object in onSuccess and stay null until the first
     * successful response; the link entry checks sharelink.
     */
    private String sharelink, totalIncome, subordCount;
    private LoginView loginView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.title_recruit));
        loadView = new LoadView(mContext);
        // LoginView is created only once, and this activity is registered as its WxLoginStatus,
        // whose send() override re-runs initData.
        if (loginView == null) {
            loginView = new LoginView();
        }
        loginView.setWxLoginStatus(this);
        // The share entries sit inside the included viewShare, so they are looked up there and
        // handled by onClick instead of by @OnClick bindings.
        viewShare.findViewById(R.id.llyt_share_wechat).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_friend).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_qr).setOnClickListener(this);
        viewShare.findViewById(R.id.llyt_share_link).setOnClickListener(this);

    }

    private void initData() {
        // The startup request goes out only when isLogin returns true; otherwise nothing is
        // fetched until a login result or a share click triggers it.
        if (AppSpUtils.isLogin(null, fragmentManager, TAG)) {
            getData();
        }

    }

    @OnClick(R.id.common_head_left)
    @Override
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if onSuccess created it and it is not already recycled;
        // nulling the field stops later use of the recycled pixels.
        if (bitmapQr != null && !bitmapQr.isRecycled()) {
            bitmapQr.recycle();
            bitmapQr = null;
            System.gc();
        }
        //更新数据
        EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_STATUS, BookTask.FOUR.getType()));
    }

    /**
     * Passes a fresh User, with no fields set here, as the "data" extra.
     */
    @OnClick(R.id.tv_look_disciple)
    public void lookdisciple() {
        if (AppSpUtils.isLogin(loginView, fragmentManager, TAG)) {
            Intent intent = new Intent(mContext, ApprenticeTriActivity.class);
            User user = new User();
            intent.putExtra("data", user);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // ignore rapid repeated clicks
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Each branch follows the same pattern: act if its value exists, otherwise show a toast
        // saying the link is being fetched, show loadView and call getData. onSuccess only stores
        // the values, so the user has to click again once they arrive.
        switch (view.getId()) {
            case R.id.llyt_share_wechat: //微信好友
                if (AppSpUtils.isLogin(loginView, fragmentManager, TAG)) {
                    if (image != null) {
                        sharWx();
                    } else {
                        Toast.makeText(mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        loadView.show();
                        getData();
                    }
                }
                break;
            case R.id.llyt_share_friend: //朋友圈
                if (AppSpUtils.isLogin(loginView, fragmentManager, TAG)) {
                    if (image != null) {
                        sharFriend();
                    } else {
                        Toast.makeText(mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        loadView.show();
                        getData();
                    }
                }
                break;
            case R.id.llyt_share_qr: // 查看二维码
                if (AppSpUtils.isLogin(loginView, fragmentManager, TAG)) {
                    // The bitmap is shown in a plain AlertDialog whose window background is
                    // transparent, so only the image is visible.
                    if (bitmapQr != null) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageBitmap(bitmapQr);
                        AlertDialog dialog = new AlertDialog.Builder(this).create();
                        dialog.setView(imageView);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.show();
                    } else {
                        Toast.makeText(mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        loadView.show();
                        getData();
                    }
                }
                break;

            case R.id.llyt_share_link:
                if (AppSpUtils.isLogin(loginView, fragmentManager, TAG)) {
                    if (sharelink != null) {
                        // Copies the stored link through StringUtils.copy, then shows a toast
                        // saying the link was copied.
                        StringUtils.copy(sharelink, mContext);
                        Toast.makeText(mContext, "链接已复制", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "正在获取分享链接", Toast.LENGTH_SHORT).show();
                        loadView.show();
                        getData();
                    }

                }
                break;
        }
    }


    /**
     * 获得数据
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<String, String>();
        // The share-link request code tags this call; onSuccess does not check it.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_SHARE_LINK), Apis.USER_PROMOTION_CODE, map, this);
    }

    private void sharWx() {
        // Both share methods send the same image and report back to this activity's
        // UMShareListener methods, which are all empty.
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                .setCallback(this).share();
    }

    private void sharFriend() {
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                .setCallback(this).share();
    }


    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        // Dismissed on every response, even the startup request from initData, which never showed
        // the dialog.
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) data;

        // Each value is read as a string from data.promotionCode, so the response has to carry all
        // three members for parsing to succeed.
        sharelink = baseResponse.getData().getAsJsonObject("promotionCode").get("androidPromotionCode").getAsString();
        totalIncome = baseResponse.getData().getAsJsonObject("promotionCode").get("totalIncome").getAsString();
        subordCount = baseResponse.getData().getAsJsonObject("promotionCode").get("subordCount").getAsString();
        tvRecruitCount.setText(subordCount);
        // The share bitmap combines sharelink and totalIncome with the bg_share_with_image_money
        // background; the thumbnail image is built from that bitmap, so this step must come first.
        bitmapQr = ShareUtils.getImg(mContext, sharelink, totalIncome, R.mipmap.bg_share_with_image_money);
        image = ShareUtils.thumbImg(this, bitmapQr);
    }

    /**
     * The four non-success callbacks only close the loading dialog, keeping any earlier values so
     * a later click can retry.
     */
    @Override
    public void onFailure(RequestInfo requestInfo, Object errorResponse) {
        loadView.dismiss();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String errorCode) {
        loadView.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 请求登录
        if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {
            // Re-runs initData, which fetches the promotion data only if isLogin now returns true.
            initData();
        }
        // Every result, whatever its request code, is forwarded to UMShareAPI after the login
        // check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The share callbacks do nothing, so start, success, error and cancel all leave the screen
     * unchanged.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    public void send() {
        // Reuses the login branch of onActivityResult by passing the same request and result codes
        // with no intent; that call also forwards those codes to UMShareAPI.
        onActivityResult(Constant.TOLOGIN_REQUEST, Constant.FROMLOGIN_RESULT, null);
    }
}
