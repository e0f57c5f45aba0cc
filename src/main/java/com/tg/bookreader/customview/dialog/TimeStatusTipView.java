/*
 * An inline tip panel with a content text and two buttons. Both buttons hide it, and one also
 * opens HelperActivity. Visibility is tracked by the isShow flag, which open and dismiss keep in
 * step with the view's state.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.HelperActivity;
import com.tg.bookreader.util.fastclick.CheckForDoubleClick;

public class TimeStatusTipView extends LinearLayout implements View.OnClickListener {
    TextView tvContent, tvMakeMoney, tvOk;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts false whatever visibility the layout gives the view, so dismiss does nothing until
     * open has been called.
     */
    boolean isShow = false;
    public TimeStatusTipView(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
        init();
    }

    public TimeStatusTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        mContext = context;
        init();
    }

    private void init() {
        inflater.inflate(R.layout.view_timecount, this);
        tvContent = findViewById(R.id.view_share_content);
        tvMakeMoney = findViewById(R.id.view_timecount_makemoney);
        tvOk = findViewById(R.id.view_timecount_ok);
        tvMakeMoney.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    public void setContent (String content) {
        // The null check covers a layout without that ID, in which case findViewById returns null.
        if (tvContent != null) tvContent.setText(content);
    }

    @CheckForDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_timecount_makemoney:
                dismiss();
                // The tip is hidden before the activity starts, so it is gone when the user comes
                // back.
                mContext.startActivity(new Intent(mContext, HelperActivity.class));
                break;

            case R.id.view_timecount_ok:
                dismiss();
                break;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        // Guarded by the flag, so repeated calls do nothing and the flag never disagrees with the
        // visibility set here.
        if (!isShow) return;
        isShow = false;
        this.setVisibility(GONE);
    }

    public void open() {
        if (isShow) return;
        isShow = true;
        this.setVisibility(VISIBLE);
    }

}
