package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh, not served here): the
 * spinner SmartRefreshLayout shows at its top while a refresh runs.
 */
public class MaterialHeader extends ProgressBar {

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
