/*
 * Settings panel for the reader, built as a LinearLayout that inflates its own layout and binds
 * its child views with ButterKnife. On construction, initView reads the shared Config singleton,
 * derives the font-size range, and highlights the saved font, theme, page mode, switch state,
 * spacing and screen option. Each control then posts a MessageEvent on the default EventBus. Only
 * the font-size buttons and the switch also write to Config; for the other choices, the highlight
 * moves only when the public select methods are called. open and dismiss toggle visibility with
 * slide animations, guarded by the isShow flag.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.PageModel;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.domain.ReaderFont;
import com.tg.bookreader.domain.ReaderScreen;
import com.tg.bookreader.domain.ReaderSpace;
import com.tg.bookreader.interfaces.ChangeMenuColor;
import com.tg.bookreader.util.DisplayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Reader settings panel. Each control posts a MessageEvent on the default EventBus, and the
 * highlighted options are restored from Config when the view is built.
 */
public class ReadMenuMoreSetting extends LinearLayout implements ChangeMenuColor {


    /**
     * Switch whose checked state mirrors config.getShowJishuqi(); any change of its state runs the
     * switch_controlpanel_more handler below.
     */
    @BindView(R.id.switch_controlpanel_more)
    SwitchCompat switch_controlpanel_more;

    /**
     * Both slide animations are loaded once in initView and reused by open and dismiss on every
     * toggle.
     */
    Animation animationInDownSet;
    Animation animationOutDownSet;
    /**
     * Shared Config singleton: initView reads it to restore the panel, and the font-size and
     * switch handlers write back to it.
     */
    private Config config;
    private int currFontSize;//当前字体
    /**
     * Pixel value from getDimension, truncated to int; it anchors both bounds of the size range.
     */
    private int defaultFontSize;//设置界面的默认字体

    @BindView(R.id.bookreader_moresetting_fontsize_font)
    TextView tv_moresetting_fontsize_current;//当前的字体大小

    @BindView(R.id.bookreader_moresetting_fontstyle_default)
    TextView tv_moresetting_fontstyle_default;
    @BindView(R.id.bookreader_moresetting_fontstyle_ycqh)
    TextView tv_moresetting_fontstyle_ycqh;
    @BindView(R.id.bookreader_moresetting_fontstyle_kt)
    TextView tv_moresetting_fontstyle_kt;

    @BindView(R.id.bookreader_moresetting_fontsize_default)
    TextView tv_moresetting_fontsize_default;

    @BindView(R.id.bookreader_moresetting_fontsize_plus)
    TextView tv_moresetting_fontsize_plus;
    @BindView(R.id.bookreader_moresetting_fontsize_less)
    TextView tv_moresetting_fontsize_less;


    @BindView(R.id.bookreader_moresetting_theme_yellow)
    TextView tv_moresetting_theme_yellow;
    @BindView(R.id.bookreader_moresetting_theme_green)
    TextView tv_moresetting_theme_green;
    @BindView(R.id.bookreader_moresetting_theme_red)
    TextView tv_moresetting_theme_red;
    @BindView(R.id.bookreader_moresetting_theme_white)
    TextView tv_moresetting_theme_white;


    @BindView(R.id.bookreader_moresetting_mode_simulation)
    TextView tv_moresetting_mode_simulation;
    @BindView(R.id.bookreader_moresetting_mode_cover)
    TextView tv_moresetting_mode_cover;
    @BindView(R.id.bookreader_moresetting_mode_slide)
    TextView tv_moresetting_mode_slide;
    @BindView(R.id.bookreader_moresetting_mode_vertical)
    TextView tv_moresetting_mode_vertical;

    @BindView(R.id.bookreader_moresetting_space_0_2)
    TextView tv_moresetting_space_0_2;
    @BindView(R.id.bookreader_moresetting_space_0_5)
    TextView tv_moresetting_space_0_5;
    @BindView(R.id.bookreader_moresetting_space_1)
    TextView tv_moresetting_space_1;
    @BindView(R.id.bookreader_moresetting_space_1_5)
    TextView tv_moresetting_space_1_5;

    @BindView(R.id.bookreader_moresetting_screen_system)
    TextView tv_moresetting_screen_system;//跟随系统
    @BindView(R.id.bookreader_moresetting_screen_five)
    TextView tv_moresetting_screen_five;//5分钟
    @BindView(R.id.bookreader_moresetting_screen_fifteen)
    TextView tv_moresetting_screen_fifteen;//15分钟
    @BindView(R.id.bookreader_moresetting_screen_always)
    TextView tv_moresetting_screen_always;//常亮

