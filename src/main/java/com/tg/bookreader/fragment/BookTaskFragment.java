/*
 * Runs the task tab: a header with the user's profile, earnings figures, a sign-in block and a
 * scrolling withdrawal ticker sits above an expandable task list. Pull-to-refresh calls initData,
 * which sends several HTTP requests through HttpHelper, each tagged with a RequestCode. The
 * replies come back to this fragment's callback methods, which branch on that code to fill the
 * header. EventBus messages for login, logout, data updates and task taps re-send those requests
 * or open other screens. A Timer ticks every five seconds to slide the ticker text up, and
 * onAnimationEnd moves to the next entry and slides it in; onDestroyView stops the timer and the
 * EventBus subscription.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.AmountActivity;
import com.tg.bookreader.activity.BindPhoneActivity;
import com.tg.bookreader.activity.BookCheckinActivity;
import com.tg.bookreader.activity.HelperActivity;
import com.tg.bookreader.activity.PlaygameMakeMoney;
import com.tg.bookreader.activity.RecruitActivity;
import com.tg.bookreader.activity.RewardDetailsActivity;
import com.tg.bookreader.activity.UserUpdateActivity;
import com.tg.bookreader.activity.WithdrawRankActivity;
import com.tg.bookreader.adapter.ExpandableAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.CircleImageView;
import com.tg.bookreader.customview.dialog.GoldView;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.customview.dialog.LoginView;
import com.tg.bookreader.customview.dialog.TrioView;
import com.tg.bookreader.customview.dialog.TrioViewMoney;
import com.tg.bookreader.domain.BookTask;
import com.tg.bookreader.domain.RewardType;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.jpush.JpushUtils;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.BonusAmount;
import com.tg.bookreader.model.bean.Reward;
import com.tg.bookreader.model.bean.SignBouns;
import com.tg.bookreader.model.bean.SignUser;
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.model.bean.Withdraw;
import com.tg.bookreader.model.bean.dbmodel.ActivityStatus;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.DisplayUtils;
import com.tg.bookreader.util.MacUtils;
import com.tg.bookreader.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for HTTP replies, clicks, group clicks and expands, ticker animations
 * and pull-to-refresh, so all of these callbacks share the fields below.
 */
public class BookTaskFragment extends BaseFragment implements HttpCallbackListener, View.OnClickListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener, Animation.AnimationListener, OnRefreshListener {

    /**
     * Header view inflated in initView and added to the list; every header widget is looked up
     * from it, so it must exist before initRollText and initExlistview run.
     */
    private View view;
    @BindView(R.id.exlv_booktask)
    ExpandableListView exlv_booktask;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ExpandableAdapter mAdapter;

    private TextView tvAuto, tvName, tvCode, tvCheckon, tvGold, tvSchedule, tvAddtime, tvTime, tvCash, tvCommission;
    private LinearLayout llytCash, llytWxyzxj;
    /**
     * Ticker entries, replaced as a whole by each scroll-list reply; it starts empty, so the timer
     * posts nothing until a reply fills it.
     */
    private List<Withdraw> data = new ArrayList<>();
    /**
     * Index into data of the entry the ticker shows; onAnimationEnd advances it with wrap-around,
     * and a fresh non-empty list resets it to 0.
     */
    private int positon = 0;

    private Context mContext;

