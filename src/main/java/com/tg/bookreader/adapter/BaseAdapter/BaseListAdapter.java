/*
 * Base RecyclerView adapter that keeps the rows in mList and hands row creation and binding to the
 * ViewHolderImpl returned by the subclass's createViewHolder. onCreateViewHolder inflates the row
 * through that ViewHolderImpl, calls initView, and wraps both in a BaseViewHolder.
 * onBindViewHolder unwraps it and calls onBind with the item. refreshItems and removeItems both
 * change mList and then redraw the whole list.
 */
package com.tg.bookreader.adapter.BaseAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base: each row is bound by a ViewHolderImpl, and a tap on a row goes to
 * the OnItemClickListener with its position.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> mList = new ArrayList<>();
    protected OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    protected abstract ViewHolderImpl<T> createViewHolder(int viewType);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolderImpl<T> viewHolder = createViewHolder(viewType);
        View view = viewHolder.createItemView(parent);
        // initView runs after createItemView because findById needs the inflated view.
        viewHolder.initView();
        return new BaseViewHolder<>(view, viewHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BaseViewHolder instances.
        final BaseViewHolder<T> baseHolder = (BaseViewHolder<T>) holder;
        baseHolder.viewHolder.onBind(getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            if (mClickListener != null) {
                // The position is read at tap time rather than taken from the bound position, so
                // it stays correct after rows above this one move. For a row that is being removed
                // it can be RecyclerView.NO_POSITION.
                mClickListener.onItemClick(v, baseHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until the caller
     * notifies the adapter.
     */
    public List<T> getItems() {
        return mList;
    }

    //替换全部数据（复制，不保留调用方的list）
    public void refreshItems(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> list) {
        // removeAll matches by equals, so every element equal to one in list is removed,
        // duplicates included.
        mList.removeAll(list);
        notifyDataSetChanged();
    }

    /**
     * Pairs the row view with the ViewHolderImpl that bound it, so onBindViewHolder can reach that
     * ViewHolderImpl again.
     */
    static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        final ViewHolderImpl<T> viewHolder;

        BaseViewHolder(View itemView, ViewHolderImpl<T> viewHolder) {
            super(itemView);
            this.viewHolder = viewHolder;
        }
    }
}
