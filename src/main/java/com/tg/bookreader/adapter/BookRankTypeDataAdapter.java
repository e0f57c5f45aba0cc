/*
 * Shows a ranked list of Book items, each row with its rank number, cover image, title, summary
 * and author. The rank comes from the position rather than from the Book, so the order of the list
 * given to the adapter decides the ranking.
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

public class BookRankTypeDataAdapter extends BaseBookApdater {

    private Context mContext;

    public BookRankTypeDataAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        Book bean = (Book) getItem(position);
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_bookrank_typedata, null);
            holder = new ViewHolder(view, new int[]{R.id.tv_item_bookrank_typedata_num, R.id.tv_bookrank_typedata_img,
                    R.id.tv_bookrank_typedata_title, R.id.tv_bookrank_typedata_zhaiyao,
                    R.id.tv_item_bookrank_typedata_author});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ((TextView) holder.getItemView()[0]).setText(String.valueOf(position + 1));
        // Positions 0 to 2, shown as 1 to 3, get the red colour. Other rows are set to gray
        // explicitly so that a recycled top-three row does not stay red; for example, position 3
        // shows "4" in gray.
        if (position <= 2) {
            ((TextView) holder.getItemView()[0]).setTextColor(mContext.getResources().getColor(R.color.red_shen));
        } else {
            ((TextView) holder.getItemView()[0]).setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        // Cover loading is handed to DisplayImageUtil with the book's image URL.
        DisplayImageUtil.displayImage((ImageView) holder.getItemView()[1], bean.getImg_url());
        ((TextView) holder.getItemView()[2]).setText(bean.getTitle());
        ((TextView) holder.getItemView()[3]).setText(bean.getZhaiyao());
        ((TextView) holder.getItemView()[4]).setText(bean.getAuthor());
        return view;
    }
}
