/*
 * Drives the "mine" profile screen. It shows the login state stored by AppSpUtils, a badge with
 * the customer-service unread count, and entries that open other activities. init() registers the
 * fragment with EventBus and with the Unicorn unread-count listener, and onDestroy() removes both
 * registrations. Login, logout and rename events rerun initData() to redraw the header. The update
 * entry shows a loading dialog and sends a version request with this fragment as the
 * HttpCallbackListener; each of the five callbacks closes that dialog.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.BindAlipayActivity;
import com.tg.bookreader.activity.BookcacheActivity;
import com.tg.bookreader.activity.FeedbackActivity;
import com.tg.bookreader.activity.InvitaitonCodeActivity;
import com.tg.bookreader.activity.KefuActivity;
import com.tg.bookreader.activity.LoginActivity;
import com.tg.bookreader.activity.RecentlyReadActivity;
import com.tg.bookreader.activity.SettingActivity;
import com.tg.bookreader.activity.UserUpdateActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.CircleImageView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Version;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.CommonUtil;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.StringUtils;
import com.tg.bookreader.util.UpdateManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class BookMineFragment extends BaseFragment implements HttpCallbackListener {
    private Context mContext;
    /**
     * Created in initView(). The unread listener writes to it, so it must exist before the
     * listener is registered in init().
     */
    QBadgeView qBadgeView;
    private LoadView loadView;
    /**
     * Passed to AppSpUtils.isLogin only by actions that require a login (Alipay binding,
     * invitation code). initData() and login() pass null instead.
     */
    private LoginView loginView;
    @BindView(R.id.tv_bookmine_edit)
    TextView tvEdit;
    @BindView(R.id.mine_login)
    TextView tvLogin;
    @BindView(R.id.mine_login_iv)
    CircleImageView ivPhoto;
    @BindView(R.id.tv_bookmine_versionname)
    TextView tvVersionName;
    @BindView(R.id.tv_mine_kefu_messagecount)
    TextView tvMessageCount;
    @BindView(R.id.llyt_mine_recentlyread)
    LinearLayout llyt_mine_recentlyread;
    @BindView(R.id.llyt_mine_bookcache)
    LinearLayout llyt_mine_bookcache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookmine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        this.mContext=getActivity();
        // EventBus rejects registering the same subscriber twice, so this registration is paired
        // with the unregister in onDestroy().
        EventBus.getDefault().register(this);
        initView();
        initData();
        // Runs after initView() so that qBadgeView is non-null before the first unread-count
        // callback can arrive.
        addUnreadCountChangeListener(true);
    }

    private void initView() {
        loadView=new LoadView(mContext);
        loginView=new LoginView();
        tvVersionName.setText(StringUtils.formatString(R.string.str_mine_version, CommonUtil.getVersion(mContext)));
        qBadgeView = new QBadgeView(mContext);
        qBadgeView.bindTarget(tvMessageCount);

    }

    private void initData() {
        if (AppSpUtils.isLogin(null,getFragmentManager(),TAG)){
            tvEdit.setVisibility(View.VISIBLE);
            tvLogin.setText(AppSpUtils.getUser().getUser_name());
            DisplayImageUtil.displayImageDefault(ivPhoto,AppSpUtils.getUser().getAvatar(), R.mipmap.icon_photo);
        }else{
            tvEdit.setVisibility(View.GONE);
            tvLogin.setText(getString(R.string.str_mine_login_none));
            // The logged-out branch still reads the stored user's avatar. Only the fallback image
            // differs from the logged-in branch.
            DisplayImageUtil.displayImageDefault(ivPhoto,AppSpUtils.getUser().getAvatar(), R.mipmap.icon_login_photo);
        }

    }

    /**
     * A positive count un-hides the badge and shows the number; for example, 3 shows "3". A count
     * of zero or below hides the badge.
     */
    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {

        @Override
        public void onUnreadCountChange(int count) {
            if (count > 0) {
                qBadgeView.hide(false);
                qBadgeView.setBadgeNumber(count);
            } else {
                qBadgeView.hide(true);
            }
        }

    };
    @Override
    protected void loadData() {
    }

    @Override
    public void onReload(View v) {

    }

    @OnClick({R.id.llyt_mine_recentlyread})
    public void goRecentlyread(){
        startActivity(new Intent(mContext, RecentlyReadActivity.class));
    }


    @OnClick({R.id.llyt_mine_bookcache})
    public void goBookcache(){
        startActivity(new Intent(mContext, BookcacheActivity.class));
    }
    @OnClick({R.id.mine_login,R.id.mine_login_iv})
    public void login(){
        // Opens the login screen only when no user is logged in. Tapping the header while logged
        // in does nothing.
        if (!AppSpUtils.isLogin(null,getFragmentManager(),TAG)){
            Intent intent = new Intent(mContext,LoginActivity.class);
            startActivity(intent);
        }
    }



    @OnClick({R.id.llyt_mine_bindalipay})
    public void bindalipay(){
        if (AppSpUtils.isLogin(loginView,getFragmentManager(),TAG)){
            startActivity(new Intent(mContext, BindAlipayActivity.class));
        }
    }

    @OnClick({R.id.llyt_mine_setting})
    public void goSetting() {
        startActivity(new Intent(mContext,SettingActivity.class));
    }

    @OnClick(R.id.llyt_mine_kefu)
    public void kefu(){
        toKefu800();
    }

    private void toKefu800(){
        startActivity(new Intent(mContext,KefuActivity.class));
    }
    /**
     * Opens the Unicorn chat only when the service reports itself available; otherwise the call
     * returns without any feedback.
     */
    private void toKefuChat(){
        ConsultSource source = new ConsultSource(Constant.WEB_URL, getResources().getString(R.string.app_name), null);
        if(Unicorn.isServiceAvailable()) {
            Unicorn.openServiceActivity(getActivity(), getResources().getString(R.string.str_mine_kefu_title), source);
        }

    }

    /**
     * Passing true registers the shared listener and false removes it; init() and onDestroy() use
     * the two values as a pair.
     */
    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }
    @OnClick(R.id.tv_mine_update)
    public void updata(){
        // Every callback dismisses loadView, so the dialog closes whatever the outcome of the
        // request.
        loadView.show();
        getData();
    }

    public void getData() {
        HashMap<String,String> param =new HashMap<>();
        // The request carries only the installed version name. The response tells the fragment
        // whether an update exists.
        param.put("version",CommonUtil.getVersion(mContext));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_VERSIONUPDATE), Apis.BOOK_UPDATE,param,this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent messageEvent){
        // A switch on a null String throws, so message must be non-null. All three events rerun
        // initData to redraw login state; other messages are ignored.
        String message = messageEvent.getMessgae();
        // A switch on a null String throws, so message must be non-null. All three events rerun
        // initData to redraw login state; other messages are ignored.
        switch (message){
            case MessageTag.LOGIN_SUCCESS:
                initData();
                break;
            case MessageTag.USER_EXIT:
                initData();
                break;
            case MessageTag.UPDATE_USER_NAME:
                initData();
                break;
        }
    }
    @OnClick(R.id.tv_bookmine_edit)
    public void edit(){
        startActivity(new Intent(mContext, UserUpdateActivity.class));
    }


    @OnClick({R.id.llyt_mine_feedback})
    public void feedback(){
        startActivity(new Intent(mContext, FeedbackActivity.class));
    }

    @OnClick(R.id.llyt_mine_inviation_code)
    public void share(){
        if(AppSpUtils.isLogin(loginView,getFragmentManager(),TAG)){
            startActivity(new Intent(mContext, InvitaitonCodeActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering both listeners here stops EventBus and Unicorn from calling into a
        // destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        addUnreadCountChangeListener(false);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        BaseResponse response=(BaseResponse)data;
        // Only the version-update request code is handled. The "updateAndroidInfo" entry of the
        // response data is turned into a Version through its string form, and UpdateManager then
        // shows the dialog.
        if (requestInfo.getRequestCode()==RequestCode.REQUEST_CODE_VERSIONUPDATE){
           Version version= JsonTools.parseModel(response.getData().get("updateAndroidInfo").toString(),Version.class);
            UpdateManager.getInstatce(mContext).showUpdateDialog(version);
        }

    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object data) {
        loadView.dismiss();
        // For a failure, data is expected to be a BaseResponse, and its server message is shown as
        // a toast.
        BaseResponse response=(BaseResponse)data;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String error) {
        // Token-invalid, error and timeout all take the same path: close the dialog and toast the
        // error text.
        loadView.dismiss();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }
}
