/*
 * Wraps a RoundProgress in a compound view. The view's visibility is decided once, at inflation,
 * from the Config flag, and setProgress forwards values to the ring.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.customview.RoundProgress;

public class TimeStatusView extends LinearLayout {

    RoundProgress bookreader_progress;
    private LayoutInflater inflater;
    private Context mContext;

    public TimeStatusView(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        init();
    }

    public TimeStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        mContext = context;
        init();
    }

    private void init() {
        inflater.inflate(R.layout.view_status, this);
        bookreader_progress = findViewById(R.id.bookreader_progress);
        // The flag is read only here, so a later change to it does not show or hide a view that
        // already exists.
        if (Config.getInstance().getShowJishuqi()) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    public void setProgress (int progress) {
        // Passed through unchanged; RoundProgress decides the range and how it is drawn.
        bookreader_progress.setProgress(progress);
    }
}
