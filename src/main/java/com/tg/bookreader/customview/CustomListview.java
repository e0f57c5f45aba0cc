/*
 * A ListView whose measured height takes in every item, not just what fits in a bounded area.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 描述：测量时不限制高度，按全部内容展开
 */
public class CustomListview extends ListView {

    public CustomListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomListview(Context context) {
        super(context);
    }

    public CustomListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so shifting right by two gives the
        // largest storable size; paired with AT_MOST it lets ListView sum all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
