package com.tg.bookreader.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One RecyclerView row for BaseListAdapter: inflates getItemLayoutId, then initView finds the
 * child views and onBind fills them.
 */
public abstract class ViewHolderImpl<T> {
    private View view;
    private Context context;

    protected abstract int getItemLayoutId();

    public abstract void initView();

    public abstract void onBind(T data, int pos);

    public View createItemView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        return view;
    }

    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }
}
