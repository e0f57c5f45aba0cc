/*
 * Top reading-menu bar with back, change-source, login and cache controls that slides in and out
 * from the top and posts an EventBus message for each tap. Construction inflates the layout
 * straight into this view, binds the views and runs initView. initView loads the slide animations,
 * sets login visibility, sizes a spacer to the status-bar height and applies the initial
 * background. open re-checks the stored user's token each time, and the cache button's label, set
 * through changeCacheStatus, decides whether a tap asks for caching.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.HeadPupView;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.interfaces.ChangeMenuColor;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.DisplayUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/*
    阅读界面  顶部的目录，换源，等菜单  的类
 */
public class ReadMenuHead extends LinearLayout  implements ChangeMenuColor {

    private Config config;/*  阅读相关配置  */
    boolean isShow=false;   //是否弹出
    private Context mContext;
    private Animation animationInTop;//上部菜单  弹出动画
    private Animation animationOutTop;//上部菜单  收回动画


    @BindView(R.id.llyt_dialog_book_head_login)
    LinearLayout llytLogin;

    @BindView(R.id.tv_dialog_book_head_changesour)
    TextView tvChangeSource;//换源

    @BindView(R.id.tv_dialog_book_head_login)
    TextView tvLogin;  //登录

    @BindView(R.id.tv_dialog_book_head_cache)
    TextView tvCache;  //缓存

    @BindView(R.id.iv_head_back)
    ImageView iv_head_back;

    HeadPupView dialogHead;




    public ReadMenuHead(Context context) {
        super(context);
    }

    public ReadMenuHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Passing this as the root attaches the inflated views directly, so binding right
        // afterwards finds them and the layout root keeps its layout_ attributes.
        LayoutInflater.from(context).inflate(R.layout.dialog_book_head,this);
        ButterKnife.bind(this);
        initView();
    }

    public ReadMenuHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.dialog_book_head,this);
        ButterKnife.bind(this);
        dialogHead = new HeadPupView(mContext);
        initView();
    }


    private void initView() {
        config = Config.getInstance();
       animationInTop = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bookread_top);
       animationOutTop= AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bookread_top);

       showOrGoneLogin();
        LinearLayout iv_head_invisible = findViewById(R.id.iv_head_invisible);//上面空白的一小块view
        // The spacer's LayoutParams are replaced entirely, so any size from XML is overridden with
        // full width and the status-bar height.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusHeight(mContext));
         iv_head_invisible.setLayoutParams(layoutParams); /*  高度设为状态栏高度  */

         // The background starts from ReaderColor.RR's menu colour whatever colour config holds;
         // later colour changes come through Discoloration.
         Discoloration(ReaderColor.RR);

    }

    /**
     * 是否显示
     * @return
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (!isShow) {
            return;
        }
        isShow = false;
        startAnimation(animationOutTop);
        setVisibility(View.GONE);
    }
 /*    打开菜单，同时刷新登录入口的显示   */
    public void open() {
         // This runs before the isShow check, so login visibility is refreshed even when open is
         // called on a menu that is already shown.
         showOrGoneLogin();
        if (isShow) {
            return;
        }
        isShow = true;
        startAnimation(animationInTop);
        setVisibility(View.VISIBLE);

    }

    /*   点击返回，发送 SHOW_ADD_BOX 事件    */
    @OnClick(R.id.rlyt_head_back)
    public void rlyt_head_back(View view){
        EventBus.getDefault().post(new MessageEvent(MessageTag.SHOW_ADD_BOX));
    }

    @OnClick(R.id.tv_dialog_book_head_changesour)
    public void tv_dialog_book_head_changesour(View view){
        EventBus.getDefault().post(new MessageEvent(MessageTag.TO_BOOKSOURCE));
    }
    @OnClick(R.id.tv_dialog_book_head_login)
    public void tv_dialog_book_head_login(View view){
        EventBus.getDefault().post(new MessageEvent(MessageTag.LOGINVIEW_SHOW));
    }

    @OnClick(R.id.tv_dialog_book_head_cache)
    public void tv_dialog_book_head_cache(View view){

        // Only the exact label 缓存 triggers CACHE_CHAPTER. After changeCacheStatus sets any other
        // text, taps do nothing until the label is set back.
        if (tvCache.getText().toString().equals("缓存")) {
            EventBus.getDefault().post(new MessageEvent(MessageTag.CACHE_CHAPTER));
        }

    }

    /*  用传入的 text 更新缓存按钮文字  */
    public void changeCacheStatus(Map<String,String> map){
        // Only the "text" entry is read; other keys in the map are ignored.
        tvCache.setText(map.get("text"));
    }


    /**
     * 菜单变色
     */
    @Override
    public void Discoloration(ReaderColor readerColor) {

        findViewById(R.id.baseview_bookread_head).setBackgroundColor(getResources().getColor(readerColor.getMenuColor()));

    }
/*    已登录则隐藏登录入口，否则显示*/
    public void showOrGoneLogin(){
         // The stored user and its token must both be non-null, since length() is called on them
         // directly. An empty token counts as logged out and shows the login entry.
         if (AppSpUtils.getUser().getToken().length() >0){
             llytLogin.setVisibility(GONE);
         }else {
             llytLogin.setVisibility(VISIBLE);
         }
    }

}
