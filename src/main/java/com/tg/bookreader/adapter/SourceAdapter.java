/*
 * Lists the sources for a book, each row showing latest chapter, call index and update time.
 * setSelect stores the chosen BookSource, and getView compares ids to show the choose and select
 * views only on that row. setSelect does not refresh, so the marks change only after the list is
 * next refreshed.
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
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;

public class SourceAdapter extends BaseBookApdater {

    private Context mContext;

    /**
     * The currently chosen source; when it is null, no row is marked.
     */
    private BookSource bookSource;
    /**
     * Only stored for callers through getChapter/setChapter; getView never reads it.
     */
    private Chapter chapter;

    public SourceAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {


        ViewHolder viewHolder;
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_source, null);
            viewHolder = new ViewHolder(view, new int[]{R.id.tv_source_title, R.id.tv_item_source_web, R.id.tv_item_source_time, R.id.tv_item_source_choose, R.id.tv_source_select});
        }

        BookSource item = (BookSource) getItem(position);
        ((TextView) viewHolder.getItemView()[0]).setText(item.getLatest_chapter());
        ((TextView) viewHolder.getItemView()[1]).setText(item.getCallIndex());
        ((TextView) viewHolder.getItemView()[2]).setText(item.getLatest_time());

        if (bookSource != null) {
            // equals is called on the chosen source's id, so that id must be non-null.
            if (bookSource.getId().equals(item.getId())) {
                viewHolder.getItemView()[3].setVisibility(View.VISIBLE);
                viewHolder.getItemView()[4].setVisibility(View.VISIBLE);
            } else {
                // Every branch sets both views, so a recycled row never keeps a stale mark.
                viewHolder.getItemView()[3].setVisibility(View.INVISIBLE);
                viewHolder.getItemView()[4].setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.getItemView()[3].setVisibility(View.INVISIBLE);
            viewHolder.getItemView()[4].setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void setSelect(BookSource bookSource) {
        // Marks update only after the next notifyDataSetChanged.
        this.bookSource = bookSource;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

}