    private Animation transupAnimationUp, transupAnimationDown, alphaAnimationUp, alphaAnimationDown;
    private AnimationSet animationSetUp, animationSetDown;
    private LoginView loginView;
    private TrioView trioView;
    /**
     * Timer runs its task on its own background thread, so it only posts updateText to handler,
     * which then touches the views on the thread that built handler in initRollText.
     */
    private Timer tmr;
    private Handler handler;
    private CircleImageView ivPhoto;
    /**
     * Posted by the timer; it starts only the upward slide, and the slide's end callback swaps the
     * text and starts the downward slide.
     */
    private Runnable updateText = new Runnable() {
        @Override
        public void run() {
            tvAuto.startAnimation(animationSetUp);
        }
    };
    private ProgressBar mProgressBar;
    /**
     * False when the fragment is built and changed only in onHiddenChanged; it gates both the
     * ticker and the immediate gold dialog.
     */
    private boolean isShow = false;
    private GoldView goldView;
    private TrioViewMoney trioViewMoney;
    /**
     * Set when a dividend arrives while the fragment is hidden; the next onHiddenChanged(false)
     * clears it and shows goldView once.
     */
    private boolean needShow;
    /**
     * Shown on LOGIN_SUCCESS and dismissed by the user-info reply or by any failure callback.
     */
    private LoadView loadView;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering with EventBus here pairs with the unregister in onDestroyView.
        mContext = getActivity();
        EventBus.getDefault().register(this);
        initHead();
        initView();
        // Must follow initView, which looks up the earnings TextViews that hidCashUi writes.
        hidCashUi();
    }

    /**
     * Requests the ticker list and check-in gold for every user; the profile, earnings, status and
     * schedule requests go out only when logged in.
     */
    private void initData() {
        getDataForScro();
        getCheckinGold();

        // Called with null in place of loginView, unlike the click handlers, which pass loginView.
        boolean isLogin = AppSpUtils.isLogin(null, getFragmentManager(), TAG);
        if (isLogin) {
            getAllStatus("");
            showUserUi(AppSpUtils.getUser());
            getData();
            getCheckinSchedule();
        } else {
            // Logged-out path: clears stored activity statuses, redraws the list and resets the
            // profile, earnings and check-in blocks.
            LocalRepository.getInstance().deleteActivityStatus();
            mAdapter.notifyDataSetChanged();
            hideUserUi();
            hidCashUi();
            hidCheckUi();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Each dialog is created only when its field is still null, so a repeated initView reuses
        // the existing ones.
        if (trioView == null) {
            trioView = new TrioView(mContext);
        }
        if (loginView == null) {
            loginView = new LoginView();
        }
        if (goldView == null) {
            goldView = new GoldView(mContext);
        }
        if (loadView == null) {
            loadView = new LoadView(mContext);
        }
        if (trioViewMoney == null) {
            trioViewMoney = new TrioViewMoney(mContext);
        }
        // Inflated without a parent because the list adopts it as a header in initExlistview.
        view = getLayoutInflater().inflate(R.layout.view_head_booktask, null);
        view.findViewById(R.id.llyt_booktask_checkin).setOnClickListener(this);
        view.findViewById(R.id.llyt_booktask_cashout).setOnClickListener(this);
        view.findViewById(R.id.tv_booktask_helper).setOnClickListener(this);
        llytWxyzxj = view.findViewById(R.id.llyt_booktask_wyxzxj);
        llytWxyzxj.setOnClickListener(this);
        ivPhoto = view.findViewById(R.id.iv_head_booktask_photo);
        tvName = view.findViewById(R.id.tv_booktask_name);
        tvCode = view.findViewById(R.id.tv_booktask_code);
        llytCash = view.findViewById(R.id.view_head_booktask_ammout);

        // Photo, name and cash block are clickable too; onClick checks login before opening
        // anything.
        ivPhoto.setOnClickListener(this);
        tvName.setOnClickListener(this);
        llytCash.setOnClickListener(this);

        tvCheckon = view.findViewById(R.id.tv_booktask_checkin);
        tvCheckon.setOnClickListener(this);
        tvGold = view.findViewById(R.id.tv_booktask_gold);
        tvSchedule = view.findViewById(R.id.tv_booktask_schedule);
        mProgressBar = view.findViewById(R.id.progressbar_booktask_checkin);
        tvAddtime = view.findViewById(R.id.tv_booktask_checkin_addtime);
        tvTime = view.findViewById(R.id.view_head_booktask_time_tv);
        tvCash = view.findViewById(R.id.view_head_booktask_cash_tv);
        tvCommission = view.findViewById(R.id.view_head_booktask_commission_tv);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        // initAnimation must run before initRollText, because the first timer tick can post
        // updateText, which starts animationSetUp.
        initAnimation();
        initRollText();
        initExlistview();
    }

    private void initExlistview() {
        // Header and footer are added before setAdapter, which older ListView versions require.
        exlv_booktask.addHeaderView(view);

        // 列表底部留白
        TextView textView = new TextView(mContext);
        // Blank 5dp footer view.
        textView.setHeight(DisplayUtils.dp2px(mContext, 5));
        exlv_booktask.addFooterView(textView);

        mAdapter = new ExpandableAdapter(mContext);
        exlv_booktask.setAdapter(mAdapter);
        exlv_booktask.setOnGroupClickListener(this);
        exlv_booktask.setOnGroupExpandListener(this);
        exlv_booktask.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Returning false leaves child clicks unconsumed.
                return false;
            }
        });

    }

    /**
     * Runs on the main thread; the event's object means something different for each tag, such as
     * a user id, a callIndex, a number or a BookTask.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent event) {
        String message = event.getMessgae();
        Object object = event.getObject();

        switch (message) {

            case MessageTag.USER_EXIT:
                // Logout resets the same blocks as initData's logged-out branch and also ends the
                // analytics profile.
                MobclickAgent.onProfileSignOff();
                LocalRepository.getInstance().deleteActivityStatus();
                mAdapter.notifyDataSetChanged();
                hideUserUi();
                hidCashUi();
                hidCheckUi();

                break;

            case MessageTag.LOGIN_SUCCESS:
                // Stays visible until the user-info reply or a failure callback dismisses it.
                loadView.show();
                User user = AppSpUtils.getUser();

                // The event object's string form serves as the analytics profile id, paired with
                // the stored user's invite code.
                MobclickAgent.onProfileSignIn(object.toString(), user.getInviteCode());
                JpushUtils.bindJpush();

                // Sends the same requests as initData's logged-in branch.
                getAllStatus("");
                showUserUi(user);
                getData();
                getCheckinSchedule();

                break;

            case MessageTag.UPDATE_USER_DATA:

                if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
                    getData();
                }

                break;

            case MessageTag.UPDATE_CHECKIN_DATA:
                if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
                    getCheckinSchedule();

                }
                break;

            case MessageTag.UPDATE_GOLE:
                getCheckinGold();
                break;

            case MessageTag.UPDATE_STATUS:
                if (AppSpUtils.isLogin(null, getFragmentManager(), TAG)) {
                    // Passes the event's object as callIndex, where initData passes an empty
                    // string.
                    getAllStatus(object.toString());
                }
                break;

            case MessageTag.PLAYGAME:

                // The object is parsed as an int, so a non-numeric value throws
                // NumberFormatException; 1 shows the entry and any other number hides it.
                if (Integer.parseInt(object.toString()) == 1) {
                    llytWxyzxj.setVisibility(View.VISIBLE);
                } else {
                    llytWxyzxj.setVisibility(View.GONE);
                }

                break;

            case MessageTag.TRIO_HONGBAO_DISSMISS:

                if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    // Only a logged-in user gets trioViewMoney.
                    trioViewMoney.show();
                }

                break;

            case MessageTag.TASK_EVENT:
                // The object is cast to BookTask; constants not handled below do nothing.
                BookTask bookTask = (BookTask) object;

                if (bookTask == BookTask.THREE) {

                    if (!isFinished(bookTask)) {
                        trioView.show();
                    }

                } else if (bookTask == BookTask.FOUR || bookTask == BookTask.TEN) {

                    if (!isFinished(bookTask)) {
                        startActivity(new Intent(mContext, RecruitActivity.class));
                    }

                } else if (bookTask == BookTask.SIX) {

                    // For SIX and ELEVEN the login check comes first, so a logged-out tap asks for
                    // login instead of showing the finished toast.
                    if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                        if (!isFinished(bookTask)) {
                            startActivity(new Intent(mContext, BindPhoneActivity.class));
                        }
                    }

                } else if (bookTask == BookTask.NINE) {
                    // NINE has no finished check; it only asks another subscriber to switch to the
                    // book city.
                    EventBus.getDefault().post(new MessageEvent(MessageTag.TO_BOOKCITY));
                } else if (bookTask == BookTask.ELEVEN) {

                    if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {

                        if (!isFinished(bookTask)) {
                            startActivity(new Intent(mContext, AmountActivity.class));
                        }

                    }
                }

                break;
        }
    }

    /**
     * Shows the finished toast and returns the task's flag; callers go on only when it returns
     * false.
     */
    private boolean isFinished(BookTask bookTask) {
        if (bookTask.isFinish()) {
            Toast.makeText(mContext, getString(R.string.str_booktask_taskstatus_finish), Toast.LENGTH_SHORT).show();
        }
        return bookTask.isFinish();
    }

    /**
     * 隐藏签到数据
     */
    private void hidCheckUi() {
        // Resets progress to 0 and sets the label back to str_checkin, the text onClick compares
        // against before allowing a check-in.
        tvSchedule.setText(StringUtils.formatString(R.string.str_checkin_jindu, "0"));
        mProgressBar.setProgress(0);
        tvAddtime.setText(getString(R.string.str_checkin_tip));
        tvCheckon.setText(getString(R.string.str_checkin));
        tvCheckon.setSelected(false);
    }

    /**
     * 显示收益ui
     */
    private void showCashUi(User user) {
        // Fills the earnings row from the fetched user's formatted time, cash and commission
        // strings.
        tvTime.setText(user.getTimeCountForstr());
        tvCash.setText(user.getCashAmountForStr());
        tvCommission.setText(user.getCommissionForStr());
    }

    /**
     * 影藏收益ui
     */
    private void hidCashUi() {
        // Fixed figures shown at init and after logout until a user-info reply replaces them.
        tvTime.setText("9999");
        tvCash.setText("30");
        tvCommission.setText("50");
    }

    /**
     * 显示用户ui
     */
    private void showUserUi(User user) {
        tvName.setText(user.getUser_name());
        DisplayImageUtil.displayImageDefault(ivPhoto, user.getAvatar(), R.mipmap.icon_photo);
        // Shows the user's name, avatar (with a fallback image) and invite code in the formatted
        // code string.
        tvCode.setText(StringUtils.formatString(R.string.str_booktask_code, user.getInviteCode()));
    }

    /**
     * 隐藏用户ui
     */
    private void hideUserUi() {
        tvName.setText(getString(R.string.str_booktask_login_status_none));
        tvCode.setText(StringUtils.formatString(R.string.str_booktask_code, "暂无"));
        // An empty URL paired with the login placeholder image.
        DisplayImageUtil.displayImageDefault(ivPhoto, "", R.mipmap.icon_login_photo);
    }

    /**
     * 初始化跑字
     */
    private void initRollText() {
        tvAuto = view.findViewById(R.id.tv_autotext);
        // The task starts at once and repeats every 5000 ms; each tick posts only when isShow is
        // true and data is not empty.
        tmr = new Timer();
        handler = new Handler();
        tmr.schedule(new TimerTask() {
            public void run() {
                if (isShow && data != null && data.size() > 0) {
                    handler.post(updateText);
                }
            }
        }, 0, 5 * 1000);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {

        // -----------------------------------------------------动画-------------------------

        if (animationSetUp == null) {
            // 透明度渐变动画
            alphaAnimationUp = new AlphaAnimation(1.0f, 0.3f);
            alphaAnimationUp.setDuration(500L);

            // 控制View位置变化动画
            transupAnimationUp = new TranslateAnimation(0f, 0f, 0f, -getResources().getDimension(R.dimen.textsize_catalog) - 10);
            transupAnimationUp.setDuration(500L);

            // Passing true makes the set share one interpolator; only the translate animation is
            // added to it.
            animationSetUp = new AnimationSet(true);
            animationSetUp.addAnimation(transupAnimationUp);

            // Both sets report to this fragment, and onAnimationEnd tells them apart by identity.
            animationSetUp.setAnimationListener(this);
        }
        // -----------------------------------------------------动画-------------------------

        if (animationSetDown == null) {
            // 透明度渐变动画
            alphaAnimationDown = new AlphaAnimation(0.3f, 1.0f);
            alphaAnimationDown.setDuration(500L);

            // 控制View位置变化动画
            transupAnimationDown = new TranslateAnimation(0f, 0f, getResources().getDimension(R.dimen.textsize_catalog) + 10, 0f);
            transupAnimationDown.setDuration(500L);

            animationSetDown = new AnimationSet(true);
            animationSetDown.addAnimation(transupAnimationDown);

            animationSetDown.setAnimationListener(this);
        }

    }

    /**
     * 初始化头部
     */
    private void initHead() {
        tv_title.setText(getString(R.string.title_booktask));
        // This page is a tab, so the back button in the shared header is hidden.
        rlytBack.setVisibility(View.GONE);
        loadService.showSuccess();
    }

    @Override
    protected void loadData() {
        // autoRefresh starts the refresh, whose listener is this fragment's onRefresh, which runs
        // initData.
        refreshLayout.autoRefresh();
        // 是否登录
        boolean isLogin = AppSpUtils.isLogin(null, null, null);
        if (!isLogin) {

            // The first time a logged-out user loads the tab, trioView is shown and the flag is
            // stored as true; after that this method never shows it again.
            boolean isTrio = AppSpUtils.getBoolValue(Constant.isTrio);

            if (!isTrio) {
                trioView.show();
                AppSpUtils.setValue(Constant.isTrio, true);
            } else {
                AppSpUtils.setValue(Constant.isTrio, true);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 不在最前端界面显示
            isShow = false;
        } else {
            // 重新显示到最前端中
            isShow = true;

            if (needShow) {
                needShow = false;
                goldView.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus, cancels the timer so no more ticks run, and removes any
        // posted updateText so it cannot touch the views after they are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (tmr != null) {
            tmr.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(updateText);
        }

    }

    @Override
    public void onGroupExpand(int groupPosition) {
        for (int i = 0; i < BookTask.values().length; i++) {
            if (i != groupPosition) {
                exlv_booktask.collapseGroup(i);
            }
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (BookTask.values()[groupPosition].isTitle()) {// 任务组标题不可点击
            return true;
        } else {// 二级列表正常打开
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_trio_logingetgold:
                loginView.show(getFragmentManager(), TAG);
                break;

            case R.id.llyt_booktask_checkin:// 签到
                startActivity(new Intent(mContext, BookCheckinActivity.class));
                break;

            case R.id.tv_booktask_helper:
                startActivity(new Intent(mContext, HelperActivity.class));
                break;

            case R.id.llyt_booktask_cashout:// 提币
                startActivity(new Intent(mContext, WithdrawRankActivity.class));
                break;

            case R.id.iv_head_booktask_photo:
                if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    startActivity(new Intent(mContext, UserUpdateActivity.class));
                }
                break;

            case R.id.tv_booktask_name:
                if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    startActivity(new Intent(mContext, UserUpdateActivity.class));
                }
                break;

            case R.id.view_head_booktask_ammout:
                if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    startActivity(new Intent(mContext, AmountActivity.class));
                }
                break;

            case R.id.tv_booktask_checkin:
                if (AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    // Checks in only while the label reads str_checkin; once a schedule reply
                    // marks the day signed, the tap does nothing.
                    if (tvCheckon.getText().toString().equals(getString(R.string.str_checkin))) {
                        getCheckin();
                    }
                }
                break;

            case R.id.llyt_booktask_wyxzxj:

                if (!AppSpUtils.isLogin(loginView, getFragmentManager(), TAG)) {
                    // return, not break, so nothing after the switch runs for a logged-out user.
                    return;
                }

                // Acts only when the adapter's map holds this entry; its link URL gets the token,
                // device id and device type appended as query parameters.
                if (mAdapter.getMap().containsKey("WYXZXJ")) {
                    try {
                        Intent intent = new Intent(mContext, PlaygameMakeMoney.class);
                        intent.putExtra("data", mAdapter.getMap().get("WYXZXJ").getLinkUrl() + "?token=" + AppSpUtils.getUser().getToken() + "&deviceid=" + MacUtils.getUniqueDeviceNum(mContext) + "&deviceType=android");
                        startActivity(intent);
                    } catch (Exception e) {
                        // Any exception while building or starting the intent ends in a generic
                        // toast instead of a crash.
                        Toast.makeText(mContext, "出现错误", Toast.LENGTH_SHORT).show();
                    }
                }

                break;

        }
    }

    /**
     * 获取所有活动状态
     */
    public void getAllStatus(String callIndex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("callIndex", callIndex);

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_ALL_STATUS), Apis.USER_ALLSTATUS, map, this);
    }

    /**
     * 获取用户信息
     */
    public void getData() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, map, this);
    }

    /**
     * 获取提币滚动数据
     */
    public void getDataForScro() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_SCROLL_LIST), Apis.USER_WITHDRAWSCRO, map, this);
    }

    /**
     * 签到
     */
    public void getCheckin() {
        HashMap<String, String> map = new HashMap<>();
        // Its reply opens reward details and then re-requests the schedule.
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN), Apis.USER_CHECKIN, map, this);
    }

    /**
     * 获取签到金额
     */
    public void getCheckinGold() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN_GOLD), Apis.USER_CHECKIN_GOLD, map, this);
    }

    /**
     * 获取签到进度
     */
    public void getCheckinSchedule() {
        HashMap<String, String> map = new HashMap<>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_USER_CHECKIN_SCHEDULE), Apis.USER_CHECKIN_SCHEDULE, map, this);
    }

    @Override
    public void onSuccess(RequestInfo request, Object response) {

        refreshLayout.finishRefresh();

        BaseResponse baseResponse = (BaseResponse) response;

        // The request-code checks are separate ifs, and each reply matches one of them.
        if (request.getRequestCode() == RequestCode.REQUEST_ALL_STATUS) {
            // Parses the activityList array and copies it into a new list before saving it.
            List<ActivityStatus> activityList = JsonTools.parseJsonArray(baseResponse.getData().get("activityList").toString(), ActivityStatus.class);
            List<ActivityStatus> activityStatuss = new ArrayList<>();
            activityStatuss.addAll(activityList);

            for (int i = 0; i < activityStatuss.size(); i++) {
                // trioView is shown for each unfinished entry whose callIndex equals
                // BookTask.THREE's type; every entry is saved locally, then the list redraws.
                if (activityStatuss.get(i).getCallIndex().equals(BookTask.THREE.getType()) && !activityStatuss.get(i).getIsFinish()) {
                    trioView.show();
                }

                LocalRepository.getInstance().saveActivityStatus(activityStatuss.get(i));
            }

            mAdapter.notifyDataSetChanged();

        }

        if (request.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            // Dismisses the loading dialog opened by LOGIN_SUCCESS.
            loadView.dismiss();
            User user = JsonTools.parseModel(baseResponse.getData().get("user").toString(), User.class);

            if (user != null) {
                // Copies the token from the stored user onto the parsed one before saving, so
                // saving the fresh record keeps the token.
                user.setToken(AppSpUtils.getUser().getToken());
                AppSpUtils.saveUser(user);
                showCashUi(user);
            }
        }

        if (request.getRequestCode() == RequestCode.REQUEST_SCROLL_LIST) {
            // The field is replaced wholesale. positon is reset only when the new list is
            // non-empty, so the index never points past a fresh list that the timer will animate;
            // an animation posted or running when the list empties ends without a new text.
            this.data = JsonTools.parseJsonArray((baseResponse.getData().get("userWithdrawScrollList")).toString(), Withdraw.class);

            if (this.data.size() > 0) {
                positon = 0;// 去第一个人
                tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank, this.data.get(positon).getUserName(), this.data.get(positon).getAmount()));
            }
        }

        if (request.getRequestCode() == RequestCode.REQUEST_USER_CHECKIN_GOLD) {
            BonusAmount bonusAmount = JsonTools.parseModel((baseResponse.getData().get("bonusAmount")).toString(), BonusAmount.class);
            // Shows the amount with a ¥ prefix.
            tvGold.setText("¥" + bonusAmount.getBonusAmount());
        }

        if (request.getRequestCode() == RequestCode.REQUEST_USER_CHECKIN) {
            SignBouns signBouns = JsonTools.parseModel((baseResponse.getData().get("signBouns")).toString(), SignBouns.class);

            // Wraps the bonus time as a CHECKIN reward and opens the details screen.
            toReWardActivity(new Reward(signBouns.getBonusTime(), RewardType.CHECKIN));

            // Re-fetches the schedule so the progress bar and button label reflect the new
            // check-in.
            getCheckinSchedule();
        }

        if (request.getRequestCode() == RequestCode.REQUEST_USER_CHECKIN_SCHEDULE) {
            SignUser user = JsonTools.parseModel((baseResponse.getData().get("userSignLog")).toString(), SignUser.class);
            tvSchedule.setText(StringUtils.formatString(R.string.str_checkin_jindu, user.getContinueCountForStr()));
            // The bar's progress is the number of consecutive sign-in days.
            mProgressBar.setProgress(user.getContinueCount());
            tvAddtime.setText(user.getBonusTime());

            // The selected state and label both follow isSign; onClick reads the label to decide
            // whether a check-in is allowed.
            if (!user.isSign()) {//未签到
                tvCheckon.setSelected(false);
                tvCheckon.setText(getString(R.string.str_checkin));
            } else {//已经签到
                tvCheckon.setSelected(true);
                tvCheckon.setText(getString(R.string.str_checkin_ed));
            }

            if (user.isDividend()) {// 有分红时显示金币弹窗，界面不可见时延后显示
                if (isShow) {
                    goldView.show();
                } else {
                    needShow = true;
                }

            }
        }

    }

    @Override
    public void onFailure(RequestInfo request, Object response) {

        loadView.dismiss();

        refreshLayout.finishRefresh();

        BaseResponse baseResponse = (BaseResponse) response;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo request, String error) {

        loadView.dismiss();

        refreshLayout.finishRefresh();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo request, String error) {

        loadView.dismiss();

        refreshLayout.finishRefresh();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo request, String error) {

        loadView.dismiss();

        refreshLayout.finishRefresh();
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    // 跳转奖励详情界面
    private void toReWardActivity(Reward reward) {
        // The Reward travels as the "data" extra, so Intent.putExtra requires it to be Parcelable
        // or Serializable.
        Intent intent = new Intent(mContext, RewardDetailsActivity.class);
        intent.putExtra("data", reward);
        startActivity(intent);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A refresh may have emptied the list while an animation was posted or running.
        if (data.isEmpty()) return;
        // When the downward slide ends, the text of the current entry is applied again.
        if (animation == animationSetDown) {
            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank, this.data.get(positon).getUserName(), this.data.get(positon).getAmount()));
        } else {

            // 上移动画结束后切换到下一条消息，再从下方移入
            if (positon + 1 < data.size()) {
                // Wrap-around example: with 3 entries and positon 2, 2 + 1 < 3 fails, so positon
                // becomes 0, entry 0's text is set and the downward slide starts.
                positon = positon + 1;
            } else {
                positon = 0;
            }

            tvAuto.setText(StringUtils.formatString(R.string.str_booktask_withdraw_rank, this.data.get(positon).getUserName(), this.data.get(positon).getAmount()));
            tvAuto.startAnimation(animationSetDown);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment for this tab.
        return R.layout.fragment_booktask;
    }

    @Override
    public int isLoading() {
        // Returns the expandable list's id to the base class through this hook.
        return R.id.exlv_booktask;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull or autoRefresh re-runs initData, which sends all of the tab's requests again.
        initData();
    }

    @Override
    public void onReload(View v) {

    }

}
