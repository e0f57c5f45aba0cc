/*
 * Shows Book items in a RecyclerView in one of two row layouts: a wide row with cover, title,
 * summary, author and status, or a compact cell with only cover and title. getItemViewType chooses
 * the layout, and onCreateViewHolder builds a ViewHolderRecy flagged with that type.
 * onBindViewHolder then reads the flag to decide which fields to fill. When the RecyclerView uses
 * a GridLayoutManager, a span lookup sizes each item by the same type. getItemViewType returns
 * THREE_CLUMN for every position, so each item binds as a compact cell.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.viewholder.ViewHolderRecy;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类适配器
 */

public class BookCityAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> itemList = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    /**
     * View-type codes shared by getItemViewType, the holder flag and the span lookup.
     */
    private final int ONE_CLUMN = 0;
    private final int THREE_CLUMN = 1;

    public BookCityAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // An unknown view type falls back to the wide layout and is flagged ONE_CLUMN, so binding
        // treats it as a wide row.
        switch (viewType) {
            case ONE_CLUMN:
                View oneClumn = inflater.inflate(R.layout.view_item_booktypemodule_oneclumn, parent, false);
                return new ViewHolderRecy(ONE_CLUMN,oneClumn, new int[]{
                        R.id.booktypemodule_img,R.id.booktypemodule_name,
                        R.id.booktypemodule_introduction,R.id.booktypemodule_author,R.id.booktypemodule_status,R.id.booktypemodule_oneclumn_score});

            case THREE_CLUMN:
                View threeClumn = inflater.inflate(R.layout.view_item_booktypemodule_threeclumn, parent, false);
                return new ViewHolderRecy(THREE_CLUMN,threeClumn, new int[]{
                        R.id.booktypemodule_img,R.id.booktypemodule_name});


            default:
                View defaultClumn = inflater.inflate(R.layout.view_item_booktypemodule_oneclumn, parent, false);
                return new ViewHolderRecy(ONE_CLUMN,defaultClumn, new int[]{
                        R.id.booktypemodule_img,R.id.booktypemodule_name,
                        R.id.booktypemodule_introduction,R.id.booktypemodule_author,R.id.booktypemodule_status,R.id.booktypemodule_oneclumn_score});

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderRecy viewHolder = (ViewHolderRecy) holder;
        T item = itemList.get(position);
       // Both branches cast the item to Book, so the list may hold only Book objects whatever T
       // is. The wide branch fills view indices 0 to 4 in the order of the id array.
       if(viewHolder.getFlag()== ONE_CLUMN){
           Book book= (Book) item;
           DisplayImageUtil.displayImage((ImageView) viewHolder.getItemViews()[0], book.getImg_url());
           ((TextView)viewHolder.getItemViews()[1]).setText(book.getTitle());
           ((TextView)viewHolder.getItemViews()[2]).setText(book.getZhaiyao());
           ((TextView)viewHolder.getItemViews()[3]).setText(book.getAuthor());
           ((TextView)viewHolder.getItemViews()[4]).setText(book.getBook_status());
       }

        if(viewHolder.getFlag()== THREE_CLUMN){
            Book book= (Book) item;
            DisplayImageUtil.displayImage((ImageView) viewHolder.getItemViews()[0], book.getImg_url());
            ((TextView)viewHolder.getItemViews()[1]).setText(book.getTitle());

        }

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }



    @Override
    public int getItemViewType(int position) {
        itemList.get(position);
        return THREE_CLUMN;
    }



    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The manager is read only once, when the adapter is attached. It must already be set by
        // then for the span lookup to be installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A ONE_CLUMN row takes 3 spans and a THREE_CLUMN cell takes 1. In a 3-span
                    // grid that gives either one wide row or three cells per line.
                    switch (getItemViewType(position)) {
                        case ONE_CLUMN:
                            return 3;
                        case THREE_CLUMN:
                            return 1;
                        default:
                            return 3;
                    }
                }
            });
        }
    }

    /**
     * Stores the given list itself rather than a copy and redraws everything, so later edits to
     * that list show up in this adapter.
     */
    public void setItemList(List items) {
        this.itemList= items;
        notifyDataSetChanged();
    }


}
