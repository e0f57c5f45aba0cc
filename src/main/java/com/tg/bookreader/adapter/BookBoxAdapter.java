/*
 * Drives a RecyclerView shelf whose single list holds both Ad and Book objects. Each row is
 * inflated from view_item_book and tagged with its adapter position. An ad row gets its image and
 * title; a book row gets its cover, title and cloud badge. The adapter itself listens for clicks
 * and long clicks on every row and forwards the tagged position to one RecycleClickListener, so
 * the list order must match what the listener expects. addItems, setItems and clearItems each
 * refresh the whole list.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.bookreader.R;
import com.tg.bookreader.model.bean.Ad;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的书架Adapter
 */
public class BookBoxAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    protected List<T> itemList = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater inflater;
    /**
     * Null until setRecycleClickListener is called. While it is null, taps are ignored and long
     * presses are not consumed.
     */
    private RecycleClickListener recycleClickListener = null;

    public BookBoxAdapter(Context context) {
        super();
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public List<T> getItemList() {
        return itemList;
    }

    public boolean isEmpty() {
        return itemList.isEmpty();
    }

    public void addItems(List<T> lists) {
        this.itemList.addAll(lists);
        notifyDataSetChanged();
    }

    public void setItems(List<T> lists) {
        this.itemList.clear();
        this.itemList.addAll(lists);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.itemList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_item_book, null, false);
        // One listener instance serves every row, which is why the row's position is kept in the
        // view tag rather than captured here.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return new BookBoxViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only an item whose runtime class is exactly Ad takes the ad branch. Every other item is
        // cast to Book, so the list must hold nothing but these two types.
        if((getItemList().get(position)).getClass().equals(Ad.class)){
            BookBoxViewHolder boxHolder= (BookBoxViewHolder) holder;
            DisplayImageUtil.displayImage(boxHolder.ivPic, ((Ad)getItemList().get(position)).getFilePath());
            boxHolder.tvName.setText(((Ad)getItemList().get(position)).getTitle());
            boxHolder.tvCloud.setVisibility(View.GONE);
        }else {
            BookBoxViewHolder boxHolder= (BookBoxViewHolder) holder;
            DisplayImageUtil.displayImage(boxHolder.ivPic, ((Book)getItemList().get(position)).getImg_url());
            boxHolder.tvName.setText(((Book)getItemList().get(position)).getTitle());
            // An islocal value of 1 shows the cloud label; any other value hides it, which also
            // clears the label on a recycled row.
            if (((Book)getItemList().get(position)).getIslocal() == 1) {
                boxHolder.tvCloud.setVisibility(View.VISIBLE);
            } else {
                boxHolder.tvCloud.setVisibility(View.GONE);
            }
        }
        // The tag is rewritten on every bind, so a recycled view reports its current position, not
        // the one it was first bound at.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return getItemList().size();
    }

    @Override
    public void onClick(View v) {
        if (recycleClickListener != null) recycleClickListener.onItemClick(v, (int) v.getTag());
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press so no click follows it. With no listener set, the
        // press falls through.
        if (recycleClickListener != null) {
            recycleClickListener.onLongClick(v, (int) v.getTag());
            return true;
        }
        return false;
    }

    public void setRecycleClickListener(RecycleClickListener recycleClickListener) {
        this.recycleClickListener = recycleClickListener;
    }

    public interface RecycleClickListener {
        void onItemClick(View v, int pos);

        void onLongClick(View v, int pos);
    }

    public static class BookBoxViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvName;
        TextView tvCloud;

        public ImageView getIvPic() {
            return ivPic;
        }

        public TextView tvName() {
            return tvName;
        }

        public BookBoxViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.item_book_iv);
            tvName = itemView.findViewById(R.id.item_book_name);
            tvCloud = itemView.findViewById(R.id.tv_item_book_cloud);
        }
    }
}
