/*
 * Looks up DisclaimerActivity's header left area and title under a source view and stores them in
 * its fields. A debounced click on the left area calls back(). unbind clears both fields and the
 * listener, and refuses a second call.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  private View viewCommonHeadLeft;

  @UiThread
  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // Uses the window's decor view, so setContentView must have run for the ids to resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    // Kept only so unbind can remove the listener, which holds a reference to the activity.
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisclaimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
