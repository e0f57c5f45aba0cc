/*
 * Binds account-detail rows in a list: getView inflates or reuses a row, keeps its four views in a
 * ViewHolder, then passes the row and its Amount item to setResource. setResource picks the icon
 * and the value to show from the type of the Cash in the cash field. That field starts as
 * Cash.CASH and can be replaced through setCash. Because one field serves every row, changing it
 * alters how all rows bind the next time getView runs.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.model.bean.Amount;

/**
 * 账户明细Adapter
 */
public class AmountDetailsAdapter extends BaseBookApdater {
    private  Cash cash;
    private  Context mContext;

    public AmountDetailsAdapter(Context         context) {
        super(context);
        mContext= context;
        cash=Cash.CASH;

    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Amount amount = (Amount) getItem(pos);
        ViewHolder viewHolder;
        // A row view is reused only when it carries a tag; otherwise a fresh one is inflated. The
        // id array fixes the index order that setResource relies on: 0 icon, 1 name, 2 content, 3
        // money.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_amountdetail, null);
            viewHolder = new ViewHolder(convertView, new int[]{
                    R.id.iv_item_amountdetail_face,R.id.tv_item_amountdetail_name,
                    R.id.tv_item_amountdetail_content,R.id.tv_item_amountdetail_money});
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setResource(viewHolder,amount);
        return convertView;
    }

    public void setResource(ViewHolder viewHolder, Amount amount){
            // Types 1 and 2 bind identically: the cash icon, remarks, add time and the trade
            // amount. Type 3 uses the time icon and puts the trade seconds in the money slot. Any
            // other type leaves the row's views untouched.
            switch (cash.getType()){
                case  1:
                    // The drawable goes through Glide so the CircleCrop transformation can round
                    // it. In each branch the money text is also coloured gole_red.
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.mipmap.icon_cash))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into((ImageView) viewHolder.getItemView()[0]);
                    ((TextView)viewHolder.getItemView()[1]).setText(amount.getRemarks());
                    ((TextView)viewHolder.getItemView()[2]).setText(amount.getAddTime());
                    ((TextView)viewHolder.getItemView()[3]).setText(amount.getTradeAmount());
                    ((TextView)viewHolder.getItemView()[3]).setTextColor(mContext.getResources().getColor(R.color.gole_red));

                    break;
                case  2:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.mipmap.icon_cash))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into((ImageView) viewHolder.getItemView()[0]);
                    ((TextView)viewHolder.getItemView()[1]).setText(amount.getRemarks());
                    ((TextView)viewHolder.getItemView()[2]).setText(amount.getAddTime());
                    ((TextView)viewHolder.getItemView()[3]).setText(amount.getTradeAmount());
                    ((TextView)viewHolder.getItemView()[3]).setTextColor(mContext.getResources().getColor(R.color.gole_red));

                    break;
                case  3:
                    Glide.with(mContext)
                            .load(mContext.getResources().getDrawable(R.mipmap.icon_time))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into((ImageView) viewHolder.getItemView()[0]);
                    ((TextView)viewHolder.getItemView()[1]).setText(amount.getRemarks());
                    ((TextView)viewHolder.getItemView()[2]).setText(amount.getAddTime());
                    ((TextView)viewHolder.getItemView()[3]).setText(amount.getTradeSecond());
                    ((TextView)viewHolder.getItemView()[3]).setTextColor(mContext.getResources().getColor(R.color.gole_red));

                    break;

            }




    }

    /**
     * Replaces the type source for every row. No refresh is triggered here, so rows already on
     * screen keep their old binding until they are bound again.
     */
    public void setCash( Cash cash){
        this.cash=cash;
    }
}
