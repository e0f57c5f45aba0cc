/*
 * Bottom reading-menu panel that slides in and out, turns button taps and seek-bar drags into
 * EventBus messages, and holds the day/night icon. Construction inflates the panel layout, binds
 * its views and then runs initView, which wires the seek bar, loads the animations and drawables,
 * and sets the first icon and background. Previous/next taps and seek-bar touches stop at a toast
 * until setLoadCatalg(true) has been called, while the setting, light and catalog buttons post
 * their messages at once. isShow is the shared flag that keeps open and dismiss from replaying the
 * slide animation.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.interfaces.ChangeMenuColor;

import org.greenrobot.eventbus.EventBus;

/*
    阅读界面  底部的滑块,某一章完成后，->> 下一章  或 <<- 上一章 等菜单  的类
 */
public class ReadMenuControlpanel extends LinearLayout implements SeekBar.OnSeekBarChangeListener , View.OnTouchListener, ChangeMenuColor {

    View view; //菜单整体
    float pro;
    private Context mContext;
    private Config config;//书籍阅读相关配置
    private boolean isLoadCatalg;  //目录是否加载完成
    /**
     * Lower bound that is enforced only when a drag ends in onStopTrackingTouch; calls to
     * setProgress from code are not clamped.
     */
    private float minValue = 0;//最小值
    /**
     * 昼夜模式
     */
    private AnimationDrawable animaDay;
    private AnimationDrawable animaNight;
    /**
     * 上下动画
     */
    private Animation animationInDownCP;
    private Animation animationOutDownCP;
    private ReaderColor readerColor;
    /*是否弹出*/
    boolean isShow = false;

    public boolean isFinish = true;
    /*      绑定  上一章  下一章    昼夜转换图标  章节切换SeekBar   目录、 亮度、 设置 三个Layout*/
    @BindView(R.id.bookreader_controlpanel_previous)
    TextView bookreader_controlpanel_previous;
    @BindView(R.id.bookreader_controlpanel_next)
    TextView bookreader_controlpanel_next;
    @BindView(R.id.bookreader_controlpanel_seebar)
    SeekBar bookreader_controlpanel_seebar;
    @BindView(R.id.bookread_llyt_setting)
    LinearLayout bookread_llyt_setting;
    @BindView(R.id.bookread_llyt_calalog)
    LinearLayout bookread_llyt_calalog;
    @BindView(R.id.bookread_llyt_light)
    LinearLayout bookread_llyt_light;
    @BindView(R.id.iv_controlpanel_nightorday)
    public ImageView ivNightOrDay;

    /*  按当前底色切换昼夜图标，并恢复按钮可点击  */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (readerColor == ReaderColor.GRAY){
                Log.e("DayorNight","转日间");
                ivNightOrDay.setImageDrawable(animaDay);
                Log.e("动画开始","end");
            }else {
                Log.e("DayorNight","转夜间");
                ivNightOrDay.setImageDrawable(animaNight);
            }
            findViewById(R.id.iv_controlpanel_nightorday).setEnabled(true);
        }
    };


    public ReadMenuControlpanel(Context context) {
        super(context);
    }

    public ReadMenuControlpanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // Inflating with a null root drops the layout root's own layout_ attributes; addView then
        // attaches it with this LinearLayout's default parameters.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_book_controlpanel ,null);
       addView(view);
        // Binding must follow addView because views are looked up under this panel, and initView
        // must follow binding because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    public ReadMenuControlpanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_book_controlpanel ,null);
        addView(view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        bookreader_controlpanel_seebar.setOnSeekBarChangeListener(this);
        bookreader_controlpanel_seebar.setOnTouchListener(this);


        /*===============================动画的获取====================================*/
        animationInDownCP = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bookread_down_controlpanel);
        animationOutDownCP =AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bookread_down_controlpanel);
        config = Config.getInstance();
        // The casts require these drawables to be animation lists; any other drawable type throws
        // ClassCastException here.
        animaDay = (AnimationDrawable)mContext.getResources().getDrawable(R.drawable.animaldrawable_day_model);
        animaNight = (AnimationDrawable)mContext.getResources().getDrawable(R.drawable.animaldrawable_night_model);

        /*=============================================================================*/

        /*===============================初始化 昼夜模式 图标====================================*/
        readerColor = config.getReaderColor();
        // Only the background frame is set here; the AnimationDrawables are assigned as the image
        // later, by the runnable.
        if (readerColor == ReaderColor.GRAY){
            ivNightOrDay.setBackgroundResource(R.mipmap.to_days_0001);
        }else {
            ivNightOrDay.setBackgroundResource(R.mipmap.to_dark_0001);
        }
         // The background starts from ReaderColor.RR's menu colour whatever colour config holds;
         // later recolouring goes through Discoloration.
         Discoloration(ReaderColor.RR);
