/*
 * Builds a task menu directly from the BookTask enum, where each constant is either a section
 * heading or an entry row. The row count is the number of constants, and the row at a position is
 * the constant with that ordinal. Changing the enum therefore changes the menu layout.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.domain.BookTask;

public class BookTaskAdapter extends BaseBookApdater {

    private Context mContext;

    public BookTaskAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_item_booktask, null);
            holder = new ViewHolder(view, new int[]{R.id.booktask_item_icon, R.id.booktask_item_title,
                    R.id.booktask_item_more,R.id.booktask_item_split,R.id.booktask_item_status});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The position is used as an index into the enum values, which matches getCount.
        BookTask bookTask = BookTask.values()[position];
        ((TextView) holder.getItemView()[1]).setText(bookTask.getTitle());
        // Headings hide the icon and the more indicator, show the split view and use a plain white
        // background. Entries show their icon and the more indicator, hide the split view and use
        // the list item selector background.
        if (bookTask.isTitle()) {
            (holder.getItemView()[0]).setVisibility(View.GONE);
            (holder.getItemView()[2]).setVisibility(View.GONE);
            (holder.getItemView()[3]).setVisibility(View.VISIBLE);
            (holder.getItemView()[4]).setVisibility(View.GONE);
            view.setBackgroundResource(R.color.white);
        } else {
            (holder.getItemView()[0]).setVisibility(View.VISIBLE);
            ((ImageView) holder.getItemView()[0]).setImageResource(bookTask.getResourId());
            (holder.getItemView()[2]).setVisibility(View.VISIBLE);
            (holder.getItemView()[3]).setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.selector_list_item);
        }
        return view;
    }

    @Override
    public int getCount() {
        return BookTask.values().length;
    }

}
