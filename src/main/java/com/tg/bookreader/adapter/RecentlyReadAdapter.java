/*
 * Shows recently read books in swipeable rows and deletes a record when its row's delete button is
 * tapped. fillValues binds title, author, summary and cover, and stores the row position as the
 * delete view's tag. onClick reads that tag back, closes the swipe item, removes the record from
 * the local repository and from the in-memory list, posts the remaining count on EventBus, then
 * refreshes.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.SwipeAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.DisplayImageUtil;

import org.greenrobot.eventbus.EventBus;

public class RecentlyReadAdapter extends SwipeAdapter implements View.OnClickListener {
	private Context mContext;

	public RecentlyReadAdapter(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		// Only inflates the row; all binding happens in fillValues.
		return LayoutInflater.from(mContext).inflate(R.layout.view_item_recently, null);
	}

	@Override
	public void fillValues(int position, View convertView) {

		BookRecently book = (BookRecently) getItem(position);

		((TextView) convertView.findViewById(R.id.recently_item_name)).setText(book.getTitle());
		((TextView) convertView.findViewById(R.id.recently_item_author)).setText(book.getAuthor());
		((TextView) convertView.findViewById(R.id.recently_item_zhaiyao)).setText(book.getZhaiyao());
		DisplayImageUtil.displayImage(((ImageView) convertView.findViewById(R.id.recently_item_img)), book.getImg_url());

		// The position goes into the tag because this one adapter listens for every row's delete
		// button.
		convertView.findViewById(R.id.recently_item_delete).setTag(position);
		convertView.findViewById(R.id.recently_item_delete).setOnClickListener(this);
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// This is the ID of the swipe view inside the row, not a layout file.
		return R.id.recently_swipelayout;
	}

	// double clicks are filtered by the SingleClickAspect aspect woven around this method
	@Override
	public void onClick(View view) {
		Log.e("SWIPLAYOUT","開始"+String.valueOf(System.currentTimeMillis()));
			int position = Integer.parseInt(view.getTag().toString());
			// Closed before removal, while the position still refers to the same row.
			closeItem(position);
			//步数据库删除这条记录
			BookRecently book = (BookRecently) getItem(position);
			LocalRepository.getInstance().deleteBookRecently(book.getId());
			// Removing by index shifts later items down one, so the other rows' position tags are
			// stale until notifyDataSetChanged rebinds them through fillValues.
			getItemList().remove(position);
			// Listeners get the count left after removal, for example 0 when the last record was
			// deleted.
			EventBus.getDefault().post(new MessageEvent(MessageTag.DATA_RECENTLY_CHECK, getItemList().size()));
			notifyDataSetChanged();
			Log.e("SWIPLAYOUT","結束"+String.valueOf(System.currentTimeMillis()));
	}
}
