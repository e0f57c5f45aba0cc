/*
 * Shows the withdrawal ranking, with one row per Withdraw showing avatar, user name, total
 * withdrawn and an effective-user line.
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
import com.tg.bookreader.customview.CircleImageView;
import com.tg.bookreader.model.bean.Withdraw;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.StringUtils;

public class WithdrawRankAdapter extends BaseBookApdater {

	private Context mContext;

	public WithdrawRankAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		Withdraw withdraw = (Withdraw) getItem(position);

		ViewHolder viewHolder;
		if (view != null && view.getTag() != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.view_item_withdrawrank, null);
			viewHolder = new ViewHolder(view, new int[]{R.id.iv_item_withdrawrank_face, R.id.tv_item_withdrawrank_name, R.id.tv_item_withdrawrank_money, R.id.tv_item_withdrawrank_content});
		}
		// icon_photo is passed as the default image for the avatar.
		DisplayImageUtil.displayImageDefault(((CircleImageView) viewHolder.getItemView()[0]), withdraw.getUserAvatar(), R.mipmap.icon_photo);

		((TextView) viewHolder.getItemView()[1]).setText(withdraw.getUserName());
		((TextView) viewHolder.getItemView()[2]).setText(withdraw.getWithdrawTotal() + context.getString(R.string.str_money));
		((TextView) viewHolder.getItemView()[3]).setText(StringUtils.formatString(R.string.title_withdrawrank_tudi, withdraw.getEffectiveUser()));

		// The total is joined with the money-unit string, and formatString fills the tudi title
		// resource with the effective-user count.
		return view;
	}
}
