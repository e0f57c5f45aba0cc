/*
 * Lists the book files found by MediaStoreHelper in a checkable RecyclerView and lets the user
 * select all, clear the selection, or delete the selected files from storage. The adapter holds
 * the checked state. This fragment reads the adapter's counts to update the selected-count and
 * add-to-shelf labels, and to flip the select-all button between check-all and cancel. The scan
 * runs on init and again on every resume, but only the first non-empty result fills the list.
 */
package com.tg.bookreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.tg.bookreader.util.StringUtils;
import com.tg.bookreader.util.modia.MediaStoreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择扫描到的电子书界面
 */

public class BookImportIntelliFragment extends BaseFragment implements BaseListAdapter.OnItemClickListener {

    @BindView(R.id.bookimport_intelli)
    RecyclerView lv_intelli_list;
    @BindView(R.id.filesystem_menu_selectnum)
    TextView filesystem_menu_selectnum;
    @BindView(R.id.filesystem_menu_selectall)
    TextView filesystem_menu_selectall;
    @BindView(R.id.filesystem_menu_delete)
    TextView filesystem_menu_delete;
    @BindView(R.id.filesystem_menu_addbookbox)
    TextView filesystem_menu_addbookbox;
    private BookImportIntelliAdapterTwo mAdapter;
    private Context mContext;
    private ArrayList listData;
    /**
     * True until the first non-empty scan result has been shown; later scans leave the list alone.
     */
    private boolean isFirst = true;

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = getActivity();
        initView();
        initData();
    }

    @Override
    public void onReload(View v) {
    }


    private void initView() {
        mAdapter = new BookImportIntelliAdapterTwo();
        lv_intelli_list.setLayoutManager(new LinearLayoutManager(mContext));
        lv_intelli_list.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        lv_intelli_list.setAdapter(mAdapter);
        // The buttons start with the delete and check-all labels, and the select-all handler
        // decides what to do by comparing its text.
        filesystem_menu_delete.setText(getResources().getString(R.string.filesystem_menu_delete));
        filesystem_menu_selectall.setText(getResources().getString(R.string.filesystem_menu_checkall));
        mAdapter.setOnItemClickListener(this);

    }

    private void initData() {
        MediaStoreHelper.getAllBookFile(getActivity(), (List<File> list) -> {
            // An empty scan still dismisses the loading view but leaves the list and isFirst
            // untouched, so a later resume can fill the list.
            if (list.isEmpty()) {
                loadService.showSuccess();
            } else if (isFirst) {
                loadService.showSuccess();
                mAdapter.refreshItems(list);
                // The fresh list starts with nothing checked.
                mAdapter.mCheckedCount = 0;
                isFirst = false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the scan again on each return to this screen; isFirst stops it from replacing a
        // list already shown.
        initData();
    }

    //选择全部
    @OnClick(R.id.filesystem_menu_selectall)
    public void filesystem_menu_selectall() {
        // The button text is the state: while it reads check-all, a tap checks every item and
        // switches the text to cancel; otherwise the tap unchecks all and switches it back.
        if (filesystem_menu_selectall.getText().equals(getString(R.string.filesystem_menu_checkall))) {
            mAdapter.setCheckedAll(true);
            mAdapter.mCheckedCount = mAdapter.getCheckedCount();
            initNum(R.string.filesystem_menu_checkcanel);
        } else {
            mAdapter.setCheckedAll(false);
            mAdapter.mCheckedCount = 0;
            initNum(R.string.filesystem_menu_checkall);
        }
    }

    //删除选中文件
    @OnClick(R.id.filesystem_menu_delete)
    public void filesystem_menu_delete() {
        List<File> files = getCheckedFiles();
        // Items leave the adapter before their files are removed from storage, and the labels then
        // show the adapter's count after removal.
        mAdapter.removeItems(files);
        for (File file : files) {
            if (file.exists()) {
                file.delete();
            }
        }
        filesystem_menu_selectnum.setText(StringUtils.formatString(R.string.filesystem_menu_checknum,String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_addbookbox.setText(StringUtils.formatString(R.string.filesystem_menu_addbookbox, String.valueOf(mAdapter.getCheckedCount())));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookimport_intelli;
    }

    @Override
    protected void loadData() {

    }

    public List<File> getCheckedFiles() {
        // Null until initView has created the adapter.
        return mAdapter != null ? mAdapter.getCheckedFiles() : null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A false result from the adapter means the tap changed nothing, so the labels stay as
        // they are.
        if (!mAdapter.setCheckedItem(position)) {
            return;
        }
        // When every checkable item is checked, the button offers cancel; with any left unchecked,
        // it offers check-all. Example: 3 checkable and 3 checked gives cancel, and unchecking one
        // gives check-all.
        if (mAdapter.getCheckedCount() == mAdapter.getCheckableCount()) {
            initNum(R.string.filesystem_menu_checkcanel);
        } else {
            initNum(R.string.filesystem_menu_checkall);
        }
    }

    /**
     * Refreshes both count labels from the adapter and sets the select-all text to the given
     * string resource.
     */
    private void initNum(int id) {
        filesystem_menu_selectnum.setText(StringUtils.formatString(R.string.filesystem_menu_checknum,String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_addbookbox.setText(StringUtils.formatString(R.string.filesystem_menu_addbookbox, String.valueOf(mAdapter.getCheckedCount())));
        filesystem_menu_selectall.setText(getResources().getString(id));
    }

    @Override
    public int isLoading() {
        return 0;
    }
}