    /**
     * Both bounds are computed in initView from defaultFontSize and eachAdd, and the plus and less
     * handlers clamp currFontSize against them.
     */
    private int minFontSize ;//最小字体大小
    private int maxFontSize ;//最大字体大小
    /**
     * Set in initView from DisplayUtils.dp2px(mContext, 1.0F); both bounds sit a whole number of
     * these steps from the default.
     */
    private int eachAdd ;//每次点击 加减的 大小

    private Gson gson = new Gson();

    /**
     * True between an open and the next dismiss, so a repeated call to either one returns without
     * doing anything.
     */
    boolean isShow = false;


    private Context mContext;
    private View view;

    public ReadMenuMoreSetting(Context context) {
        // Delegates to the two-argument constructor, so panels created in code get the same
        // inflation and setup.
        this(context, null);
    }

    public ReadMenuMoreSetting(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated without a parent and then added as the single child, so this LinearLayout wraps
        // the whole layout.
        view=LayoutInflater.from(context).inflate(R.layout.dialog_book_controlpanel_more,null);
        addView(view);
        // Binding must follow addView, because the @BindView ids live in the inflated child and
        // could not be found before it is attached.
        ButterKnife.bind(this);
        // initView reads and sets the bound views, so it has to run after bind.
        initView();
    }

    public ReadMenuMoreSetting(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Same sequence as the two-argument constructor; only the style attribute passed to super
        // differs.
        view=LayoutInflater.from(context).inflate(R.layout.dialog_book_controlpanel_more,null);
        addView(view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        animationInDownSet = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bookread_down_moresetting);
        animationOutDownSet = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bookread_down_moresetting);

        config = Config.getInstance();
        // One size step in pixels; the plus and less buttons move by exactly this amount.
        eachAdd= DisplayUtils.dp2px(mContext,1.0F);
        // The saved size is truncated to int, so the label and the stepping work on whole pixels.
        currFontSize= (int) config.getFontSize();
        defaultFontSize= (int) mContext.getResources().getDimension(R.dimen.reading_default_text_size);

        // The range spans 6 steps below and 8 above the default. For example, with a default of 48
        // and eachAdd of 3, max is 48+24=72 and min is 48-18=30.
        maxFontSize= defaultFontSize + 8*eachAdd;
        minFontSize=defaultFontSize - 6*eachAdd;

