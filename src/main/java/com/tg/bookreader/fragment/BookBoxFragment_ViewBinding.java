/*
 * Connects the fragment's annotated view fields and click methods to an inflated view, and later
 * undoes that. The constructor looks up each required view by id, casts it to the field's type,
 * and attaches debounced click listeners that call moreMenu, startSearchActivity and addbook.
 * unbind clears every field and listener, and it throws if it is called a second time.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class BookBoxFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private BookBoxFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewIvHeadMore;

  private View viewIvHeadSearch;

  private View viewTvAddbook;

  @UiThread
  public BookBoxFragment_ViewBinding(final BookBoxFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with the quoted description in the
    // exception message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_head_more, "field 'iv_head_more' and method 'moreMenu'");
    target.iv_head_more = Utils.castView(view, R.id.iv_head_more, "field 'iv_head_more'", ImageView.class);
    viewIvHeadMore = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, before it
    // reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_search, "field 'iv_head_search' and method 'startSearchActivity'");
    target.iv_head_search = Utils.castView(view, R.id.iv_head_search, "field 'iv_head_search'", ImageView.class);
    viewIvHeadSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearchActivity();
      }
    });
    target.iv_head_back = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'iv_head_back'", RelativeLayout.class);
    target.llyt_addbook = Utils.findRequiredViewAsType(source, R.id.llyt_addbook, "field 'llyt_addbook'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_book, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addbook, "method 'addbook'");
    viewTvAddbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addbook();
      }
    });
  }

  /**
   * Nulls the fragment's view fields and detaches each listener so the views no longer reference
   * the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.iv_head_more = null;
    target.iv_head_search = null;
    target.iv_head_back = null;
    target.llyt_addbook = null;
    target.tvTitle = null;

    viewIvHeadMore.setOnClickListener(null);
    viewIvHeadMore = null;
    viewIvHeadSearch.setOnClickListener(null);
    viewIvHeadSearch = null;
    viewTvAddbook.setOnClickListener(null);
    viewTvAddbook = null;
  }
}
