/*
 * Caches a list row's child views, looked up once by id and kept in the same order as the ids
 * passed in.
 */
package com.tg.bookreader.adapter.viewholder;

import android.view.View;

/**
 * listview的viewholder的优化版本
 */

public class ViewHolder {

    private View[] itemView;

    public ViewHolder(View view, int[] resIds) {
        itemView = new View[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            itemView[i] = view.findViewById(resIds[i]);
        }
        // Stored as the row's tag so a reused row can fetch this holder instead of searching its
        // views again.
        view.setTag(this);
    }

    public View[] getItemView() {
        return itemView;
    }
}
