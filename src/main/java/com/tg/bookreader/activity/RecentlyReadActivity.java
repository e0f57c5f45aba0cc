/*
 * Lists recently read books from LocalRepository and lets the user open one or clear them all.
 * init registers the activity on EventBus, builds the confirm dialog and adapter, and registers
 * the list with LoadSir before loading the records. An empty result shows EmptyCallback and hides
 * the clear button. The clear button opens the dialog, and its sure callback empties both the
 * repository and the adapter. A DATA_RECENTLY_CHECK event re-runs the button and empty-state
 * check, and tapping a row converts its BookRecently into a Book and opens BookDetailsActivity.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.core.LoadSir;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.adapter.RecentlyReadAdapter;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.callback.EmptyCallback;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.model.bean.Page;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.bean.dbmodel.BookRecently;
import com.tg.bookreader.model.local.LocalRepository;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des 最近阅读
 */
public class RecentlyReadActivity extends BaseActivity implements DialogView.DialogSureClick, AdapterView.OnItemClickListener {

    @BindView(R.id.common_head_left)
    RelativeLayout rlyt_left;

    @BindView(R.id.common_head_title)
    TextView tvTitle;

    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.recently_listview)
    ListView lvRecently;

    private Context mContext;
    private DialogView dialogView;
    private RecentlyReadAdapter mAdapter;
    private List<BookRecently> listData;
    private Page page = new Page();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recentlyread;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        // Pairs with the unregister in onDestroy; without this call the @Subscribe method below
        // receives no events.
        EventBus.getDefault().register(mContext);
        initView();
        // initLoad must run before initData, which uses loadService.
        initLoad();
        initData();
    }

    private void initView() {
        dialogView = new DialogView(mContext);
        dialogView.setTitle(getString(R.string.dialog_tip));
        dialogView.setContent(getString(R.string.str_recentlyread_clear_title));
        dialogView.setDialogSureClick(this);
        tvTitle.setText(getString(R.string.title_recentlyread));
        tvRight.setText(getString(R.string.dialog_clear));

        mAdapter = new RecentlyReadAdapter(mContext);
        lvRecently.setAdapter(mAdapter);
        lvRecently.setOnItemClickListener(this);
    }

    private void initLoad(){
        // Wraps the list view with LoadSir's default callbacks and stores the result in the
        // inherited loadService field; the null argument sets no reload listener.
        loadService = LoadSir.getDefault().register(findViewById(R.id.recently_listview), null);
    }

    private void initData() {
        listData = LocalRepository.getInstance().getBookRecently();
        // showSuccess first restores the list view, and an empty result then overrides it with
        // EmptyCallback.
        loadService.showSuccess();
        if (listData.size() > 0) {
            mAdapter.setItems(listData);
        }else {
            loadService.showCallback(EmptyCallback.class);
        }
        // hideBtnClear reads the adapter's items rather than listData, so it reflects what the
        // list is actually showing.
        hideBtnClear();
    }

    /**
     * Called after loading, after clearing and on DATA_RECENTLY_CHECK. With items, the clear
     * button is shown; with none, the empty state is shown and the button is set to GONE so it
     * takes no layout space.
     */
    private void hideBtnClear() {
        if (mAdapter.getItemList().size() > 0) {
            tvRight.setVisibility(View.VISIBLE);
        }else {
            loadService.showCallback(EmptyCallback.class);
            tvRight.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.common_head_left)
    @Override
    public void back() {
        finish();
    }

    @OnClick(R.id.common_head_right_tv)
    public void clear() {
        dialogView.show();
    }

    @Override
    public void sureClick() {
        // The repository is cleared first, then the adapter's own list is emptied in place and
        // invalidated, so the store and the screen agree before hideBtnClear switches to the empty
        // state.
        LocalRepository.getInstance().clearBookRecently();
        mAdapter.getItemList().clear();
        mAdapter.notifyDataSetInvalidated();
        hideBtnClear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent messageEvent) {
        String messgae = messageEvent.getMessgae();

        // Any message tag other than DATA_RECENTLY_CHECK is ignored.
        switch (messgae) {
            case MessageTag.DATA_RECENTLY_CHECK:
                hideBtnClear();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The cast relies on the adapter holding the BookRecently items set in initData.
        BookRecently recently = (BookRecently) mAdapter.getItemList().get(position);

        // Only id, title, author, zhaiyao and book_status are copied into the Book sent as the
        // "data" extra; its other fields keep their defaults.
        Book book = new Book();
        book.setId(recently.getBookId());
        book.setTitle(recently.getTitle());
        book.setAuthor(recently.getAuthor());
        book.setZhaiyao(recently.getZhaiyao());
        book.setBook_status(recently.getBook_status());

        Intent intent = new Intent(mContext, BookDetailsActivity.class);
        intent.putExtra("data", book);
        startActivity(intent);
    }
}
