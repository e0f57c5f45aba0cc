/*
 * Binds chapter rows in the reader's catalog menu. Each title is coloured by whether the chapter
 * looks cached under the book directory, and the chapter whose title equals the current title gets
 * a marker. notifyDataSetChanged refreshes the state that getView reads: the reader colour, the
 * select/unselect colour pair and the cached file-name string listed from bookPath. setBookPath
 * therefore has to run before the first refresh, and getView's current-chapter branch uses the
 * readerColor set by a refresh.
 */
package com.tg.bookreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tg.bookreader.Config;
import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseBookApdater;
import com.tg.bookreader.adapter.viewholder.ViewHolder;
import com.tg.bookreader.domain.ReaderColor;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.util.FileUtils;

import java.io.File;

public class ReadMenuCatalogAdapter extends BaseBookApdater {
    private Context mContext;
    /**
     * bookPath names the directory whose file listing becomes cacheFileName. That listing is one
     * string searched with contains, not a list of names.
     */
    private String bookPath, cacheFileName;
    /**
     * Starts empty, and an empty title marks no row, because getView requires a non-empty match.
     */
    private String title = "";
    public ReaderColor readerColor;
    /**
     * These hold colour resource IDs, not colour values. getView resolves them through
     * getResources, and notifyDataSetChanged swaps them; the initial pair applies only until the
     * first refresh.
     */
    public int selectColor = R.color.color_text_gray_shen;
    public int unselectColor = R.color.color_text_gray_qian;

    public ReadMenuCatalogAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {


        ViewHolder viewHolder;
        if (view != null && view.getTag() != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.view_item_readmenu_catalog, null);
            viewHolder = new ViewHolder(view, new int[]{R.id.tv_readmenu_catalog_title, R.id.tv_readmenu_catalog_select});
        }

        Chapter chapter = (Chapter) getItem(position);
        ((TextView) viewHolder.getItemView()[0]).setText(chapter.getTitle());
        // a chapter counts as cached when the last segment of its URL appears in the cached file names
        String url = chapter.getUrl();
        String cacheFilename = getCacheFileName();
        if (cacheFilename != null) {
            // For a url ending "/123.html", "123.html" is searched for anywhere in the listing. A
            // url with no "/" gives lastIndexOf -1, so the whole url is searched.
            if (cacheFilename.contains(url.substring(url.lastIndexOf("/") + 1))) {
                ((TextView) viewHolder.getItemView()[0]).setTextColor(mContext.getResources().getColor(selectColor));
            } else {
                ((TextView) viewHolder.getItemView()[0]).setTextColor(mContext.getResources().getColor(unselectColor));
            }
        } else {
            ((TextView) viewHolder.getItemView()[0]).setTextColor(mContext.getResources().getColor(unselectColor));
        }


        // This branch runs after the cache colouring, so the current chapter's text always ends
        // green. Its marker takes the reader's font colour.
        if (chapter.getTitle().equals(title) && !title.equals("")) {
            viewHolder.getItemView()[1].setVisibility(View.VISIBLE);
            viewHolder.getItemView()[1].setBackgroundColor(mContext.getResources().getColor(readerColor.getFontColor()));
            ((TextView) viewHolder.getItemView()[0]).setTextColor(mContext.getResources().getColor(R.color.green));
        } else {
            viewHolder.getItemView()[1].setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Re-read on each refresh, so a theme change shows once the list is next refreshed.
        readerColor = Config.getInstance().getReaderColor();
        // Under the gray menu theme, select becomes shen2 and unselect becomes shen. Otherwise
        // select is shen and unselect is shen2.
        if (readerColor.getMenuColor() == ReaderColor.GRAY.getMenuColor()) {
            selectColor = R.color.color_text_gray_shen2;
            unselectColor = R.color.color_text_gray_shen;
        } else {
            selectColor = R.color.color_text_gray_shen;
            unselectColor = R.color.color_text_gray_shen2;
        }
        // Rebuilt from bookPath on every refresh, which replaces any value given to
        // setCacheFileName.
        cacheFileName = FileUtils.getFileNameList(new File(bookPath));
    }

    public String getCacheFileName() {
        return cacheFileName;
    }

    public void setCacheFileName(String cacheFileName) {
        this.cacheFileName = cacheFileName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
