/*
 * Backs a list of local files offered for import, each row showing the file name, its formatted
 * size and a checkbox. Checkbox states live in mapCheck, keyed by row position as a string, so
 * they survive view recycling. setItems rebuilds that map, getView reads it on every bind, and a
 * shared listener writes the user's taps back into it. setSelectAll and getCheckNum work on the
 * map alone, so setItems has to run before either gives meaningful results.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookImportIntelliAdapter extends BaseBookApdater {

    private Context mContext;
    private CompoundButton.OnCheckedChangeListener checkChangeListen;
    /**
     * Keys are row positions as strings, such as "0" for the first row, and values are the checked
     * flags. The field is public, so other code can read or change it directly.
     */
    public HashMap<String,Boolean> mapCheck=new HashMap<>();

    public BookImportIntelliAdapter(Context context) {
        super(context);
        mContext = context;
        // The checkbox's tag is its row position, set in getView.
        checkChangeListen = (buttonView, isChecked) -> mapCheck.put((String) buttonView.getTag(), isChecked);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated when there is nothing to recycle or the recycled view carries no
        // tag; otherwise the holder kept in the tag is reused.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_bookimport_intelli, null);
            holder = new ViewHolder(view, new int[]{R.id.bookimport_intelli_name, R.id.bookimport_intelli_type,
                    R.id.bookimport_intelli_size, R.id.bookimport_intelli_chekbox, R.id.bookimport_intelli_chekbox_txt});
        } else {
            holder = (ViewHolder) view.getTag();
        }
        File bean = (File) getItem(position);
        ((TextView) holder.getItemView()[0]).setText(bean.getName());
        ((TextView) holder.getItemView()[2]).setText(FileUtils.formatFileSize(bean.length()));
        // A file with exactly this name gets a status label and no checkbox. Other files have
        // their checkbox state restored from mapCheck on every bind because rows are recycled. The
        // listener is attached after those setChecked calls, so only the user's taps update
        // mapCheck.
        if(bean.getName().equals("全球学医.txt")){
            holder.getItemView()[4].setVisibility(View.VISIBLE);
            ((TextView) holder.getItemView()[4]).setText("已在书架");
            holder.getItemView()[3].setVisibility(View.GONE);
        }
        else {
            (holder.getItemView()[3]).setVisibility(View.VISIBLE);
            ((CheckBox) holder.getItemView()[3]).setOnCheckedChangeListener(null);
            ((CheckBox) holder.getItemView()[3]).setChecked(false);
            holder.getItemView()[4].setVisibility(View.GONE);
            ((CheckBox) holder.getItemView()[3]).setChecked(mapCheck.get(String.valueOf(position)));
            holder.getItemView()[3].setTag(String.valueOf(position));
            ((CheckBox) holder.getItemView()[3]).setOnCheckedChangeListener(checkChangeListen);
        }
        return view;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        mapCheck.clear();
        // Every position from 0 to size-1 starts unchecked, so selections made on an earlier list
        // never carry over to a new one.
        for(int i=0;i<items.size();i++) {
            mapCheck.put(String.valueOf(i),false);
        }
    }

    public void setSelectAll(boolean isSelect) {
        // Only the values of existing keys are replaced, which is not a structural change, so
        // calling put while iterating entrySet is allowed. The keys include rows drawn without a
        // checkbox.
        for (Map.Entry<String, Boolean> entry : mapCheck.entrySet()) {
            mapCheck.put(entry.getKey(), isSelect);
        }
        notifyDataSetChanged();
    }
    /**
     * Counts the entries that are true. It returns 0 for an empty map, such as before setItems has
     * run.
     */
    public int getCheckNum(){
        int num = 0 ;
        for (Map.Entry<String, Boolean> entry : mapCheck.entrySet()) {
            if(entry.getValue()){
                num++;
            }
        }
        return num;
    }
}
