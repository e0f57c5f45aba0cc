/*
 * Fills a list of permission explanations, one row per PermissionModel showing its title and its
 * description.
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
import com.tg.bookreader.model.bean.PermissionModel;

public class DialogPermissionAdapter extends BaseBookApdater {

    private Context mContext;

    public DialogPermissionAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag is treated as no view at all, so a fresh row is inflated
        // for it.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflating with a null parent means the row root's layout parameters are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_permission, null);
            holder = new ViewHolder(convertView, new int[]{R.id.tv_item_permission_title,R.id.tv_item_permission_content});
        }

        ((TextView)holder.getItemView()[0]).setText(((PermissionModel)getItem(position)).getTitle());
        ((TextView)holder.getItemView()[1]).setText(((PermissionModel)getItem(position)).getDescription());
        return convertView;
    }
}
