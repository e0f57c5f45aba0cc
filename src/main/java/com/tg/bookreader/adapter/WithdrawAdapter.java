/*
 * Presents withdrawal limits, labels each as available or not against the balance, and shows a
 * marker on the selected one. Selection lives in each WithdrawLimit's select flag. getSelect scans
 * for the first flagged item, while setAmount stores a new balance, clears every flag and
 * refreshes, so getView recomputes the labels.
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
import com.tg.bookreader.model.bean.WithdrawLimit;

public class WithdrawAdapter extends BaseBookApdater {

    private Context mContext;
    /**
     * Defaults to 0, so before setAmount only limits of 0 or less read as available.
     */
    private int amount;

    public WithdrawAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {


        ViewHolder viewHolder;
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_withdraw, null);
            viewHolder = new ViewHolder(view, new int[]{R.id.tv_item_withdraw_img, R.id.tv_item_withdraw_amount, R.id.tv_item_withdraw_status, R.id.tv_item_withdraw_iscanwithdraw});
        }

        WithdrawLimit item = (WithdrawLimit) getItem(position);
        int money = item.getMoney();
        boolean select = item.isSelect();

        ((TextView) viewHolder.getItemView()[0]).setText(String.valueOf(money));

        ((TextView) viewHolder.getItemView()[1]).setText(String.valueOf(money));
        // A limit the balance covers (as WithdrawActivity.onItemClick allows) shows "yes".
        if (amount >= money) {
            ((TextView) viewHolder.getItemView()[2]).setText(context.getString(R.string.str_withdraw_yes));
            ((TextView) viewHolder.getItemView()[2]).setTextColor(context.getResources().getColor(R.color.gole_red));
        } else {
            ((TextView) viewHolder.getItemView()[2]).setText(context.getString(R.string.str_withdraw_no));
            ((TextView) viewHolder.getItemView()[2]).setTextColor(context.getResources().getColor(R.color.color_text_gray_qian));
        }


        // GONE rather than INVISIBLE, so an unselected row gives up the marker's space.
        if (select) {
            viewHolder.getItemView()[3].setVisibility(View.VISIBLE);
        } else {
            viewHolder.getItemView()[3].setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * Returns the first flagged item, or null when none is flagged or the list is empty.
     */
    public WithdrawLimit getSelect() {
        for (int i = 0; i < getCount(); i++) {
            if (((WithdrawLimit) getItem(i)).isSelect()) {
                return ((WithdrawLimit) getItem(i));
            }
        }
        return null;
    }


    public void setAmount(int amount) {
        this.amount = amount;
        // Any previous selection is dropped, even one the new balance still covers, so the user
        // must choose again.
        for (int i = 0; i < getCount(); i++) {
            ((WithdrawLimit) getItem(i)).setSelect(false);
        }
        notifyDataSetChanged();
    }
}
