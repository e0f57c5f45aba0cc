/*
 * Wires AmountDetailActivity to its layout views and its back action. Both constructors bind
 * against a source view; the one-argument form uses the activity's window decor view. Construction
 * must finish before the activity touches any of the bound fields. unbind() clears those fields
 * and the back-button listener, and it may run once per binding.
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

public class AmountDetailActivity_ViewBinding implements Unbinder {
  private AmountDetailActivity target;

  /**
   * Keeps the back-button view so unbind() can remove its click listener after the activity's
   * field has been nulled.
   */
  private View viewCommonHeadLeft;

  @UiThread
  public AmountDetailActivity_ViewBinding(AmountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountDetailActivity_ViewBinding(final AmountDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error ButterKnife raises when the layout has no view
    // with this id.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // Rapid repeated taps are debounced before back() runs, so one burst of taps finishes the
    // activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.lvCashdetail = Utils.findRequiredViewAsType(source, R.id.cashdetail_listview, "field 'lvCashdetail'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountDetailActivity target = this.target;
    // A second unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvCashdetail = null;
    target.refreshLayout = null;

    // Dropping the listener releases the anonymous class, which holds a reference to the activity.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
