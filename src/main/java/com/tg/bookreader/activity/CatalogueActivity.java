/*
 * Shows a book's chapter catalogue 50 chapters at a time, with a dialog of ranges such as
 * "第51－100章" for switching between slices. getData takes the chapter list from the saved
 * BookChapter when one exists with a source, and otherwise fetches it on a background thread
 * through SpiderUtils. Either way isNullData posts message 1 or 3 to myHandler, which fills the
 * list, the total and the range dialog on the main thread. Tapping a chapter saves its absolute
 * position, together with the whole list, as the book's BookChapter, then opens BookReadActivity
 * and closes this screen.
 */
package com.tg.bookreader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.CatalogueAdapter;
import com.tg.bookreader.adapter.CataloguePageAdapter;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.callback.ErrorCallback;
import com.tg.bookreader.customview.callback.TimeoutCallback;
import com.tg.bookreader.customview.dialog.LoadView;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookChapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.model.local.LocalRepository;
import com.tg.bookreader.util.SpiderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录
 */
public class CatalogueActivity extends BaseActivity implements HttpCallbackListener, Callback.OnReloadListener, AdapterView.OnItemClickListener {
  private Context mContext;
  private CatalogueAdapter mAdapter;
  private List<Chapter> listData = new ArrayList<>();
  @BindView(R.id.common_head_title)
  TextView tvTitle;
  @BindView(R.id.catalogue_listview)
  ListView lvCatalogue;
  @BindView(R.id.common_head_left)
  RelativeLayout rlyt_back;
  @BindView(R.id.catalogue_catapage_tv)
  TextView tvCataPage;
  @BindView(R.id.catalogue_head_catacount)
  TextView tvTotalCount;

  private LoadView loadView;
  private BookSource bookSource;
  private Book book;
  CataloguePageAdapter adapterChapterList;
  View viewChapterList;
  ListView listviewChapterList;
  private List<String> listChaplist = new ArrayList<>();

