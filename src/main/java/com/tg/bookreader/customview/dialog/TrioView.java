/*
 * A pop-up dialog whose single image button closes it. Each show resets the background and picks
 * the button image by whether the stored user has a token. Each dismiss posts a
 * TRIO_HONGBAO_DISSMISS event on the default EventBus, so subscribers learn the dialog has closed.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.fastclick.CheckForDoubleClick;

import org.greenrobot.eventbus.EventBus;

public class TrioView extends BaseDialog implements View.OnClickListener {
    private RelativeLayout llyt_trio_bgview;
    private ImageView ivLogingetGold;
    private Context mContext;
    public TrioView(@NonNull Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    private void init( Context context) {
        View view= getLayoutInflater().inflate(R.layout.dialog_trio,null);
        llyt_trio_bgview = view.findViewById(R.id.llyt_trio_bgview);
        ivLogingetGold = view.findViewById(R.id.iv_trio_logingetgold);
        setContentView(view);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ivLogingetGold.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The views are set after super.show(), so the login state is checked again on every show,
        // not once at construction.
        super.show();
        llyt_trio_bgview.setBackgroundResource(R.mipmap.icon_tiro_money_default);
        ivLogingetGold.setVisibility(View.VISIBLE);
        // An empty token selects the signed-out image, and any non-empty token selects the
        // signed-in one.
        if (AppSpUtils.getUser().getToken().length() == 0) {
            ivLogingetGold.setImageResource(R.mipmap.icon_task_getgoleforlogin);
        } else {
            ivLogingetGold.setImageResource(R.mipmap.icon_task_getgoleforlogined);
        }
    }

    @Override
    public void dismiss() {
        // Posting here covers the button below and any other caller of dismiss, so every close
        // made this way sends one event.
        super.dismiss();
        EventBus.getDefault().post(new MessageEvent(MessageTag.TRIO_HONGBAO_DISSMISS));
    }

    @CheckForDoubleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_trio_logingetgold) {
            this.dismiss();
        }
    }
}
