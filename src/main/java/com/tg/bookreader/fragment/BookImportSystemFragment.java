package com.tg.bookreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.adapter.BaseAdapter.BaseListAdapter;
import com.tg.bookreader.adapter.BaseAdapter.DividerItemDecoration;
import com.tg.bookreader.adapter.BookImportIntelliAdapterTwo;
import com.tg.bookreader.fragment.base.BaseFragment;
import com.tg.bookreader.util.FileStack;
import com.tg.bookreader.util.StringUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Browses external storage as a folder tree. Tapping a folder descends into it, and tapping a file
 * toggles its check mark. A stack of snapshots lets "up level" restore each earlier listing.
 */
public class BookImportSystemFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener{

    private BookImportIntelliAdapterTwo mAdapter;

    @BindView(R.id.bookimport_system)
    RecyclerView bookimport_system;
    @BindView(R.id.filesystem_menu_selectnum)
    TextView filesystem_menu_selectnum;
    @BindView(R.id.filesystem_menu_selectall)
    TextView filesystem_menu_selectall;
    @BindView(R.id.filesystem_menu_delete)
    TextView filesystem_menu_delete;
    @BindView(R.id.filesystem_menu_addbookbox)
    TextView filesystem_menu_addbookbox;

    @BindView(R.id.bookimport_system_uplevel)
    LinearLayout bookimport_system_uplevel;
    @BindView(R.id.bookimport_system_path)
    TextView bookimport_system_path;
    private FileStack mFileStack;

    private Context mContext;

    private boolean isFirst=true;


