/*
 * Looks up BookcacheActivity's four views by id in a root view and stores them in its fields.
 * Clicks on the header's left area go to back and clicks on the right text go to clear. unbind
 * clears the fields and both click listeners, and it may run only once.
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

import com.tg.bookreader.R;

public class BookcacheActivity_ViewBinding implements Unbinder {
  private BookcacheActivity target;

  private View viewCommonHeadLeft;

  private View viewCommonHeadRightTv;

  @UiThread
  public BookcacheActivity_ViewBinding(BookcacheActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookcacheActivity_ViewBinding(final BookcacheActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, because this view is both cast into a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    // Kept so unbind can detach the back listener.
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    // The right header text is both the tvRight field and the trigger for clear.
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'clear'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    // Kept so unbind can detach the clear listener.
    viewCommonHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.lvBookcache = Utils.findRequiredViewAsType(source, R.id.bookcache_listview, "field 'lvBookcache'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookcacheActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvBookcache = null;

    // Both listeners are removed so the header views stop referring to the activity.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewCommonHeadRightTv.setOnClickListener(null);
    viewCommonHeadRightTv = null;
  }
}