        tv_moresetting_fontsize_current.setText(String.valueOf(currFontSize));//设置当前的字体大小
        selectFont(config.getReaderFont());
        selectColor(config.getReaderColor());
        selectMode(config.getPageMode());
        // This runs after ButterKnife.bind, so if it changes the switch's state, the bound
        // listener fires, writes Config and posts SHOW_JISHUQI or HIDE_JISHUQI during
        // construction.
        selectJISHUQI(config.getShowJishuqi());
        selectSpace(config.getSpace());
        selectScreen(config.getScreen());
        // Applies the menu background for ReaderColor.RR, whatever reader color is saved in
        // Config.
        Discoloration(ReaderColor.RR);
    }

    /**
     * Equivalent to setChecked(isShow); the parameter shadows the isShow field, which is not
     * touched here.
     */
    private void selectJISHUQI(boolean isShow)
    {
        if (isShow)
        {
            switch_controlpanel_more.setChecked(true);
        }else
        {
            switch_controlpanel_more.setChecked(false);
        }
    }

    /**
     * Reports the flag that open sets and dismiss clears.
     */
    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        if (!isShow)
        {
            return;
        }
        isShow = false;
        // isShow is cleared first so a second dismiss returns early; the out animation is started
        // and the view is set GONE in the same call.
        startAnimation(animationOutDownSet);
        setVisibility(GONE);
    }

    public void open() {
        if (isShow)
            return;
        isShow = true;
        // Made VISIBLE before the in animation starts, so the animation runs on a shown view.
        setVisibility(VISIBLE);
        startAnimation(animationInDownSet);
    }

    /**
     * 更改字体大小
     */
    private void configFontSize(boolean isDefault,int fontsize)
    {
        // Only fontsize_default passes true here; both step handlers pass false, which clears the
        // default button's highlight.
        tv_moresetting_fontsize_default.setSelected(isDefault);
        tv_moresetting_fontsize_current.setText(String.valueOf(fontsize));
        config.setFontSize(fontsize);
        // The payload is the label's text, i.e. the size as a decimal string such as "48", not an
        // int.
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_CHANGE,tv_moresetting_fontsize_current.getText().toString()));
    }



    /**
     * Runs on every checked-state change, whether from a tap or from setChecked in selectJISHUQI.
     * Config is updated before the event is posted, so handlers that read Config see the new flag.
     */
    @OnCheckedChanged(R.id.switch_controlpanel_more)
    public void switch_controlpanel_more(SwitchCompat switch_controlpanel_more)
    {
      if (switch_controlpanel_more.isChecked())
      {
         config.setShowJishuqi(true);
         EventBus.getDefault().post(new MessageEvent(MessageTag.SHOW_JISHUQI));
      }else
      {
          config.setShowJishuqi(false);
          EventBus.getDefault().post(new MessageEvent(MessageTag.HIDE_JISHUQI));
      }
    }

    @OnClick(R.id.bookreader_moresetting_fontsize_less)
    public void fontsize_less(View v)
    {
        // Steps down only while above minFontSize. With min 30 and step 3, 33 becomes 30, and a
        // further tap keeps 30, yet FONT_CHANGE is still posted with the unchanged size.
        currFontSize=currFontSize>minFontSize?(currFontSize-eachAdd):minFontSize;
        tv_moresetting_fontsize_default.setSelected(false);
        configFontSize(false,currFontSize);
    }

    @OnClick(R.id.bookreader_moresetting_fontsize_plus)
    public void fontsize_plus(View v)
    {
        // Mirror of fontsize_less: with max 72 and step 3, 69 becomes 72, and later taps stay at
        // 72 while still posting FONT_CHANGE.
        currFontSize=currFontSize<maxFontSize?(currFontSize+eachAdd):maxFontSize;
        tv_moresetting_fontsize_default.setSelected(false);
        configFontSize(false,currFontSize);
    }

    @OnClick(R.id.bookreader_moresetting_fontsize_default)
    public void fontsize_default()
    {
        // Resets to the layout default dimension, not to the value saved in Config.
        currFontSize = defaultFontSize;
        tv_moresetting_fontsize_default.setSelected(true);
        configFontSize(true,currFontSize);
    }


    @OnClick(R.id.bookreader_moresetting_fontstyle_default)
    public void fontstyle_default()
    {
        // Only posts the choice; Config and the style highlight stay as they are until selectFont
        // is called.
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_STYLE, ReaderFont.DEFAULT));
    }

    @OnClick(R.id.bookreader_moresetting_fontstyle_ycqh)
    public void fontstyle_ycqh()
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_STYLE, ReaderFont.FZYOUHEI));
    }
    @OnClick(R.id.bookreader_moresetting_fontstyle_kt)
    public void fontstyle_kt()
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_STYLE, ReaderFont.FZKATONG));
    }



    @OnClick(R.id.bookreader_moresetting_theme_yellow)
    public void theme_yellow()
    {
        // Posts FONT_THEME with the color and leaves Config, the highlight and this panel's
        // background untouched; selectColor and Discoloration handle those.
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME, ReaderColor.YELLOW));
    }
    @OnClick(R.id.bookreader_moresetting_theme_green)
    public void theme_green()
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME, ReaderColor.GREEN));
    }
    @OnClick(R.id.bookreader_moresetting_theme_red)
    public void theme_red()
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME, ReaderColor.RED));
    }
    @OnClick(R.id.bookreader_moresetting_theme_white)
    public void theme_white()
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONT_THEME, ReaderColor.WHITE));
    }



    @OnClick(R.id.bookreader_moresetting_mode_simulation)
    public void mode_simulation()
    {
        // Page-mode buttons post PAGE_MODE. The vertical button sends PageModel.NONE, which
        // selectMode maps back to the vertical label.
        EventBus.getDefault().post(new MessageEvent(MessageTag.PAGE_MODE, PageModel.SIMULATION));
    }
    @OnClick(R.id.bookreader_moresetting_mode_cover)
    public void mode_cover(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.PAGE_MODE, PageModel.COVER));
    }
    @OnClick(R.id.bookreader_moresetting_mode_slide)
    public void mode_slide(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.PAGE_MODE, PageModel.SLIDE));
    }
    @OnClick(R.id.bookreader_moresetting_mode_vertical)
    public void mode_vertical(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.PAGE_MODE, PageModel.NONE));
    }


    @OnClick(R.id.bookreader_moresetting_space_0_2)
    public void space_0_2(View v)
    {
        // Spacing buttons post FONET_SPACE, each with the ReaderSpace constant that selectSpace
        // maps back to the same label.
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONET_SPACE, ReaderSpace.ZERO_POINT_TWO));
    }
    @OnClick(R.id.bookreader_moresetting_space_0_5)
    public void space_0_5(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONET_SPACE, ReaderSpace.ZERO_POINT_FIVE));
    }
    @OnClick(R.id.bookreader_moresetting_space_1)
    public void space_1(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONET_SPACE, ReaderSpace.ONE_POINT_ZERO));
    }
    @OnClick(R.id.bookreader_moresetting_space_1_5)
    public void space_1_5(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.FONET_SPACE, ReaderSpace.ONE_POINT_FIVE));
    }


    @OnClick(R.id.bookreader_moresetting_screen_system)
    public void screen_system(View v)
    {
        // Screen buttons post SCREEN_LIGHT with a ReaderScreen constant; selectScreen maps the
        // same four constants back to these labels.
        EventBus.getDefault().post(new MessageEvent(MessageTag.SCREEN_LIGHT, ReaderScreen.SYSTEM));
    }
    @OnClick(R.id.bookreader_moresetting_screen_five)
    public void screen_five(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.SCREEN_LIGHT, ReaderScreen.FIVE));
    }

    @OnClick(R.id.bookreader_moresetting_screen_fifteen)
    public void screen_fifteen(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.SCREEN_LIGHT, ReaderScreen.FIFTEEN));
    }
    @OnClick(R.id.bookreader_moresetting_screen_always)
    public void screen_always(View v)
    {
        EventBus.getDefault().post(new MessageEvent(MessageTag.SCREEN_LIGHT, ReaderScreen.ALWAYSLIGHT));
    }

    /**
     * Selects exactly one of the three style labels. A null font throws NullPointerException at
     * the switch, and a constant without a case leaves the labels unchanged.
     */
    public void selectFont(ReaderFont font)
    {
        switch(font)
        {
            case DEFAULT:
                tv_moresetting_fontstyle_default.setSelected(true);
                tv_moresetting_fontstyle_ycqh.setSelected(false);
                tv_moresetting_fontstyle_kt.setSelected(false);
                break;
            case FZYOUHEI:
                tv_moresetting_fontstyle_default.setSelected(false);
                tv_moresetting_fontstyle_ycqh.setSelected(true);
                tv_moresetting_fontstyle_kt.setSelected(false);
                break;
            case FZKATONG:
                tv_moresetting_fontstyle_default.setSelected(false);
                tv_moresetting_fontstyle_ycqh.setSelected(false);
                tv_moresetting_fontstyle_kt.setSelected(true);
                break;
        }
    }

    /**
     * Keeps at most one theme label selected; GRAY has no button here, so it clears all four.
     */
    public void selectColor(ReaderColor color)
    {
        switch(color)
        {
            case YELLOW:
                tv_moresetting_theme_yellow.setSelected(true);
                tv_moresetting_theme_green.setSelected(false);
                tv_moresetting_theme_red.setSelected(false);
                tv_moresetting_theme_white.setSelected(false);
                break;
            case GREEN:
                tv_moresetting_theme_yellow.setSelected(false);
                tv_moresetting_theme_green.setSelected(true);
                tv_moresetting_theme_red.setSelected(false);
                tv_moresetting_theme_white.setSelected(false);
                break;
            case RED:
                tv_moresetting_theme_yellow.setSelected(false);
                tv_moresetting_theme_green.setSelected(false);
                tv_moresetting_theme_red.setSelected(true);
                tv_moresetting_theme_white.setSelected(false);
                break;
            case WHITE:
                tv_moresetting_theme_yellow.setSelected(false);
                tv_moresetting_theme_green.setSelected(false);
                tv_moresetting_theme_red.setSelected(false);
                tv_moresetting_theme_white.setSelected(true);
                break;
            case GRAY:
                tv_moresetting_theme_yellow.setSelected(false);
                tv_moresetting_theme_green.setSelected(false);
                tv_moresetting_theme_red.setSelected(false);
                tv_moresetting_theme_white.setSelected(false);
                break;

        }
    }

    /**
     * Selects one label per mode; NONE selects the vertical label, matching what mode_vertical
     * posts.
     */
    public void selectMode(PageModel model)
    {
        switch(model)
        {
            case SIMULATION:
                tv_moresetting_mode_simulation.setSelected(true);
                tv_moresetting_mode_cover.setSelected(false);
                tv_moresetting_mode_slide.setSelected(false);
                tv_moresetting_mode_vertical.setSelected(false);
                break;
            case COVER:
                tv_moresetting_mode_simulation.setSelected(false);
                tv_moresetting_mode_cover.setSelected(true);
                tv_moresetting_mode_slide.setSelected(false);
                tv_moresetting_mode_vertical.setSelected(false);
                break;
            case SLIDE:
                tv_moresetting_mode_simulation.setSelected(false);
                tv_moresetting_mode_cover.setSelected(false);
                tv_moresetting_mode_slide.setSelected(true);
                tv_moresetting_mode_vertical.setSelected(false);
                break;
            case NONE:
                tv_moresetting_mode_simulation.setSelected(false);
                tv_moresetting_mode_cover.setSelected(false);
                tv_moresetting_mode_slide.setSelected(false);
                tv_moresetting_mode_vertical.setSelected(true);
                break;

        }
    }

    /**
     * Uses the same one-of-four pattern for spacing; a constant without a case leaves the current
     * highlight as it is.
     */
    public void selectSpace(ReaderSpace space)
    {
        switch(space)
        {
            case ZERO_POINT_TWO:
                tv_moresetting_space_0_2.setSelected(true);
                tv_moresetting_space_0_5.setSelected(false);
                tv_moresetting_space_1.setSelected(false);
                tv_moresetting_space_1_5.setSelected(false);
                break;
            case ZERO_POINT_FIVE:
                tv_moresetting_space_0_2.setSelected(false);
                tv_moresetting_space_0_5.setSelected(true);
                tv_moresetting_space_1.setSelected(false);
                tv_moresetting_space_1_5.setSelected(false);
                break;
            case ONE_POINT_ZERO:
                tv_moresetting_space_0_2.setSelected(false);
                tv_moresetting_space_0_5.setSelected(false);
                tv_moresetting_space_1.setSelected(true);
                tv_moresetting_space_1_5.setSelected(false);
                break;
            case ONE_POINT_FIVE:
                tv_moresetting_space_0_2.setSelected(false);
                tv_moresetting_space_0_5.setSelected(false);
                tv_moresetting_space_1.setSelected(false);
                tv_moresetting_space_1_5.setSelected(true);
                break;

        }
    }

    /**
     * Uses the same pattern for the screen options; initView passes it config.getScreen() on
     * construction.
     */
    public void selectScreen(ReaderScreen screen)
    {
        switch(screen)
        {
            case SYSTEM:
                tv_moresetting_screen_system.setSelected(true);
                tv_moresetting_screen_five.setSelected(false);
                tv_moresetting_screen_fifteen.setSelected(false);
                tv_moresetting_screen_always.setSelected(false);
                break;
            case FIVE:
                tv_moresetting_screen_system.setSelected(false);
                tv_moresetting_screen_five.setSelected(true);
                tv_moresetting_screen_fifteen.setSelected(false);
                tv_moresetting_screen_always.setSelected(false);
                break;
            case FIFTEEN:
                tv_moresetting_screen_system.setSelected(false);
                tv_moresetting_screen_five.setSelected(false);
                tv_moresetting_screen_fifteen.setSelected(true);
                tv_moresetting_screen_always.setSelected(false);
                break;
            case ALWAYSLIGHT:
                tv_moresetting_screen_system.setSelected(false);
                tv_moresetting_screen_five.setSelected(false);
                tv_moresetting_screen_fifteen.setSelected(false);
                tv_moresetting_screen_always.setSelected(true);
                break;

        }
    }

    @Override
    public void Discoloration(ReaderColor readerColor) {
        // Colors only the panel's root background with the color resource from
        // readerColor.getMenuColor(); text and button colors are left as they are.
        findViewById(R.id.baseview_bookread_controlpanel_more).setBackgroundColor(getResources().getColor(readerColor.getMenuColor()));
    }
}
