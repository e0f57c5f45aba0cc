/*
 * Binds search results to rows showing cover, title, author, summary and status. getView reads the
 * Book at the position, reuses a tagged row or inflates a new one, and fills the views in the
 * order given to ViewHolder.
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
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.List;

public class SearchResultAdapter extends BaseBookApdater {

	private Context mContext;

	public SearchResultAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup group) {
		Book book = (Book) getItem(position);

		ViewHolder viewHolder;
		if (view != null && view.getTag() != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.view_item_search_result, null);
			// The ID order fixes the indices below: 0 image, 1 name, 2 author, 3 introduction, 4
			// status.
			viewHolder = new ViewHolder(view, new int[]{R.id.item_searchresult_img, R.id.item_searchresult_name, R.id.item_searchresult_author, R.id.item_searchresult_introduction, R.id.item_searchresult_status});
		}
		// The cover is loaded from the book's image URL through DisplayImageUtil.
		DisplayImageUtil.displayImage((ImageView) viewHolder.getItemView()[0], book.getImg_url());

		((TextView) viewHolder.getItemView()[1]).setText(book.getTitle());
		((TextView) viewHolder.getItemView()[2]).setText(book.getAuthor());
		((TextView) viewHolder.getItemView()[3]).setText(book.getZhaiyao());

		((TextView) viewHolder.getItemView()[4]).setText(book.getBook_status());

		return view;
	}

	@Override
	public void setItems(List items) {
		// Only delegates; items must be Book, since getView casts them.
		super.setItems(items);
	}
}
