/*
 * Renders withdrawal records, one Withdraw per row, with serial number, time, state, amount and
 * remarks. The serial number and the amount go through StringUtils.formatString with string
 * resources for the order number and the RMB amount. The other fields are shown as stored.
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
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.model.bean.Withdraw;
import com.tg.bookreader.util.StringUtils;

public class BookWithdrawDetailsAdapter extends BaseBookApdater {

    private Context mContext;
    /**
     * Starts as Cash.CASH, and setCash replaces it.
     */
    private Cash cash;

    public BookWithdrawDetailsAdapter(Context context) {
        super(context);
        mContext = context;
        cash = Cash.CASH;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The item is read before the row view is chosen and does not depend on that view.
        Withdraw bean = (Withdraw) getItem(position);
        if (view == null || view.getTag() == null) {
            // The row is inflated with a null parent, so no layout parameters from the list are
            // applied at inflation.
            view = LayoutInflater.from(context).inflate(R.layout.view_item_withdrawdetail, null);
            holder = new ViewHolder(view, new int[]{R.id.tv_item_withdrawdetail_serialno, R.id.tv_item_withdrawdetail_time,
                    R.id.tv_item_withdrawdetail_status, R.id.tv_item_withdrawdetail_amount, R.id.tv_item_withdrawdetail_remarks});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ((TextView) holder.getItemView()[0]).setText(StringUtils.formatString(R.string.str_withdrawdetail_ordernum,bean.getSerial_no()));
        ((TextView) holder.getItemView()[1]).setText(bean.getWithdrawTime());
        ((TextView) holder.getItemView()[2]).setText(bean.getState());
        ((TextView) holder.getItemView()[3]).setText(StringUtils.formatString(R.string.str_money_rmb,bean.getAmount()));
        ((TextView) holder.getItemView()[4]).setText(bean.getRemarks());
        return view;
    }

    /**
     * Only stores the value and does not trigger a refresh.
     */
    public void setCash(Cash cash) {
        this.cash = cash;
    }
}
