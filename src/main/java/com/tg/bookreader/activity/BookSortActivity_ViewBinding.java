/*
 * Looks up BookSortActivity's four views by id in a root view and stores them in its fields, and
 * routes clicks on the header's left area to tv_back. unbind clears those fields and the click
 * listener, and it may run only once.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class BookSortActivity_ViewBinding implements Unbinder {
  private BookSortActivity target;

  private View viewCommonHeadLeft;

  @UiThread
  public BookSortActivity_ViewBinding(BookSortActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookSortActivity_ViewBinding(final BookSortActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is absent or the view has
    // another type.
    target.lv_booksort_list = Utils.findRequiredViewAsType(source, R.id.booksort_list_listview, "field 'lv_booksort_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'tv_back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    // Kept so unbind can remove the click listener again.
    viewCommonHeadLeft = view;
    // The debouncing listener filters rapid repeat taps before calling tv_back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_booksort_list = null;
    target.rlyt_left = null;
    target.tv_title = null;
    target.refreshLayout = null;

    // Removing the listener drops the click handler's reference to the activity.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
