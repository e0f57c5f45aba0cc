/*
 * Builds a titled grid of book cells from a row layout taken from TypeViewModule, then fills the
 * cells from a list of books. initView places one ViewStub per cell, row by row, so child order
 * matches book order. show or showForAuthor then inflates each stub and binds a book to it, hiding
 * cells past the end of the list. A click on a cell opens BookDetailsActivity with that cell's
 * Book, and a click on the refresh icon goes to the listener set through setRefreshOnclick.
 */
package com.tg.bookreader.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.tg.bookreader.R;
import com.tg.bookreader.activity.BookDetailsActivity;
import com.tg.bookreader.domain.TypeViewModule;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.util.DisplayImageUtil;
import com.tg.bookreader.util.DisplayUtils;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;

import java.util.List;

public class BookTypeModuleView extends GridLayout implements ViewStub.OnInflateListener, View.OnClickListener {

    private LayoutInflater inflater;
    private View view;
    private Context mContext;
    private ImageView ivRefresh;
    private GridLayout gridLayout;
    private ModulOnClick modulOnClick;//刷新、加载更多接口

    public BookTypeModuleView(Context context, int[] typeLayout, String titleName) {
        super(context);
    }


    public BookTypeModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BookTypeModuleView);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // Inflated with no parent, so the root's layout_ attributes are dropped and addView below
        // gives it default GridLayout parameters.
        view = inflater.inflate(R.layout.view_gridlayout, null);
        gridLayout = view.findViewById(R.id.booktypemodeule_grid);

        // moduleType is an index into TypeViewModule's declaration order and defaults to the first
        // constant; its getUiformat array becomes the row layout for initView.
        int index = ta.getInt(R.styleable.BookTypeModuleView_moduleType, 0);
        String titlename = ta.getString(R.styleable.BookTypeModuleView_titleName);
        boolean isShowRefresh = ta.getBoolean(R.styleable.BookTypeModuleView_showRefresh, false);
        ta.recycle();
        TypeViewModule[] typeViewModules = TypeViewModule.values();

        initView(typeViewModules[index].getUiformat(), titlename, isShowRefresh);

        addView(view);
    }


    public BookTypeModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化view，每个格子先放一个ViewStub
     */
    public void initView(int[] typeLayout, String titleName, boolean isShowRefresh) {
        // The click listener is attached even when the icon is then hidden.
        view.findViewById(R.id.booktypemodeule_refresh).setOnClickListener(this);
        if (isShowRefresh) {
            view.findViewById(R.id.booktypemodeule_refresh).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.booktypemodeule_refresh).setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.booktypemodeule_title)).setText(titleName);
        // Each typeLayout entry is one row: a value above 1 makes that many separate cells,
        // anything else one cell spanning all three columns. Example: {3,1} gives four children,
        // indices 0 to 2 in row 0 and index 3 in row 1.
        gridLayout.setRowCount(typeLayout.length);
        gridLayout.setColumnCount(3);
        for (int x = 0; x < typeLayout.length; x++) {
            if (typeLayout[x] > 1) {
                for (int y = 0; y < typeLayout[x]; y++) {
                    GridLayout.LayoutParams layoutparams = new GridLayout.LayoutParams();
                    layoutparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // A multi-cell row gets the 5dp bottom margin only when it is the last row or
                    // the next row is a single cell. With {3,3,1}, row 0 has none, row 1 has it,
                    // and the single-cell row 2 always has it.
                    if (typeLayout.length > x + 1) {
                        if (typeLayout[x + 1] <= 1) {
                            layoutparams.bottomMargin = DisplayUtils.dp2px(mContext, 5);
                        }
                    } else {
                        layoutparams.bottomMargin = DisplayUtils.dp2px(mContext, 5);
                    }

                    // Weight 1 on both specs makes the cells of a row share spare space evenly.
                    layoutparams.rowSpec = GridLayout.spec(x, 1f);
                    layoutparams.columnSpec = GridLayout.spec(y, 1f);
                    ViewStub stub = new ViewStub(mContext);
                    stub.setLayoutResource(R.layout.view_item_booktypemodule_threeclumn);
                    gridLayout.addView(stub, layoutparams);
                }
            } else {
                GridLayout.LayoutParams layoutparams = new GridLayout.LayoutParams();
                layoutparams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutparams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutparams.bottomMargin = DisplayUtils.dp2px(mContext, 5);
                layoutparams.rowSpec = GridLayout.spec(x, 1);
                // Starts at column 0 and spans 3, so the cell fills its whole row.
                layoutparams.columnSpec = GridLayout.spec(0, 3);
                ViewStub stub = new ViewStub(mContext);
                stub.setLayoutResource(R.layout.view_item_booktypemodule_oneclumn);
                gridLayout.addView(stub, layoutparams);

            }

        }

    }


    /**
     * 按书籍列表填充各格子，多出的格子按hideMode方式隐藏
     *
     * @param books
     * @param hideMode
     */
    public void show(List<Book> books, int hideMode) {
        // A module with no books collapses as a whole, but the loop still runs so every cell
        // reaches its hidden state.
        int count = gridLayout.getChildCount();
        if (books.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        for (int x = 0; x < count; x++) {
            // ViewStub.inflate replaces the stub in the grid with its layout at the same index, so
            // the first call inflates every cell and later calls take the LinearLayout branch.
            if (gridLayout.getChildAt(x) instanceof ViewStub) {
                ViewStub viewStub = (ViewStub) gridLayout.getChildAt(x);
                LinearLayout view =(LinearLayout)viewStub.inflate();
                // Child x shows books.get(x); books beyond the cell count are ignored and cells
                // beyond the book count are hidden per hideMode.
                if (x < books.size()) {
                    showItem(hideMode, view);
                    initItemView(view, books.get(x));
                } else {
                    hideItem(hideMode, view);
                }

            } else {
                LinearLayout view = (LinearLayout) gridLayout.getChildAt(x);
                if (x < books.size()) {
                    showItem(hideMode, view);
                    initItemView(view, books.get(x));
                } else {
                    hideItem(hideMode, view);
                }

            }

        }
    }

    /**
     * 作者模块的填充：最后一行不足三个时，该行剩下的格子只隐藏内容留空占位，
     * 之后的格子按hideMode方式隐藏
     *
     * @param books
     * @param hideMode
     */
    public void showForAuthor(List<Book> books, int hideMode) {
        int count = gridLayout.getChildCount();
        if (books.size() > 0) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        /**
         * 获取要填充的最后一行的最后一个位置，该行内没有数据的格子不隐藏，只是隐藏内容
         */
        int lastSlot = ((books.size() - 1) / 3 + 1) * 3 - 1;//先补齐为3的倍数，然后计算最后位置，超过该位置的栏目隐藏
        for (int x = 0; x < count; x++) {
            if (gridLayout.getChildAt(x) instanceof ViewStub) {
                ViewStub viewStub = (ViewStub) gridLayout.getChildAt(x);
                LinearLayout view =(LinearLayout)viewStub.inflate();
                if (x < books.size()) {
                    showItem(hideMode, view);
                    initItemView(view, books.get(x));
                } else if (x > lastSlot) {
                    hideItem(hideMode, view);
                } else {
                    // Passing View.INVISIBLE forces the keep-the-space style whatever hideMode is.
                    hideItem(View.INVISIBLE, view);
                }

            } else {
                LinearLayout view = (LinearLayout) gridLayout.getChildAt(x);
                if (x < books.size()) {
                    showItem(hideMode, view);
                    initItemView(view, books.get(x));
                } else if (x > lastSlot) {
                    hideItem(hideMode, view);
                } else {
                    hideItem(View.INVISIBLE, view);
                }

            }

        }
    }

    /**
     * 隐藏item
     *
     * @param hideMode
     * @param view
     */
    private void hideItem(int hideMode, LinearLayout view) {
        // With View.INVISIBLE the cell keeps its space and only its cover card and title are
        // hidden; with View.GONE the whole cell collapses; any other value leaves the cell
        // unchanged.
        if (hideMode == View.INVISIBLE) {
            goneItemView(view);
        }
        if (hideMode == View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
    /**
     * 显示item
     *
     * @param hideMode
     * @param view
     */
    private void showItem(int hideMode, LinearLayout view) {
        // Reverses the hiding that the same hideMode applies, so a cell emptied on one call can
        // show a book on a later call.
        if (hideMode == View.INVISIBLE) {
            visibItemView(view);
        }
        if (hideMode == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏具体的布局信息（留空）
     *
     * @param view
     */
    private void goneItemView(LinearLayout view) {
        // Card and title are switched together, so the card's state alone tells whether this work
        // is already done.
        if (view.findViewById(R.id.cardview).getVisibility()==View.INVISIBLE){
            return;
        }
        view.findViewById(R.id.cardview).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.booktypemodule_name).setVisibility(View.INVISIBLE);
    }

    private void visibItemView(LinearLayout view) {
        if (view.findViewById(R.id.cardview).getVisibility()==View.VISIBLE){
            return;
        }
        view.findViewById(R.id.cardview).setVisibility(View.VISIBLE);
        view.findViewById(R.id.booktypemodule_name).setVisibility(View.VISIBLE);
    }

    /**
     * 初始化View
     *
     * @param view
     * @param book
     */
    private void initItemView(LinearLayout view, Book book) {
        // The Book stored as the tag is what onClick reads to open the details page.
        view.setTag(book);
        view.setOnClickListener(this);
        ImageView img = view.findViewById(R.id.booktypemodule_img);
        DisplayImageUtil.displayImage(img, book.getImg_url());
        ((TextView) view.findViewById(R.id.booktypemodule_name)).setText(book.getTitle());
        TextView textView = view.findViewById(R.id.booktypemodule_introduction);
        // A cell layout without an introduction view returns here, so author and status are not
        // set either.
        if (null==textView){
            return;
        }

        textView.setText(book.getZhaiyao());
        TextView authorview = view.findViewById(R.id.booktypemodule_author);
        TextView statusview = view.findViewById(R.id.booktypemodule_status);

        if (null != authorview) {
            authorview.setText(book.getAuthor());
        }

        if (null != statusview) {
            statusview.setText(book.getBook_status());
        }


    }


    @Override
    public void onInflate(ViewStub stub, View inflated) {

    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        if (v.getId() == R.id.booktypemodeule_refresh) {
            if (modulOnClick != null) {
                // The listener gets this module's own view id, so one listener can tell several
                // modules apart.
                modulOnClick.onRefresh(getId());
            }
        } else
        {
            // Any other click source is a cell bound by initItemView, whose tag holds its Book.
            Book book = (Book) v.getTag();
            Intent intent = new Intent();
            intent.putExtra("data", book);
            intent.setClass(mContext, BookDetailsActivity.class);
            mContext.startActivity(intent);
        }

    }

    /**
     * 模板view的刷新、加载更多点击事件
     */
    public interface ModulOnClick {
        /**
         * id is the view id of the module whose refresh icon was tapped.
         */
        void onRefresh(int id);
        void onloadMore(int id);
    }

    /**
     * Until a listener is set, refresh taps are ignored.
     */
    public void setRefreshOnclick(ModulOnClick modulOnClick) {
        this.modulOnClick = modulOnClick;
    }
}