  /**
   * Range labels are built with addPostion while rows are sliced with pageCount, so the two must
   * stay equal for labels to match the rows shown.
   */
  private int addPostion = 50;
  /**
   * Matches the first range label with "第" removed, the label shown before any range is picked.
   */
  private String currentChapterName = "1－50章";
  private int selectPostion = 0;  //默认选中的索引
  private int pageCount = 50;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_catalogue;
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    mContext = this;
    initLoad();
    initHead();
    initView();
    getData();
  }

  private void initView() {
    loadView = new LoadView(mContext);
    mAdapter = new CatalogueAdapter(mContext);
    lvCatalogue.setOnItemClickListener(this);
    lvCatalogue.setAdapter(mAdapter);
    mAdapter.setItems(listData);
    initDialog();
  }


  /**
   * 目录分类弹框
   */
  private Dialog dialogCatalogue;

  private void initDialog() {
    dialogCatalogue = new Dialog(mContext);
    adapterChapterList = new CataloguePageAdapter(mContext);
    viewChapterList = LayoutInflater.from(mContext).inflate(R.layout.dialog_catalog_page, null);
    listviewChapterList = viewChapterList.findViewById(R.id.catalogue_page_listview);
    adapterChapterList.setItems(listChaplist);
    listviewChapterList.setAdapter(adapterChapterList);
    listviewChapterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click acts only while the dialog is showing, and it dismisses the dialog before
        // switching the slice.
        if (dialogCatalogue.isShowing()) {
          dialogCatalogue.dismiss();
          adapterChapterList.setPostion(position);
          // Worked example: "第51－100章" becomes the label "51－100章".
          currentChapterName = listChaplist.get(position).replace("第", "");
          // Worked example with 120 chapters: position 1 has 120 > 100, giving subList(50,100),
          // and position 2 has 120 > 150 false, giving subList(100,120). With exactly 100
          // chapters, position 1 takes the else branch and still yields subList(50,100).
          if (listData.size() > pageCount * (position + 1)) {
            mAdapter.setItems(listData.subList(position * pageCount, (position + 1) * pageCount));
          } else {
            mAdapter.setItems(listData.subList(position * pageCount, listData.size()));
          }
          tvCataPage.setText(currentChapterName);
        }
      }
    });
    dialogCatalogue.setContentView(viewChapterList);
  }

  @Override
  @OnClick({R.id.common_head_left})
  public void back() {
    this.finish();
  }

  private void initHead() {
    tvTitle.setText("目录");
    // The extras are read under the keys "book" and "booksoure" as spelled. getData dereferences
    // book, so a missing "book" extra throws there.
    book = (Book) getIntent().getSerializableExtra("book");
    bookSource = (BookSource) getIntent().getSerializableExtra("booksoure");
  }

  private void initLoad() {
    // The chapter list view is handed to LoadSir so the empty, error and timeout screens can cover
    // it, and onReload retries getData.
    loadService = LoadSir.getDefault().register(findViewById(R.id.catalogue_listview), this);
  }

  /**
   * 目录区间缩展
   */
  @OnClick({R.id.catalogue_catapage_llyt})
  public void catalogue_catapage_llyt() {
    if (dialogCatalogue.isShowing()) {
      dialogCatalogue.dismiss();
    } else {
      // The range list stays empty until initChapterList runs after chapters load, so until then a
      // tap only shows a toast.
      if (listChaplist.size() > 0) {
        dialogCatalogue.show();
      } else {
        Toast.makeText(mContext, "无章节", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onReload(View view) {
    this.getData();
  }

  @Override
  public void onSuccess(RequestInfo requestInfo, Object object) {

  }

  /**
   * 绘制目录分类
   *
   * @param count
   */
  private void initChapterList(int count) {
    listChaplist.clear();
    int pagecount;
    // This is a ceiling division: 120 chapters give 3 ranges and 100 chapters give 2.
    if (count % addPostion == 0) {
      pagecount = count / addPostion;
    } else {
      pagecount = count / addPostion + 1;
    }
    int startChapter, endChapter;
    for (int i = 1; i <= pagecount; i++) {
      if (i == 1) {
        startChapter = 1;
      } else {
        startChapter = addPostion * (i - 1) + 1;
      }
      // Each label ends at a multiple of 50 regardless of the chapter count, so 120 chapters
      // produce "第101－150章" as the last label.
      if (i == 1) {
        endChapter = addPostion;
      } else {
        endChapter = addPostion * i;
      }
      listChaplist.add("第" + String.valueOf(startChapter) + "－" + String.valueOf(endChapter) + "章");
    }
    adapterChapterList.setItems(listChaplist);
    // The highlight is reset to the first range, which matches the first slice the handler shows.
    adapterChapterList.setPostion(0);
  }

  @Override
  public void onFailure(RequestInfo requestInfo, Object object) {
    // Assumes the failure payload is a BaseResponse, since its message is shown.
    BaseResponse response = (BaseResponse) object;
    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    loadView.dismiss();
    loadService.showCallback(ErrorCallback.class);
  }

  @Override
  public void onError(RequestInfo requestInfo, String error) {
    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    loadView.dismiss();
    loadService.showCallback(ErrorCallback.class);
  }

  @Override
  public void onTimeOut(RequestInfo requestInfo, String error) {
    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    loadView.dismiss();
    loadService.showCallback(TimeoutCallback.class);
  }

  @Override
  public void onTokenInvalid(RequestInfo requestInfo, String message) {

  }

  /**
   * 阅读文章
   * @param parent
   * @param view
   * @param i
   * @param id
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
    // The saved record is keyed by the book id and the reader receives the book, so a book without
    // an id or title is rejected before anything is saved.
    if (book == null || book.getId() == null || book.getTitle() == null) {
      Toast.makeText(mContext, "书籍存在问题", Toast.LENGTH_SHORT).show();
      return;
    }
    // Worked example: with range 2 selected and row 5 tapped, the position is 2*50+5 = 105, a
    // zero-based index into listData.
    int chapterPosition = adapterChapterList.getSelectPostion() * pageCount + i;
    BookChapter bookChapter = new BookChapter();
    bookChapter.setId(book.getId());
    bookChapter.setBookSource(bookSource);
    // The full list is stored as JSON so getData can rebuild the catalogue from this record next
    // time without fetching. Page index 0 starts the chapter at its first page.
    bookChapter.setChapterContent(new Gson().toJson(listData));
    bookChapter.setPostion(chapterPosition);
    bookChapter.setPageindex(0);
    LocalRepository.getInstance().saveBookChapter(bookChapter);
    Intent toIntent = new Intent(mContext, BookReadActivity.class);
    toIntent.putExtra("data", book);
    toIntent.putExtra("source", bookSource);
    startActivity(toIntent);
    finish();
  }

  /**
   * 获取到书籍内容并且显示
   */
  private void getData() {
    // Requires book from the intent, so initHead must run first.
    BookChapter bookChapter = LocalRepository.getInstance().getBookChapter(book.getId());
    if (bookChapter != null && bookChapter.getBookSource() != null) {
      // The saved list is reused only when the record also has a source, and otherwise the
      // chapters are fetched again.
      listData = JsonTools.parseJsonArray(bookChapter.getChapterContent(),Chapter.class);
      isNullData();
    } else {
      // The fetch runs off the main thread, and its result reaches the views only through
      // myHandler.
      new Thread(new Runnable() {
        @Override
        public void run() {
          listData = SpiderUtils.getAllChapterList(bookSource);
          isNullData();
        }
      }).start();
    }
  }

  private void isNullData() {
    if (listData.size() > 0) {
      myHandler.sendEmptyMessage(1);
    } else {
      myHandler.sendEmptyMessage(3);
    }
  }

  //初始化handler
  private Handler myHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // Message 1 means chapters were found and message 3 means the list is empty.
      switch (msg.what) {
        case 1:
          loadService.showSuccess();
          tvTotalCount.setText("共" + listData.size() + "章");
          // Only the first 50 chapters are shown at first, and later slices come from the range
          // dialog.
          if (listData.size() > pageCount) {
            mAdapter.setItems(listData.subList(0, pageCount));
          } else {
            mAdapter.setItems(listData.subList(0, listData.size()));
          }
          initChapterList(listData.size());
          tvCataPage.setText(currentChapterName);
          break;
        case 3:
          loadService.showCallback(EmptyCallback.class);
          break;
      }
      // Returning false lets the Handler's own handleMessage run as well.
      return false;
    }
  });
}
