/*
 * Holds a RecyclerView row's child views, looked up once by id in the given order, plus an integer
 * layout tag that the adapter can read back with getFlag.
 */
package com.tg.bookreader.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview复用优化的viewHolder
 */

public class ViewHolderRecy extends RecyclerView.ViewHolder {

    private View[] itemViews;

    private int flag;  //多层次布局的标签

    /**
     * itemViews[i] matches resIds[i], and an id not found under itemView leaves null in that slot.
     */
    public ViewHolderRecy(@NonNull int flag, @NonNull View itemView, int[] resIds) {
        super(itemView);
        this.flag = flag;
        itemViews = new View[resIds.length];
        for(int i=0;i<resIds.length;i++){
            itemViews[i] = itemView.findViewById(resIds[i]);
        }
    }

    public int getFlag() {
        return flag;
    }

    public View[] getItemViews() {
        return itemViews;
    }
}
