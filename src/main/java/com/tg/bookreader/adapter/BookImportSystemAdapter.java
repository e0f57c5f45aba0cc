/*
 * Displays every item as the same fixed row layout and never reads the item data, so only the item
 * count from the base adapter affects the list.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;

import java.util.List;

public class BookImportSystemAdapter extends BaseBookApdater {

    private Context mContext;

    public BookImportSystemAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_bookimport_system, null);
            // An empty id array is passed because no child view is bound.
            holder = new ViewHolder(view, new int[]{});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        return view;
    }

    /**
     * Delegates to the base adapter with no extra bookkeeping.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
    }
}
