/*
 * A LinearLayout that holds the view_load layout and is shown or hidden through open and dismiss,
 * which keep the isShow flag in step with its visibility.
 */
package com.tg.bookreader.customview.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.tg.bookreader.R;

public class LoadViewByView extends LinearLayout {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Starts false whatever the view's initial visibility, so it reflects only calls to open and
     * dismiss.
     */
    boolean isShow = false;
    public LoadViewByView(Context context) {
        super(context);
    }

    public LoadViewByView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the XML-inflation one, inflates view_load; the other two leave
        // the layout empty.
        inflater = LayoutInflater.from(context);
        mContext = context;
        init();
    }

    public LoadViewByView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private void init() {
        inflater.inflate(R.layout.view_load, this);
    }


    public boolean isShow() {
        return isShow;
    }

    public void dismiss() {
        isShow  = false;
        setVisibility(GONE);
    }

    public void open() {
        isShow = true;
        setVisibility(VISIBLE);
    }
}
