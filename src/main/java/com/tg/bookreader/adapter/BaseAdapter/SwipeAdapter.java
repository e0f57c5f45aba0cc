package com.tg.bookreader.adapter.BaseAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * ListView adapter whose rows hold a SwipeLayout: generateView makes a row, fillValues binds it,
 * getSwipeLayoutResourceId names the SwipeLayout inside it.
 */
public abstract class SwipeAdapter<T> extends BaseBookApdater<T> {

    /** The position each row view shows now, so closeItem finds its SwipeLayout. */
    private Map<View, Integer> mRowPositions = new HashMap<>();

    public SwipeAdapter(Context context) {
        super(context);
    }

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    public abstract int getSwipeLayoutResourceId(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        mRowPositions.put(v, position);
        fillValues(position, v);
        return v;
    }

    //收起这一行的侧滑菜单
    public void closeItem(int position) {
        for (Map.Entry<View, Integer> row : mRowPositions.entrySet()) {
            if (row.getValue() == position) {
                SwipeLayout swipeLayout = row.getKey().findViewById(getSwipeLayoutResourceId(position));
                if (swipeLayout != null) {
                    swipeLayout.close();
                }
            }
        }
    }
}
