/*
 * Lists the books that have cached chapter files and lets the user delete one book's cache or all
 * of it. initData scans the cache folders into two parallel lists, display names in listData and
 * folders in cacheDirs, and gives the names to the adapter. When a DATA_CACHE_CHECK event arrives,
 * the adapter's list has lost one row, and deleteRemoved deletes the folder for that row. The
 * header's clear button opens a confirmation dialog whose confirm calls sureClick. The activity is
 * registered with EventBus in init and unregistered in onDestroy.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.BookcacheAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.DataCleanManager;
import com.tg.bookreader.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缓存列表
 */
public class BookcacheActivity extends BaseActivity implements DialogView.DialogSureClick {
  private Context mContext;
  private BookcacheAdapter mAdapter;
  @BindView(R.id.common_head_left)
  RelativeLayout rlyt_left;
  @BindView(R.id.common_head_title)
  TextView tvTitle;
  @BindView(R.id.common_head_right_tv)
  TextView tvRight;

  @BindView(R.id.bookcache_listview)
  ListView lvBookcache;
  /**
   * Invariant: listData.get(i) is the name shown for cacheDirs.get(i), so every add and remove
   * must touch both lists at the same index.
   */
  private ArrayList listData;
  private ArrayList<File> cacheDirs;
  private DialogView dialogView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_bookcache;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mContext = this;
    // EventBus delivers MessageEvent posts to the @Subscribe method below until onDestroy
    // unregisters.
    EventBus.getDefault().register(mContext);
    initView();
    initData();
  }

  private void initView() {
    // Built once and reused; confirming calls sureClick.
    dialogView = new DialogView(mContext);
    dialogView.setTitle("提示");
    dialogView.setContent("确定清除所有缓存下载吗？");
    dialogView.setDialogSureClick(this);
    tvTitle.setText("缓存管理");
    tvRight.setText("清空");
    mAdapter = new BookcacheAdapter(mContext);
    lvBookcache.setAdapter(mAdapter);
  }

  private void initData() {
    // 章节缓存根目录下每本书一个以书籍id命名的目录，其书源目录里有章节文件才列出；书架有记录显示书名，否则显示id
    listData = new ArrayList();
    cacheDirs = new ArrayList<>();
    File[] bookDirs = new File(FileUtils.getBookRootPath(mContext)).listFiles();
    // File.listFiles returns null when the path is missing or not a directory, and the null checks
    // then skip the loop.
    for (int i = 0; bookDirs != null && i < bookDirs.length; i++) {
      long count = 0;
      File[] sourceDirs = bookDirs[i].listFiles();
      for (int j = 0; sourceDirs != null && j < sourceDirs.length; j++) {
        // Worked example: a book folder with two source folders holding 3 and 0 files gets count 3
        // and is listed, while one whose source folders are all empty is skipped.
        count += FileUtils.getFileCount(sourceDirs[j]);
      }
      if (count > 0) {
        Book book = LocalRepository.getInstance().getBook(bookDirs[i].getName());
        listData.add(book != null ? book.getTitle() : bookDirs[i].getName());
        cacheDirs.add(bookDirs[i]);
      }
    }
    mAdapter.setItems(listData);
    hideBtnClear();
  }

  /**
   * 判断清空按钮是否显示
   */
  private void hideBtnClear() {
    // Reads the adapter's list rather than listData, so it reflects rows the adapter has already
    // removed.
    if (mAdapter.getItemList().size() > 0) {
      tvRight.setVisibility(View.VISIBLE);
    } else {
      tvRight.setVisibility(View.GONE);
    }
  }

  @Override
  @OnClick(R.id.common_head_left)
  public void back() {
    this.finish();
  }

  //清空
  @OnClick(R.id.common_head_right_tv)
  public void clear() {
    dialogView.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(mContext);
  }

  // This method will be called when a MessageEvent is posted
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBus(MessageEvent event) {
    String messgae = event.getMessgae();
    switch (messgae) {
      case MessageTag.DATA_CACHE_CHECK: //删除了一行
        deleteRemoved();
        hideBtnClear();
        break;
      default:
        break;
    }

  }

  /**
   * The adapter has removed one row; the first position where its list and listData differ is
   * that row, whose book folder is deleted.
   */
  private void deleteRemoved() {
    List itemList = mAdapter.getItemList();
    for (int i = 0; i < listData.size(); i++) {
      // Rows are compared by reference. Example: listData [A,B,C] and adapter [A,C] first differ
      // at index 1, so B's folder goes. If the last row was removed, i reaches itemList.size() at
      // that index. If no position differs, nothing is deleted.
      if (i >= itemList.size() || itemList.get(i) != listData.get(i)) {
        File dir = cacheDirs.remove(i);
        // The contents go first because File.delete removes a directory only when it is empty.
        DataCleanManager.deleteDirContent(dir);
        dir.delete();
        // Removed at the same index as cacheDirs above so the two lists stay aligned.
        listData.remove(i);
        return;
      }
    }
  }

  @Override
  public void sureClick() {
    // Deletes every chapter-cache folder, then empties the adapter's list in place and redraws
    // it. The button check comes last so it sees the empty list.
    DataCleanManager.clearFileBook(mContext);
    // Clearing both lists also leaves deleteRemoved nothing to match afterwards.
    listData.clear();
    cacheDirs.clear();
    mAdapter.getItemList().clear();
    mAdapter.notifyDataSetChanged();
    hideBtnClear();
  }
}
