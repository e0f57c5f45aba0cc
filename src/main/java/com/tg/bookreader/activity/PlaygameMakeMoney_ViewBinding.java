/*
 * Looks up the header back view, the title and the web view for PlaygameMakeMoney, assigns them to
 * its fields and routes back-view clicks to back(); unbind undoes each assignment.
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

public class PlaygameMakeMoney_ViewBinding implements Unbinder {
  private PlaygameMakeMoney target;

  private View rlytBackView;

  @UiThread
  public PlaygameMakeMoney_ViewBinding(PlaygameMakeMoney target) {
    // Uses the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaygameMakeMoney_ViewBinding(final PlaygameMakeMoney target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the given description, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    rlytBackView = view;
    // The debouncing listener filters rapid repeat clicks before calling back().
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
    PlaygameMakeMoney target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlytBack = null;
    target.tvTitle = null;
    target.webView = null;

    // Removing the listener drops the click listener's reference back to target.
    rlytBackView.setOnClickListener(null);
    rlytBackView = null;
  }
}
