/*
 * Connects the head menu's text buttons, login layout and back icon to its fields, and routes taps
 * on the change-source, cache, login and back views to the matching handler. Each tappable view is
 * found by id, cast when it also has a field, kept for later, and given a debounced listener.
 * unbind clears the fields, then detaches all four listeners.
 */
package com.tg.bookreader.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

/**
 * Wires fields and click handlers. Each clickable view is kept in a view<Id> field so unbind can
 * remove its listener.
 */
public class ReadMenuHead_ViewBinding implements Unbinder {
  private ReadMenuHead target;

  private View viewTvDialogBookHeadChangesour;

  private View viewTvDialogBookHeadCache;

  private View viewTvDialogBookHeadLogin;

  private View viewRlytHeadBack;

  @UiThread
  public ReadMenuHead_ViewBinding(ReadMenuHead target) {
    this(target, target);
  }

  @UiThread
  public ReadMenuHead_ViewBinding(final ReadMenuHead target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_dialog_book_head_changesour, "field 'tvChangeSource' and method 'tv_dialog_book_head_changesour'");
    target.tvChangeSource = Utils.castView(view, R.id.tv_dialog_book_head_changesour, "field 'tvChangeSource'", TextView.class);
    viewTvDialogBookHeadChangesour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dialog_book_head_changesour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_book_head_cache, "field 'tvCache' and method 'tv_dialog_book_head_cache'");
    target.tvCache = Utils.castView(view, R.id.tv_dialog_book_head_cache, "field 'tvCache'", TextView.class);
    viewTvDialogBookHeadCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dialog_book_head_cache(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_book_head_login, "field 'tvLogin' and method 'tv_dialog_book_head_login'");
    target.tvLogin = Utils.castView(view, R.id.tv_dialog_book_head_login, "field 'tvLogin'", TextView.class);
    viewTvDialogBookHeadLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_dialog_book_head_login(p0);
      }
    });
    // The login layout and back icon get fields only, with no listeners; showOrGoneLogin toggles
    // the login layout's visibility.
    target.llytLogin = Utils.findRequiredViewAsType(source, R.id.llyt_dialog_book_head_login, "field 'llytLogin'", LinearLayout.class);
    target.iv_head_back = Utils.findRequiredViewAsType(source, R.id.iv_head_back, "field 'iv_head_back'", ImageView.class);
    // The back row has a handler but no field, so it is only found, stored and given a listener; a
    // missing id still fails binding.
    view = Utils.findRequiredView(source, R.id.rlyt_head_back, "method 'rlyt_head_back'");
    viewRlytHeadBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlyt_head_back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMenuHead target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangeSource = null;
    target.tvCache = null;
    target.tvLogin = null;
    target.llytLogin = null;
    target.iv_head_back = null;

    // Detaching the listeners stops taps after unbind from reaching the head menu through the
    // captured target.
    viewTvDialogBookHeadChangesour.setOnClickListener(null);
    viewTvDialogBookHeadChangesour = null;
    viewTvDialogBookHeadCache.setOnClickListener(null);
    viewTvDialogBookHeadCache = null;
    viewTvDialogBookHeadLogin.setOnClickListener(null);
    viewTvDialogBookHeadLogin = null;
    viewRlytHeadBack.setOnClickListener(null);
    viewRlytHeadBack = null;
  }
}
