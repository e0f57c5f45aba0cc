package com.tg.bookreader.adapter.BaseAdapter;

import android.content.Context;

/**
 * List divider (the theme's listDivider) between RecyclerView rows; orientation as in
 * LinearLayoutManager.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