    private ArrayList listData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookimport_system;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext=getActivity();
        initView();
        initData();

    }

    private void initView() {
        mAdapter= new BookImportIntelliAdapterTwo();
        bookimport_system.setLayoutManager(new LinearLayoutManager(mContext));
        bookimport_system.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        bookimport_system.setAdapter(mAdapter);
        filesystem_menu_delete.setText(getResources().getString(R.string.filesystem_menu_delete));
        filesystem_menu_selectall.setText(getResources().getString(R.string.filesystem_menu_checkall));
        mAdapter.setOnItemClickListener(this);
    }

    public class SimpleFileFilter implements FileFilter{

        /**
         * This filter is used to generate a list of files that exclude empty files, empty folders and files that starts with "."
         *
         * @param file is the file you want to filter
         * @return true if this file is valid; false otherwise
         */

        @Override
        public boolean accept( File file ) {
            // filter invalid files first
            if (file.getName().startsWith(".")) {
                return false;
            }

            // check for empty or unreadable folder which cannot be explored
            if (file.isDirectory()) {
                // list() returns null for a folder that cannot be read. It also counts hidden
                // entries, so a folder holding only dot-files still passes this check.
                String[] children = file.list();
                if (children == null || children.length == 0) {
                    return false;
                }
            }

            // ignore empty file and files that not end with ".txt"
            if (file.isDirectory() || (file.length() != 0 && file.getName().endsWith(".txt"))) {
                // endsWith is case-sensitive, so "notes.TXT" is rejected along with empty files.
                return true;
            }

            // reject invalid conditions
            return false;
        }
    }

    public class FileComparator implements Comparator<File>{

        /**
         * Compares two input Files and this class is used to sort a list with alphabetic order. <br>
         * Please note that folders always appear in the top of the list to help underlining what can be and cannot be explored
         *
         * @return a positive value if the first parameter is ordered after the second one, a negative value if before, 0 if equal
         */

        @Override
        public int compare( File first, File second ) {

            // we will return the list with folder appearing on the top. So directly give high priority when one is folder
            // and the other is a file.
            if (first.isDirectory() && second.isFile()) {
                // Folders sort before files. Names are compared ignoring case, so "a.txt" and
                // "A.txt" compare as 0.
                return -1;
            } else if (second.isDirectory() && first.isFile()) {
                return 1;
            }

            // when two files are of the same type then sort them with alphabetic order
            return first.getName().compareToIgnoreCase(second.getName());
        }
    }

    /**
     * This only redraws the listing and does not push onto mFileStack. Callers that need "up
     * level" to return here must snapshot first, as onItemClick does.
     */
    private void toggleFileTree(File path ) {
            // refresh file tree
            bookimport_system_path.setText(getString(R.string.filesystem_importbook_system_path, path.getPath()));
            // Arrays.asList gives a fixed-size list backed by the array. Sorting it in place is
            // allowed, but adding or removing elements throws.
            // An unreadable folder (no permission, storage unmounted) lists nothing.
            File[] children = path.listFiles(new SimpleFileFilter());
            List<File> files = Arrays.asList(children != null ? children : new File[0]);
            // Collections.sort is stable, so names equal ignoring case keep their listFiles order.
            Collections.sort(files, new FileComparator());
            mAdapter.refreshItems(files);


    }

    private void initData() {
        mFileStack = new FileStack();
        // The stack starts empty, so "up level" at this root finds no snapshot and does nothing.
        toggleFileTree(Environment.getExternalStorageDirectory());
    }

    @OnClick(R.id.bookimport_system_uplevel)
    public void bookimport_system_uplevel() {
        // The offset is read before refreshItems replaces the content. For example, a saved offset
        // of 300 and a current offset of 120 scroll down by 180.
        int currentOffset = bookimport_system.computeVerticalScrollOffset();
       FileStack.FileSnapshot snapshot = mFileStack.pop();


        if (snapshot==null){
            return;
        }


        // filePath already holds the full formatted label captured in onItemClick, so it is set
        // as-is.
        bookimport_system_path.setText(snapshot.filePath);

        mAdapter.refreshItems(snapshot.files);

        bookimport_system.scrollBy(0, snapshot.scrollOffset - currentOffset);
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onReload( View v ) {

    }

    @OnClick(R.id.filesystem_menu_selectall)
    public void filesystem_menu_selectall() {
        // The label text is the select-all state. initNum swaps it between "check all" and
        // "cancel".
        if (filesystem_menu_selectall.getText().equals(getString(R.string.filesystem_menu_checkall))){
            mAdapter.setCheckedAll(true);
            mAdapter.mCheckedCount=mAdapter.getCheckedCount();
            initNum(R.string.filesystem_menu_checkcanel);
        }else{
            mAdapter.setCheckedAll(false);
            mAdapter.mCheckedCount=0;
            initNum(R.string.filesystem_menu_checkall);
        }
     }

    @OnClick(R.id.filesystem_menu_delete)
    public void filesystem_menu_delete() {
        // Entries leave the adapter before their files are deleted. The counters are then
        // rewritten from the adapter's remaining checked count.
        List<File> files = getCheckedFiles();
        mAdapter.removeItems(files);
        for(File f:files){
            if(f.exists())
                f.delete();
        }
        filesystem_menu_selectnum.setText(StringUtils.formatString(R.string.filesystem_menu_checknum, String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_addbookbox.setText(StringUtils.formatString(R.string.filesystem_menu_addbookbox, String.valueOf(mAdapter.getCheckedCount())));
    }

    public List<File> getCheckedFiles() {
        // Returns null before initView has created the adapter.
        return mAdapter != null ? mAdapter.getCheckedFiles() : null;
    }

    @Override
    public void onItemClick( View view, int position ) {
        File file = mAdapter.getItem(position);

        if (file.isDirectory()) {
            // cache the current state
            FileStack.FileSnapshot snapshot = new FileStack.FileSnapshot();

            snapshot.filePath = bookimport_system_path.getText().toString();
            // Copied so that the next refreshItems cannot change the saved listing.
            snapshot.files = new ArrayList<File>(mAdapter.getItems());
            snapshot.scrollOffset = bookimport_system.computeVerticalScrollOffset();

            // push content to stack
            mFileStack.push(snapshot);
            // update horizontal layout
            toggleFileTree(file);

        }else{
            // The counters and button label change only when setCheckedItem returns true. Once
            // every checkable item is checked, the button offers "cancel".
            if (mAdapter.setCheckedItem(position)){
                if (mAdapter.getCheckedCount()==mAdapter.getCheckableCount()){
                    initNum(R.string.filesystem_menu_checkcanel);
                }else{
                    initNum(R.string.filesystem_menu_checkall);
                }
            }
        }
    }


    /**
     * resid becomes the select-all label, which decides what the next select-all tap does.
     */
    private void initNum(int resid) {
        filesystem_menu_selectnum.setText(StringUtils.formatString(R.string.filesystem_menu_checknum,String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_addbookbox.setText(StringUtils.formatString(R.string.filesystem_menu_addbookbox,String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_selectall.setText(getResources().getString(resid));
    }

}
