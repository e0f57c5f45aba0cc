/*
 * A compound view that inflates a title and a percentage label into itself and shows or hides
 * itself on request. setPrecent formats a hundredths value. getChapterPostion derives a position
 * from a count and a per-chapter amount.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.bookreader.R;

import java.math.BigDecimal;

public class ScheduleView extends LinearLayout {
    TextView tvScheduleTitle, tvSchedulePrecent;
    private LayoutInflater inflater;
    private Context mContext;

    public ScheduleView(@NonNull Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        init();
    }

    public ScheduleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this view, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_schedule, this);
        tvScheduleTitle = findViewById(R.id.dialog_chapter_info_title);
        tvSchedulePrecent = findViewById(R.id.dialog_chapter_info_percent);

    }

    public void setTitle(String title) {
        tvScheduleTitle.setText(title);
    }

    /**
     * Divides by 100, then rounds half-up to two places. 1234 shows "12.34%" and 1235.6
     * shows "12.36%". 1230 shows "12.3%" because the double drops the trailing zero.
     */
    public void setPrecent(BigDecimal hundredths) {
        double percent =hundredths.divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tvSchedulePrecent.setText(String.valueOf(percent) + "%");
    }

    public void show () {
        if (this.getVisibility() != VISIBLE) this.setVisibility(VISIBLE);

    }

    public void dissmiss () {
        if (this.getVisibility() != GONE) this.setVisibility(GONE);
    }


    public int getChapterPostion(int count ,BigDecimal chapeterGold) {
        // Divides as doubles and truncates toward zero, then turns a zero result into 1. With 100
        // per chapter, a count of 250 gives 2.5, which becomes 2, and a count of 50 gives 0, which
        // becomes 1.
        int returnPosition = (int)(count/chapeterGold.doubleValue());
        if (returnPosition == 0) returnPosition = 1;
        return returnPosition;
    }
}
