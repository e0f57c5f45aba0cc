/*
 * Binds the sign-in ranking list. Each row gets a crown image chosen by its position, then the
 * SignUser's avatar, name and reward. The crown is set before the item is read, so it depends only
 * on where the row sits, not on its data.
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
import com.tg.bookreader.model.bean.SignUser;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.StringUtils;

/**
 * 小说签到Adapter
 */
public class BookCheckinAdapter extends BaseBookApdater {
    private Context mContext;
    public BookCheckinAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_checkin, null);
            viewHolder = new ViewHolder(convertView, new int[]{R.id.iv_item_checkin_paihang,
                    R.id.iv_item_checkin_face,R.id.tv_item_checkin_name,R.id.tv_item_checkin_money});
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setImg(pos,viewHolder);
        SignUser signUser = (SignUser) getItem(pos);
        // View indices follow the id array: 0 crown, 1 avatar with icon_photo as its default, 2
        // name, and 3 the reward formatted through str_money_rmb with the str_money text appended.
        DisplayImageUtil.displayImageDefault((ImageView) viewHolder.getItemView()[1], signUser.getSignUserAvatar(), R.mipmap.icon_photo);
        ((TextView)viewHolder.getItemView()[2]).setText(signUser.getSignUserName());
        ((TextView)viewHolder.getItemView()[3]).setText(StringUtils.formatString(R.string.str_money_rmb,signUser.getSignReward())+context.getString(R.string.str_money));
        return convertView;
    }

    private void setImg(int pos , ViewHolder viewHolder){
        // Positions 0, 1 and 2 get the first, second and third crowns; every later position, for
        // example 7, shares icon_crown_more. A background is set in each case, so a recycled row
        // never keeps the crown from its old position.
        switch (pos){
            case 0:
                ((ImageView)viewHolder.getItemView()[0]).setBackgroundResource(R.mipmap.icon_crown_one);
                break;
            case 1:
                ((ImageView)viewHolder.getItemView()[0]).setBackgroundResource(R.mipmap.icon_crown_two);
                break;
            case 2:
                ((ImageView)viewHolder.getItemView()[0]).setBackgroundResource(R.mipmap.icon_crown_three);
                break;
            default:
                ((ImageView)viewHolder.getItemView()[0]).setBackgroundResource(R.mipmap.icon_crown_more);
                break;
        }
    }

}
