/*
 * Runs a swipeable list of cached items, each row showing the item's text and a delete button
 * revealed by swiping. generateView builds a new row and wires its delete button. fillValues then
 * writes the text and stores the current position on that button. The click handler reads that
 * position to remove the right item and posts the new count over EventBus.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.SwipeAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;

import org.greenrobot.eventbus.EventBus;

public class BookcacheAdapter extends SwipeAdapter {

    private Context mContext;
    public BookcacheAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.view_item_bookcache, null);
        v.findViewById(R.id.bookcache_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position, set in fillValues (the view may have been recycled).
                int pos = (Integer) v.getTag();
                // The swipe is closed while pos still refers to this row.
                closeItem(pos);
                getItemList().remove(pos);
                // Subscribers receive the remaining item count, for example 2 after one of three
                // items is deleted.
                EventBus.getDefault().post(new MessageEvent(MessageTag.DATA_CACHE_CHECK,getItemList().size()));
                BookcacheAdapter.this.notifyDataSetChanged();
            }
        });
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ((TextView)convertView.findViewById(R.id.tv_item_bookcache_name)).setText(getItem(position).toString());
        // The tag is rewritten on every fill so that the delete handler removes the item this row
        // currently shows.
        convertView.findViewById(R.id.bookcache_item_delete).setTag(position);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.bookcache_swipelayout;
    }
}
