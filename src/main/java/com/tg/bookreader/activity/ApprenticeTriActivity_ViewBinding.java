/*
 * Connects ApprenticeTriActivity to the header views, the apprentice list and the refresh layout.
 * The back area gets a debounced click listener that calls back(). Each binding instance must be
 * unbound at most once, and after unbinding the activity's view fields are null again.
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

public class ApprenticeTriActivity_ViewBinding implements Unbinder {
  private ApprenticeTriActivity target;

  /**
   * Keeps a reference to the back view so its listener can be cleared during unbind().
   */
  private View viewCommonHeadLeft;

  @UiThread
  public ApprenticeTriActivity_ViewBinding(ApprenticeTriActivity target) {
    // When no source is given, the views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprenticeTriActivity_ViewBinding(final ApprenticeTriActivity target, View source) {
    this.target = target;

    View view;
    // This id serves both a field and a click method. It is looked up once as a plain View and
    // then cast into the field.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These views are found and type-checked in one call, and a wrong view type fails during
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.lvApprenticetr = Utils.findRequiredViewAsType(source, R.id.apprenticetr_listview, "field 'lvApprenticetr'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprenticeTriActivity target = this.target;
    // Calling unbind() twice throws, because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvApprenticetr = null;
    target.refreshLayout = null;

    // Clearing the listener before dropping the reference stops a later click from reaching the
    // released activity.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
