/*
 * Lists hot-search books as numbered rows, showing position + 1 and the book title. The first
 * three ranks get distinct badge colours and every other rank is gray.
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
import com.tg.bookreader.model.bean.dbmodel.Book;

import java.util.List;

public class SearchHotAdapter extends BaseBookApdater {

	private Context mContext;

	public SearchHotAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		ViewHolder viewHolder;
		if (view != null && view.getTag() != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.view_item_search_hot, null);
			viewHolder = new ViewHolder(view, new int[]{R.id.item_search_num, R.id.item_search_name});
		}

		((TextView) viewHolder.getItemView()[0]).setText(String.valueOf(position + 1));
		// Positions 0, 1 and 2 map to red, orange and yellow, and any other position falls to
		// gray. Every branch sets a colour, so a recycled row never keeps a top-three colour.
		switch (position) {
			case 0:
				((TextView) viewHolder.getItemView()[0]).setBackgroundColor(mContext.getResources().getColor(R.color.red_shen));
				break;
			case 1:
				((TextView) viewHolder.getItemView()[0]).setBackgroundColor(mContext.getResources().getColor(R.color.orange));
				break;
			case 2:
				((TextView) viewHolder.getItemView()[0]).setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
				break;
			default:
				((TextView) viewHolder.getItemView()[0]).setBackgroundColor(mContext.getResources().getColor(R.color.color_text_gray_qian));
				break;
		}
		((TextView) viewHolder.getItemView()[1]).setText(((Book) getItem(position)).getTitle());

		return view;
	}

	@Override
	public void setItems(List items) {
		// Only delegates to the base; items must be Book, since getView casts them.
		super.setItems(items);
	}
}
