/*
 * Binds Book items into category list rows showing title, author, summary, status text and cover
 * image. It uses the ViewHolder slots in the order of the id array.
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
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.List;

public class BookSortListAdapter extends BaseBookApdater {

    private Context mContext;

    public BookSortListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        Book bean = (Book) getItem(position);
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_booksort, null);
            // The order of this array fixes the indices used below: 0 title, 1 author, 2 summary,
            // 3 status and 4 cover.
            holder = new ViewHolder(view, new int[]{R.id.booksortlist_name, R.id.booksortlist_author,
                    R.id.booksortlist_zhaiyao, R.id.booksortlist_status, R.id.booksortlist_img, R.id.booksortlist_score});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ((TextView) holder.getItemView()[0]).setText(bean.getTitle());
        ((TextView) holder.getItemView()[1]).setText(bean.getAuthor());
        ((TextView) holder.getItemView()[2]).setText(bean.getZhaiyao());
        ((TextView) holder.getItemView()[3]).setText(bean.getBook_status());
        // The cover is loaded through DisplayImageUtil from the book's image URL. Each bound field
        // is set on every call, so no text from an earlier row remains on a recycled view.
        DisplayImageUtil.displayImage((ImageView) holder.getItemView()[4], bean.getImg_url());
        return view;
    }

    /**
     * Only delegates to the base adapter.
     */
    @Override
    public void setItems(List items) {
        super.setItems(items);
    }
}
