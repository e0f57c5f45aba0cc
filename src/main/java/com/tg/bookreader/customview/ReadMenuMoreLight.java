/*
 * Builds a brightness panel that slides in and out beneath the reader, with a slider and a button
 * that toggles following the system brightness. Drags and taps do not change brightness here; they
 * post MessageEvent objects on the default EventBus for subscribers to apply. The isSystem flag is
 * shared across the handlers: it starts from Config, a user drag clears it, and each tap flips it
 * before configLight restyles the button and posts the matching event.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.interfaces.ChangeMenuColor;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;

import org.greenrobot.eventbus.EventBus;

public class ReadMenuMoreLight extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, ChangeMenuColor {


    @BindView(R.id.bookreader_light_system)
    TextView tv_light_system;
    @BindView(R.id.bookreader_light_seebar)
    SeekBar seekbar_light;

    /**
     * Slide animations for open and dismiss, loaded once in initView.
     */
    Animation animationInDownCP;
    Animation animationOutDownCP;
    private Context mContext;
    private View view;

    private int FONT_SIZE_MAX;
    private int FONT_SIZE_MIN;
    private int currentFontSize;
    private boolean isSystem;
    private Config config;
    /**
     * Guards open and dismiss so that repeated calls neither restart an animation nor change
     * visibility twice.
     */
    boolean isShow = false;

    public ReadMenuMoreLight(Context context) {
        this(context, null);
    }

    public ReadMenuMoreLight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // The panel layout is inflated without a parent and then attached as a child of this
        // layout, so that findViewById and ButterKnife can reach its views.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_book_controlpanel_light, null);
        addView(view);
        // Binding must follow addView, because the bound views live in the inflated layout, and
        // must come before initView, which uses both bound fields.
        ButterKnife.bind(this);
        initView();
    }


    public ReadMenuMoreLight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_book_controlpanel_light, null);
        addView(view);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        config = Config.getInstance();
        isSystem = config.isSystemLight();
        animationInDownCP = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bookread_down_controlpanel);
        animationOutDownCP = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_bookread_down_controlpanel);
        seekbar_light.setOnSeekBarChangeListener(this);
        tv_light_system.setOnClickListener(this);
        // Starts the panel in the ReaderColor.RR menu colour; callers can recolour it later
        // through Discoloration.
        Discoloration(ReaderColor.RR);
    }


    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        // The flag is cleared before the slide-out starts, so a second dismiss returns early.
        isShow = false;
        startAnimation(animationOutDownCP);
        setVisibility(View.GONE);
    }

    public void open() {
        if (isShow) {
            return;
        }
        isShow = true;
        // The view is made visible before the slide-in starts, so the animation has something to
        // draw.
        setVisibility(View.VISIBLE);
        startAnimation(animationInDownCP);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags react here. Progress set through setSeekbar_light arrives with fromUser
        // false, so it neither posts an event nor leaves system mode. For example, a drag to 120
        // posts LIGHT_CHANGE carrying 120.
        if (fromUser) {
            // A drag leaves system mode, so the next tap on the button turns it back on.
            isSystem = false;
            tv_light_system.setTextColor(getResources().getColor(R.color.gray));
            tv_light_system.setBackgroundResource(R.drawable.radius_50_sli_transparent_gray);
            EventBus.getDefault().post(new MessageEvent(MessageTag.LIGHT_CHANGE, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        // Ignore rapid repeated taps
        if (NoDoubleClickUtils.isDoubleClick()) return;
        switch (v.getId()) {
            case R.id.bookreader_light_system:
                // Flips the mode and lets configLight restyle the button and notify subscribers.
                // For example, turning system mode off posts LIGHT_CHANGE with the brightness
                // stored in Config, not the slider's current position.
                isSystem = !isSystem;
                configLight();
                break;
        }
    }

    public void setSeekbar_light(int progress) {
        // Moves the slider without posting an event, because the change does not come from the
        // user.
        seekbar_light.setProgress(progress);
    }

    public void configLight() {
        // Green styling with LIGHT_SYSTEM marks system mode; gray styling with the saved Config
        // light value returns to manual brightness.
        if (isSystem) {
            tv_light_system.setTextColor(getResources().getColor(R.color.green));
            tv_light_system.setBackgroundResource(R.drawable.radius_50_sli_transparent_green);
            EventBus.getDefault().post(new MessageEvent(MessageTag.LIGHT_SYSTEM));
        } else {
            tv_light_system.setTextColor(getResources().getColor(R.color.gray));
            tv_light_system.setBackgroundResource(R.drawable.radius_50_sli_transparent_gray);
            EventBus.getDefault().post(new MessageEvent(MessageTag.LIGHT_CHANGE, config.getLight()));
        }
    }

    @Override
    public void Discoloration(ReaderColor color) {
        // Looked up on each call from the inflated layout; its background takes the menu colour
        // resource of the given ReaderColor.
        View bookread_controlpanel_light = this.findViewById(R.id.baseview_bookread_controlpanel_light);
        bookread_controlpanel_light.setBackgroundColor(getResources().getColor(color.getMenuColor()));
    }
}
