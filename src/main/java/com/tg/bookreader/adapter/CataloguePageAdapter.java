/*
 * Lists catalogue pages as text rows, showing each item's toString and a marker beside the row at
 * the selected index. The selection starts at 0, so the first row is marked until setPostion
 * changes it. The list must be refreshed for a new selection to appear.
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

public class CataloguePageAdapter extends BaseBookApdater {

    private int selectPostion = 0;
    private Context mContext;

    public CataloguePageAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.dialog_item_catalogue_page, null);
            holder = new ViewHolder(convertView, new int[]{R.id.item_bookcatalogue_page_title, R.id.item_bookcatalogue_page_select});
        }
        ((TextView)holder.getItemView()[0]).setText(getItem(position).toString());
        if(position==selectPostion){
            holder.getItemView()[1].setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so unselected rows do not keep layout space for the
            // marker.
            holder.getItemView()[1].setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * There is no bounds check here. An index outside the list simply leaves every row unmarked.
     */
    public void setPostion(int selectPostion) {
        this.selectPostion = selectPostion;
    }

    public int getSelectPostion() {
        return selectPostion;
    }
}
