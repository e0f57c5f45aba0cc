/*
 * Binds BookRanksActivity's tab strip, pager, header title and back area from its layout, and
 * routes debounced clicks on the back area to common_head_left. The one-argument constructor
 * searches from the window decor view. unbind clears those fields and the listener, and throws if
 * called a second time.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tg.bookreader.R;

public class BookRanksActivity_ViewBinding implements Unbinder {
  private BookRanksActivity target;

  /**
   * Held so unbind can remove the back-area listener, which keeps a reference to the activity.
   */
  private View viewCommonHeadLeft;

  @UiThread
  public BookRanksActivity_ViewBinding(BookRanksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRanksActivity_ViewBinding(final BookRanksActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout_bookranks = Utils.findRequiredViewAsType(source, R.id.tablayout_bookranks, "field 'tablayout_bookranks'", SlidingTabLayout.class);
    target.vp_bookranks = Utils.findRequiredViewAsType(source, R.id.vp_bookranks, "field 'vp_bookranks'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // The back area is found once as a View, so the rlytBack field, the kept reference and the
    // listener use the same instance; castView throws if it is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'common_head_left'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common_head_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRanksActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_bookranks = null;
    target.vp_bookranks = null;
    target.tv_title = null;
    target.rlytBack = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
