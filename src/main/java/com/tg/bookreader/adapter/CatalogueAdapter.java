/*
 * Renders a book's chapter list, showing each chapter title and marking the row whose chapter
 * equals the one given to setChapter. The mark is worked out again on every getView call, so
 * callers move the highlight by calling setChapter and then refreshing the list.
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

public class CatalogueAdapter extends BaseBookApdater {

    /**
     * The selected chapter, where null means no row is marked. It is compared with equals, so any
     * Chapter equal to a row's item highlights that row.
     */
    private Chapter chapter;
    private Context mContext;

    public CatalogueAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // This local variable hides the field of the same name, so the selection is read as
        // this.chapter below.
        Chapter chapter = (Chapter) getItem(position);
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_bookcatalogue, null);
            holder = new ViewHolder(convertView, new int[]{R.id.catalogue_item_title, R.id.catalogue_item_select});
        }
        ((TextView)holder.getItemView()[0]).setText(chapter.getTitle());

        // Every branch sets the marker's visibility explicitly, because a recycled row may still
        // show the marker left from an earlier position.
        if(this.chapter!=null){
            if(this.chapter.equals(chapter)){
                holder.getItemView()[1].setVisibility(View.VISIBLE);
            }else{
                holder.getItemView()[1].setVisibility(View.INVISIBLE);
            }
        }else {
            holder.getItemView()[1].setVisibility(View.INVISIBLE);
        }

        return convertView;
    }


    public Chapter getChapter() {
        return chapter;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }
}
