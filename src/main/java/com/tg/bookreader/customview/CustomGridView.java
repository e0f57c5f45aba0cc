/*
 * A GridView whose measured height covers all of its rows instead of the usual single scrollable
 * window.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 测量时不限制高度，按全部内容展开
 */
public class CustomGridView extends GridView {
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
        // carry the mode; AT_MOST with that size lets the grid report the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
