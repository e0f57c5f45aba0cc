/*
 * Binds one File entry of an import list to a row of the view_item_bookimport_intelli layout.
 * initView looks up the row's child views, and onBind then chooses folder or file styling. Folders
 * show an icon and how many entries they contain. Files show their name, formatted size and a
 * check box whose state is read from a selection map shared with the caller and keyed by File.
 * initView has to run before onBind because every setter uses the fields it fills.
 */
package com.tg.bookreader.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.ViewHolderImpl;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.util.HashMap;

public class bookimportViewHolder extends ViewHolderImpl<File> {
    private ImageView mIvFloder;
    private TextView mTvName;
    private TextView mTvType;
    private TextView mTvSize;
    private TextView mTvCheckText;
    private CheckBox mCkChoose;
    /**
     * Owned by the caller; this holder only reads it, so selections changed elsewhere appear on
     * the next bind.
     */
    private HashMap<File,Boolean>mSelectedMap;

    public bookimportViewHolder(HashMap<File,Boolean> selectedMap) {
        this.mSelectedMap = selectedMap;
    }

    //初始化子View
    @Override
    public void initView() {
        mTvName = findById(R.id.bookimport_intelli_name);
        mTvType = findById(R.id.bookimport_intelli_type);
        mTvSize = findById(R.id.bookimport_intelli_size);
        mTvCheckText = findById(R.id.bookimport_intelli_chekbox_txt);
        mCkChoose = findById(R.id.bookimport_intelli_chekbox);
        mIvFloder = findById(R.id.bookimport_system_floder);
    }

    @Override
    public void onBind(File data, int pos) {
        // Folders and files share one row layout, so each branch sets the visibility of every view
        // the other branch may have changed.
        if(data.isDirectory()){
            setFolder(data);
        }else {
            setFile(data);
        }
    }

    private void setFile(File item) {
        mIvFloder.setVisibility(View.GONE);
        mCkChoose.setVisibility(View.VISIBLE);
        mTvCheckText.setVisibility(View.VISIBLE);
        mTvType.setVisibility(View.VISIBLE);

        mTvName.setText(item.getName());
        mTvSize.setText(FileUtils.formatFileSize(item.length()));
        // A file with exactly this name is marked as already on the shelf and shown without a
        // check box; every other file gets a check box.
        if (item.getName().equals("全球学医.txt")) {//这本书不导入
            //已经找到，已经在书架上
            mTvCheckText.setVisibility(View.VISIBLE);
            mTvCheckText.setText("已在书架");
            mCkChoose.setVisibility(View.GONE);
        } else {
            // Every listed file needs an entry in the map, because setChecked unboxes this Boolean
            // and a missing entry throws NullPointerException.
            Boolean isCheck = mSelectedMap.get(item);
            mCkChoose.setVisibility(View.VISIBLE);
            mCkChoose.setChecked(isCheck);
            mTvCheckText.setVisibility(View.GONE);
        }
    }

    public void setFolder(File item) {
        mTvCheckText.setVisibility(View.GONE);
        mCkChoose.setVisibility(View.GONE);
        mIvFloder.setVisibility(View.VISIBLE);
        mTvType.setVisibility(View.GONE);
        // list() is null for a folder that cannot be read
        String[] children = item.list();
        int size = children == null ? 0 : children.length;
        mTvName.setText(item.getName());
        // The child count fills the format argument of the filesystem_item_folder_childnum string
        // resource.
        mTvSize.setText(getContext().getString(R.string.filesystem_item_folder_childnum, size));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.view_item_bookimport_intelli;
    }
}