/*=============================================================================*/
    }
    /**
     * 菜单是否正在展示
     * @return
     */
    public boolean isShow() {
        return isShow;
    }

    /**
     * 关闭菜单
     */
    public void dismiss() {
        // Returning early when already hidden keeps a repeated call from replaying the slide-out
        // animation; open guards the slide-in the same way.
        if (!isShow) {
            return;
        }
        isShow = false;
        startAnimation(animationOutDownCP);
        setVisibility(View.GONE);
    }

    /**
     * 打开菜单
     */
    public void open() {
        if (isShow) {
            return;
        }
        isShow = true;
        startAnimation(animationInDownCP);
        setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.iv_controlpanel_nightorday)
    public void iv_controlpanel_nightorday(ImageView view) {
        // The colour is re-read from config on each click. The click only posts the opposite theme
        // (GRAY gives YELLOW, anything else gives GRAY) and does not change config itself.
        readerColor = config.getReaderColor();
        if (readerColor == ReaderColor.GRAY){
            EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME,ReaderColor.YELLOW));
        }else {
            EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME,ReaderColor.GRAY));
        }


    }

    @OnClick(R.id.bookreader_controlpanel_previous)
    public void bookreader_controlpanel_previous(View view) {
        // Chapter navigation needs the catalog, so until setLoadCatalg(true) is called a tap ends
        // at the toast and no event is posted.
        if (!isLoadCatalg){
            Toast.makeText(mContext, "请等待目录加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        EventBus.getDefault().post(new MessageEvent(MessageTag.PREVIOUS_CHAPTER));
    }
    @OnClick(R.id.bookreader_controlpanel_next)
    public void bookreader_controlpanel_next(View view) {
        if (!isLoadCatalg){
            Toast.makeText(mContext, "请等待目录加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        EventBus.getDefault().post(new MessageEvent(MessageTag.NEXT_CHAPTER));
    }


    @OnClick(R.id.bookread_llyt_setting)
    public void bookread_llyt_setting(View view) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_SETTING_PANNEL));
    }
    @OnClick(R.id.bookread_llyt_light)
    public void bookread_llyt_light(View view) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_LIGHT_PANNEL));
    }
    @OnClick(R.id.bookread_llyt_calalog)
    public void bookread_llyt_calalog(View view) {
        EventBus.getDefault().post(new MessageEvent(MessageTag.OPEN_CATALOG_PANNEL));
    }

    /**
     * 改变中进度条进度
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags post CATALOG_CHANGE. setProgress from code arrives with fromUser
            // false, so it does not echo an event. Values below minValue are still reported during
            // the drag.
            if (fromUser){
                EventBus.getDefault().post(new MessageEvent(MessageTag.CATALOG_CHANGE,progress));
            }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }
    /**
     * 停止拖动触发事件
     * @param seekBar
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: with minValue 3 and a drag released at 1, progress is set back to 3 and
        // CATALOG_CHANGE_OVER carries 3. Because that reset comes from code, onProgressChanged
        // sees fromUser false and posts no extra CATALOG_CHANGE.
        if (seekBar.getProgress() < minValue){
            setProgress((int) minValue);
        }
        EventBus.getDefault().post(new MessageEvent(MessageTag.CATALOG_CHANGE_OVER,seekBar.getProgress()));
    }
    /**
     * 设置进度
     * @param pro
     */
    public void setProgress(int pro){
        // Progress set here is not checked against minValue, and since it comes from code it posts
        // no CATALOG_CHANGE.
        bookreader_controlpanel_seebar.setProgress(pro);
    }


    /**
     * 获得最小值
     * @return
     */
    public float getMinValue() {
        return minValue;
    }

    /**
     * 设置最小值
     * @param minValue
     */
    public void setMinValue(float minValue) {
        // The new minimum takes effect at the next drag release; the current progress is not
        // re-checked when the minimum changes.
        this.minValue = minValue;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch, so the SeekBar never starts a drag. Returning false
        // passes the event on to the SeekBar's own handling.
        if (!isLoadCatalg){
            Toast.makeText(mContext, "请等待目录加载完成", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 目录是否加载完成，供进度条 onTouch() 判断
     * @return
     */
    public boolean isLoadCatalg() {
        return isLoadCatalg;
    }

    /**
     * This flag also gates onTouch, so setting it back to false blocks navigation and dragging
     * again.
     */
    public void setLoadCatalg(boolean loadCatalg) {
        isLoadCatalg = loadCatalg;
    }

    /**
     * 菜单变色
     */
    @Override
    public void Discoloration(ReaderColor readerColor) {
        // The colour comes from the given ReaderColor's getMenuColor resource and is applied to
        // the base view inside the inflated layout; the readerColor field is not updated here.
        findViewById(R.id.baseview_bookread_controlpanel).setBackgroundColor(getResources().getColor(readerColor.getMenuColor()));
    }


}
