/*
 * Base PagerAdapter for ViewPager pages that are plain views, holding the page data and a
 * LayoutInflater built from the constructor's context. A subclass adds each page in
 * instantiateItem and must return the page view itself as the key, because isViewFromObject and
 * destroyItem both rely on that.
 */
package com.tg.bookreader.adapter.BaseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter base for pages made of views: subclasses inflate in instantiateItem.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    private List<T> itemList = new ArrayList<>();

    public BasePagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getItemList() {
        return itemList;
    }

    /**
     * Null for a position past the data.
     */
    public T getItem(int position) {
        // A position past the data, such as 5 in a list of 3, gives null instead of an exception.
        return position < itemList.size() ? itemList.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison, because the page key is the view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast assumes the key returned by instantiateItem is a View.
        container.removeView((View) object);
    }
}
