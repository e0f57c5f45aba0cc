/*
 * Fills a four-page ViewPager with book covers and opens the book's details screen when a page is
 * tapped. instantiateItem takes a view from the local queue if one is waiting, or inflates a new
 * one. It then loads the cover of the book at that position when the base adapter returns one, and
 * attaches a click listener bound to that position.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.adapter.BaseAdapter.BasePagerAdapter;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.LinkedList;
import java.util.Queue;

public class BookcityflagAdapter<T> extends BasePagerAdapter {

    /**
     * Views waiting to be reused. A queued view must already carry its ViewHolder as its tag,
     * because instantiateItem casts the tag without checking it.
     */
    private Queue<View> viewPool;


    public BookcityflagAdapter(Context mContext) {
        super(mContext);
        viewPool = new LinkedList<>();
    }

    @Override
    public int getCount() {
        // The page count is fixed at 4, whatever number of books is loaded. A position with no
        // item shows the inflated layout without any cover image.
        return 4;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView;
        ViewHolder holder;
        if (viewPool.size() > 0) {
            rootView = viewPool.poll();
            holder = (ViewHolder) rootView.getTag();
        }else {
            rootView = inflater.inflate(R.layout.view_item_bookcityflag_hot, container, false);
            holder = new ViewHolder(rootView, new int[]{R.id.item_bookcityflag_pic});
        }

        if(getItem(position)!=null){
            DisplayImageUtil.displayImage((ImageView) holder.getItemView()[0], ((Book) getItem(position)).getImg_url());
        }
        // The listener keeps the position rather than the book, so the book is looked up again at
        // tap time and reflects any data change made since the page was built.
        rootView.setOnClickListener(new BookcityflagItemClickListener(position));
        container.addView(rootView);
        return rootView;
    }

    private class BookcityflagItemClickListener implements View.OnClickListener{
        final int position;
        BookcityflagItemClickListener(int position){
            this.position = position;
        }
        // Repeated taps are filtered by the SingleClickAspect aspect woven around onClick.
        @Override
        public void onClick(View v) {
            // A page past the loaded data has no book, so the tap does nothing rather than open
            // the details screen.
            if(getItem(position)!=null){
                Intent intent = new Intent(context, BookDetailsActivity.class);
                intent.putExtra("data",(Book) getItem(position));
                context.startActivity(intent);
            }
        }
    }
}
