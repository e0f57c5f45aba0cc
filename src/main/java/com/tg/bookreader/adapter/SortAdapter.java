/*
 * Shows book categories as rows with name, count and picture, each read from a BookSort item.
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
import com.tg.bookreader.model.bean.BookSort;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.List;

public class SortAdapter extends BaseBookApdater {

	private Context mContext;

	public SortAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {

		BookSort bookSort = (BookSort) getItem(position);

		ViewHolder viewHolder;
		if (view != null && view.getTag() != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.view_item_sort, null);
			// The indices below follow this order: 0 name, 1 count, 2 picture.
			viewHolder = new ViewHolder(view, new int[]{R.id.sort_item_bookname, R.id.sort_item_num, R.id.sort_item_bookpic});
		}


		((TextView) viewHolder.getItemView()[0]).setText(bookSort.getCategory_name());
		((TextView) viewHolder.getItemView()[1]).setText(bookSort.getNewsCount());
		// The category picture is loaded from its URL through DisplayImageUtil.
		DisplayImageUtil.displayImage(((ImageView) viewHolder.getItemView()[2]), bookSort.getCategoryImgUrl());

		return view;
	}

	@Override
	public void setItems(List items) {
		// Only delegates; items must be BookSort, since getView casts them.
		super.setItems(items);
	}
}
