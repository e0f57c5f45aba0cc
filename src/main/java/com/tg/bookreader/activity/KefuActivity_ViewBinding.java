/*
 * Binds KefuActivity's back header, title, right-hand header text and web view by view id.
 * Debounced clicks on the back header go to back(), and those on the right header go to
 * common_head_right_tv(). unbind nulls every bound field, detaches both listeners, and throws if
 * the bindings were already cleared.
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

public class KefuActivity_ViewBinding implements Unbinder {
  private KefuActivity target;

  private View viewCommonHeadLeft;

  private View viewCommonHeadRightTv;

  @UiThread
  public KefuActivity_ViewBinding(KefuActivity target) {
    // All lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KefuActivity_ViewBinding(final KefuActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and its click method, and shows up in the failure if the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    // The right header text is both a bound field and the trigger for opening the link in another
    // app.
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'common_head_right_tv'");
    target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    viewCommonHeadRightTv = view;
    // Debouncing stops a double tap from starting the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.common_head_right_tv();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_privacyagree, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KefuActivity target = this.target;
    // Guards against a second unbind; the target is cleared right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlytBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.webView = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    // Detaches the listener that opens the link before dropping the stored view.
    viewCommonHeadRightTv.setOnClickListener(null);
    viewCommonHeadRightTv = null;
  }
}
