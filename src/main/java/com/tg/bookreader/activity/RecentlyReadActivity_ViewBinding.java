/*
 * Connects RecentlyReadActivity's four view fields to their ids in the given root, and hooks the
 * header's left and right items to back() and clear(). The single-argument constructor binds
 * against the activity's decor view. Each required lookup throws when its id is absent, naming the
 * field and method in the error. unbind nulls the target and the fields and drops both click
 * listeners; a second call throws IllegalStateException.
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

public class RecentlyReadActivity_ViewBinding implements Unbinder {
  private RecentlyReadActivity target;

  /**
   * This field and viewCommonHeadRightTv keep the clickable views so unbind can remove their
   * listeners after the activity fields are nulled.
   */
  private View viewCommonHeadLeft;

  private View viewCommonHeadRightTv;

  @UiThread
  public RecentlyReadActivity_ViewBinding(RecentlyReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentlyReadActivity_ViewBinding(final RecentlyReadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // Debouncing collapses a click that comes before the previous one has been handled, so back()
    // runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    // The view variable is reused here; the left item it held is already saved in
    // viewCommonHeadLeft.
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'clear'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    viewCommonHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.lvRecently = Utils.findRequiredViewAsType(source, R.id.recently_listview, "field 'lvRecently'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentlyReadActivity target = this.target;
    // Checking target and then clearing it makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvRecently = null;

    // Listeners are removed from the saved views, not the activity fields, because those fields
    // were already set to null above.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewCommonHeadRightTv.setOnClickListener(null);
    viewCommonHeadRightTv = null;
  }
}
