/*
 * Keeps the adapter's rows in one list that it owns. setItems replaces the rows and addItems
 * appends to them, and each then calls notifyDataSetChanged, while getCount, getItem and getItemId
 * read that same list and subclasses supply getView.
 */
package com.tg.bookreader.adapter.BaseAdapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter base: holds the item list, subclasses only write getView.
 */
public abstract class BaseBookApdater<T> extends BaseAdapter {

    protected Context context;
    private List<T> itemList = new ArrayList<>();

    public BaseBookApdater(Context context) {
        this.context = context;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void setItems(List<T> items) {
        // Clearing and then copying keeps the caller's list separate from this one, and passing
        // getItemList() itself here would leave the list empty.
        itemList.clear();
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    //加载更多：追加到末尾
    public void addItems(List<T> items) {
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
