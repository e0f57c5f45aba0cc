/*
 * Binds PrivacyAgreeActivity's header and WebView fields to views found by id, and wires the back
 * area's click to back(). The one-argument constructor searches the window's decor view. Each
 * findRequired call throws if its id is missing, quoting the field name in the message. unbind
 * works once: a second call throws IllegalStateException because target is already cleared.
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
import com.tg.bookreader.customview.ProgressWebView;

public class PrivacyAgreeActivity_ViewBinding implements Unbinder {
  private PrivacyAgreeActivity target;

  /**
   * Kept only so unbind can detach the click listener set below.
   */
  private View viewCommonHeadLeft;

  @UiThread
  public PrivacyAgreeActivity_ViewBinding(PrivacyAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAgreeActivity_ViewBinding(final PrivacyAgreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    // One lookup serves both bindings: the same view fills rlytBack and receives the back()
    // listener.
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_privacyagree, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAgreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlytBack = null;
    target.tvTitle = null;
    target.webView = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
