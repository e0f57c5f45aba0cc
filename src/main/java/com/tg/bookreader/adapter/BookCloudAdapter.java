/*
 * Lists cloud library books and lets the user put one on the shelf. A map of shelved books, keyed
 * by book id and filled from LocalRepository, decides for each row how its button looks. The
 * button shows either as already shelved or as an active add button carrying its Book in the tag.
 * A tap marks the book local, posts a BOOK_ADD MessageEvent on the default EventBus, rebuilds the
 * map and redraws the list.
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
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 云书库adapter
 */
public class BookCloudAdapter extends BaseBookApdater implements View.OnClickListener {
    private Context mContext;
    /**
     * Keyed by book id. initMap only ever adds entries and never removes them.
     */
    private Map<String, Book> map;

    public BookCloudAdapter(Context context) {
        super(context);
        mContext = context;
        initMap();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        Book book = (Book) getItem(pos);
        ViewHolder viewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_item_bookcloud, null);
            viewHolder = new ViewHolder(convertView, new int[]{R.id.bookcloud_name, R.id.bookcloud_author,
                    R.id.bookcloud_zhaiyao, R.id.bookcloud_type, R.id.bookcloud_img, R.id.bookcloud_status, R.id.bookcloud_score, R.id.tv_item_bookcloud_addbox});
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ((TextView) viewHolder.getItemView()[0]).setText(book.getTitle());
        ((TextView) viewHolder.getItemView()[1]).setText(book.getAuthor());
        ((TextView) viewHolder.getItemView()[2]).setText(book.getZhaiyao());
        ((TextView) viewHolder.getItemView()[3]).setText(book.getCategory_name());
        DisplayImageUtil.displayImage((ImageView) viewHolder.getItemView()[4], book.getImg_url());
        ((TextView) viewHolder.getItemView()[5]).setText(book.getBook_status());
        TextView addButton = (TextView) viewHolder.getItemView()[7];
        // A shelved book gets the gray style and 已在书架. Any other book gets the red 加入书架 style,
        // with this adapter as the click listener.
        if (map.containsKey(book.getId())) {
            addButton.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_qian));
            addButton.setBackgroundResource(R.drawable.radius_50_sli_transparent_grayqian);
            addButton.setText("已在书架");
            // A recycled button must not keep an earlier row's book for onClick.
            addButton.setTag(null);
        } else {
            addButton.setText("加入书架");

            // The tag is how onClick learns which book the button belongs to.
            addButton.setTag(book);
            addButton.setTextColor(mContext.getResources().getColor(R.color.gole_red));
            addButton.setBackgroundResource(R.drawable.radius_50_sli_transparent_red);
            addButton.setOnClickListener(this);
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        Book book = (Book) v.getTag();
        if (book != null) {
            // The button switches to 已在书架 only if the repository returns this book's id when
            // initMap runs right after the post.
            book.setIslocal(1);
            EventBus.getDefault().post(new MessageEvent(MessageTag.BOOK_ADD, book));
            initMap();
            notifyDataSetChanged();
        }
    }

    private void initMap() {
        // The map is created once and refilled on each call, so repeated calls overwrite entries
        // that have the same ids.
        if(map==null){
            map = new HashMap<>();
        }

        List<Book> bookArrayList = LocalRepository.getInstance().getBookList();
        for (int i = 0; i < bookArrayList.size(); i++) {
            map.put(bookArrayList.get(i).getId(), bookArrayList.get(i));
        }
    }
}
