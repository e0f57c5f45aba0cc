/*
 * Binds one row per User in the apprentice list, reusing a tagged row view or inflating
 * view_item_apprenticetr with its four views.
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
import com.tg.bookreader.model.bean.User;
import com.tg.bookreader.util.DisplayImageUtil;

/**
 * 收徒
 */
public class ApprenticetrAdapter extends BaseBookApdater {
    private Context mContext;

    public ApprenticetrAdapter(Context context) {
        super(context);
        mContext= context;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        User user = (User) getItem(pos);
        ViewHolder viewHolder;
        // Only a view that already carries a tag is recycled; a view without one is inflated
        // afresh.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_apprenticetr, null);
            viewHolder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_apprenticetr_face,R.id.tv_item_apprenticetr_name,
                    R.id.tv_item_apprenticetr_content,R.id.tv_item_apprenticetr_money});
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Index order follows the id array: the avatar with icon_photo as its default image, then
        // the name, the registration time with the 注册 suffix, and the rebate count.
        DisplayImageUtil.displayImageDefault((ImageView) viewHolder.getItemView()[0], user.getAvatar(), R.mipmap.icon_photo);
        ((TextView)viewHolder.getItemView()[1]).setText(user.getUser_name());
        ((TextView)viewHolder.getItemView()[2]).setText(user.getRegTime()+"注册");
        ((TextView)viewHolder.getItemView()[3]).setText(user.getRebateCount());
        return convertView;
    }
}
