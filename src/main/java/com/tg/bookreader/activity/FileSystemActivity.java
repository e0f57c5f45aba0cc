/*
 * Hosts BookImportIntelliFragment and BookImportSystemFragment as two pages of a ViewPager under a
 * sliding tab strip. initView builds the fragment list and hands it to FragmentAdapter over the
 * support fragment manager. It then attaches the adapter to the pager and links the tabs to the
 * pager, taking the titles from the bookimport array.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BaseAdapter.FragmentAdapter;
import com.tg.bookreader.fragment.BookImportIntelliFragment;
import com.tg.bookreader.fragment.BookImportSystemFragment;

import java.util.ArrayList;

public class FileSystemActivity extends BaseActivity {

    @BindView(R.id.tablayout_filesystem)
    SlidingTabLayout tablayout_filesystem;
    @BindView(R.id.vp_filesystem)
    ViewPager vp_filesystem;
    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;
    @BindView(R.id.common_head_right)
    ImageView iv_right;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    private Context mContext;
    private String[] mTitles;
    private FragmentAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private BookImportIntelliFragment fragmentInl;
    private BookImportSystemFragment fragmentSys;
    private int showFragment = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filesystem;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initHead();
        initView();
        initData();
    }

    private void initHead() {
        tv_title.setText("本地书籍导入");
    }

    private void initView() {
        // Titles pair with pages by position: entry 0 labels BookImportIntelliFragment and entry 1
        // labels BookImportSystemFragment. Reordering the adds below without changing the array
        // swaps the labels.
        mTitles = getResources().getStringArray(R.array.bookimport);

        //初始化Fragment
        fragmentInl = new BookImportIntelliFragment();
        fragmentSys = new BookImportSystemFragment();
        mFragments.add(fragmentInl);
        mFragments.add(fragmentSys);

        //初始化FragmentAdapter
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mAdapter.setItemList(mFragments);
        // The adapter must be on the pager before setViewPager, because the tab strip builds its
        // tabs from the pager's adapter.
        vp_filesystem.setAdapter(mAdapter);
        tablayout_filesystem.setViewPager(vp_filesystem, mTitles);

    }


    @OnClick(R.id.common_head_left)
    public void tv_back(View view) {
        finish();
    }

    private void initData() {

    }

}
