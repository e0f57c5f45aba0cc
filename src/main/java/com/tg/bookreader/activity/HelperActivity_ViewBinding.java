/*
 * Binds HelperActivity's title, back header and expandable list fields by view id, and sends
 * debounced clicks on the back header to back(). unbind clears those fields, removes the listener,
 * and can run only once.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  private View viewCommonHeadLeft;

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperActivity_ViewBinding(final HelperActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // The description names both the field and the method, and appears in the failure if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    // Keeps the view so unbind can remove its click listener after the field is nulled.
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.exlv_helper = Utils.findRequiredViewAsType(source, R.id.exlv_helper, "field 'exlv_helper'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.exlv_helper = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
