/*
 * Attaches CodeActivity's header, resend label and code input to its fields and routes header-left
 * clicks to back(). unbind clears them once. Only the back view is kept in a field, because it
 * alone gets a listener here. tvCode's click listener is set by the activity itself, not by this
 * binding.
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

import com.lkx.library.CodeEditView;
import com.tg.bookreader.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  private View viewCommonHeadLeft;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // The debounced listener drops a click that arrives before an earlier debounced click has
    // finished dispatching, so a double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_code, "field 'tvCode'", TextView.class);
    target.codeEditView = Utils.findRequiredViewAsType(source, R.id.codeEditView, "field 'codeEditView'", CodeEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A repeat call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCode = null;
    target.codeEditView = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
