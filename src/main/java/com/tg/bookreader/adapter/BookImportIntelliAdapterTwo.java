/*
 * Lists files for import and tracks which ones are checked in mCheckMap, keeping mCheckedCount in
 * step so callers can read the count without scanning. Every row holder gets the same map, so a
 * notify after a change redraws the checkboxes from it. refreshItems resets all state, removeItems
 * drops entries and lowers the count, setCheckedItem and setCheckedAll change it, and
 * getCheckedFiles collects the checked files in list order.
 */
package com.tg.bookreader.adapter;

import com.tg.bookreader.adapter.BaseAdapter.BaseListAdapter;
import com.tg.bookreader.adapter.BaseAdapter.ViewHolderImpl;
import com.tg.bookreader.adapter.viewholder.bookimportViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地导入的文件列表（智能扫描和手动选择共用）：记录每个文件的选中状态。
 * Folders are listed but cannot be checked.
 */
public class BookImportIntelliAdapterTwo extends BaseListAdapter<File> {

    /** Checked state per file; bookimportViewHolder reads the same map. */
    private HashMap<File, Boolean> mCheckMap = new HashMap<>();
    public int mCheckedCount = 0;

    @Override
    protected ViewHolderImpl<File> createViewHolder(int viewType) {
        // Each holder shares this map instance, so later changes to it show up at the next bind
        // without new holders.
        return new bookimportViewHolder(mCheckMap);
    }

    /**
     * A new listing starts with nothing checked.
     */
    @Override
    public void refreshItems(List<File> list) {
        // The map is rebuilt before super.refreshItems triggers the redraw, so rows bind against
        // the new, all-unchecked state.
        mCheckMap.clear();
        for (File file : list) {
            mCheckMap.put(file, false);
        }
        mCheckedCount = 0;
        super.refreshItems(list);
    }

    @Override
    public void removeItems(List<File> list) {
        for (File file : list) {
            // remove returns the old value, so only files that were checked lower the count. A
            // file missing from the map returns null and changes nothing.
            if (Boolean.TRUE.equals(mCheckMap.remove(file))) {
                mCheckedCount--;
            }
        }
        super.removeItems(list);
    }

    /**
     * Toggles the file at pos; false when it cannot be checked and nothing changed.
     */
    public boolean setCheckedItem(int pos) {
        File file = getItem(pos);
        if (!isCheckable(file)) {
            return false;
        }
        // A file with no map entry counts as unchecked, so its first toggle checks it.
        boolean isChecked = !Boolean.TRUE.equals(mCheckMap.get(file));
        mCheckMap.put(file, isChecked);
        // For example, toggling a checked file when 2 are checked gives 1.
        mCheckedCount += isChecked ? 1 : -1;
        notifyItemChanged(pos);
        return true;
    }

    public void setCheckedAll(boolean isChecked) {
        for (File file : mList) {
            if (isCheckable(file)) {
                mCheckMap.put(file, isChecked);
            }
        }
        // Recounted rather than adjusted: with 3 checkable files and 1 checked, checking all gives
        // 3 and clearing gives 0.
        mCheckedCount = isChecked ? getCheckableCount() : 0;
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return mCheckedCount;
    }

    public int getCheckableCount() {
        int count = 0;
        for (File file : mList) {
            if (isCheckable(file)) {
                count++;
            }
        }
        return count;
    }

    public List<File> getCheckedFiles() {
        List<File> files = new ArrayList<>();
        for (File file : mList) {
            if (Boolean.TRUE.equals(mCheckMap.get(file))) {
                files.add(file);
            }
        }
        return files;
    }

    // 文件夹不能选；"全球学医.txt" 在 bookimportViewHolder 里显示为已在书架，没有勾选框
    private boolean isCheckable(File file) {
        // Compares only the bare name, so a file with that name in any folder cannot be checked.
        return !file.isDirectory() && !file.getName().equals("全球学医.txt");
    }
}
