/*
 * Lists every BookRank constant as a ranking category and highlights the selected one. The count
 * and the items come straight from the enum, so no list passed to the base adapter is used, and
 * getItemId is simply the position.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.domain.BookRank;

public class BookRankTypeAdapter extends BaseBookApdater {
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectPosition=0;

    public BookRankTypeAdapter(Context context) {
        super(context);
        mContext = context;

    }

    private Context mContext;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_bookrank_type, null);
            holder = new ViewHolder(view, new int[]{R.id.bookrank_item_type, R.id.bookrank_item_type_leftline,
                    R.id.bookrank_item_type_title});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BookRank bookRank = (BookRank) getItem(position);
        ((TextView)holder.getItemView()[2]).setText(bookRank.getName());
        // The selected row gets a white background and a primary-colour left line. Every other row
        // is reset to light gray with a transparent line, which is needed because a recycled row
        // may still carry an old highlight.
        if(selectPosition==position){
            (holder.getItemView()[0]).setBackgroundResource(R.color.white);
            (holder.getItemView()[1]).setBackgroundResource(R.color.colorPrimary);
        } else{
            (holder.getItemView()[0]).setBackgroundResource(R.color.light_gray);
            (holder.getItemView()[1]).setBackgroundResource(R.color.transparent);
        }
        return view;
    }



    /**
     * Only stores the position. The list must be refreshed, for example with notifyDataSetChanged,
     * before the highlight moves.
     */
    public void setSelectPosition(int position){
        this.selectPosition=position;
    }

    @Override
    public int getCount() {
        return BookRank.values().length;
    }

    @Override
    public Object getItem(int position) {
        return BookRank.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
