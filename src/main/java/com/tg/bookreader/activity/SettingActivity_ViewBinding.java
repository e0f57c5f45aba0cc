/*
 * Connects a SettingActivity's header and settings views to its fields and click handlers, the
 * ButterKnife way. The constructor looks up each view by id in the source view and casts it into
 * the matching activity field. For the five clickable views it attaches a debouncing listener that
 * calls the matching activity method, and keeps the view so the listener can be removed later.
 * unbind may run only once: it nulls the fields and detaches every listener so the views no longer
 * hold the activity.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View backView;

  private View exitView;

  private View disclaimerView;

  private View clearCacheView;

  private View clearOtherView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, so a layout missing any bound view fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops repeated clicks that arrive in the same frame, so a quick
    // double tap on the back area runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_exit, "field 'tvExit' and method 'exitLogin'");
    target.tvExit = Utils.castView(view, R.id.tv_setting_exit, "field 'tvExit'", TextView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_setting_disclaimer, "field 'llytDisclaimer' and method 'disclaimer'");
    target.llytDisclaimer = Utils.castView(view, R.id.llyt_setting_disclaimer, "field 'llytDisclaimer'", LinearLayout.class);
    disclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disclaimer();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_clearbookcache, "field 'llytClearCache' and method 'clearbookcache'");
    target.llytClearCache = Utils.castView(view, R.id.llyt_mine_clearbookcache, "field 'llytClearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearbookcache();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_setting_clearother, "field 'llytClearOther' and method 'clearother'");
    target.llytClearOther = Utils.castView(view, R.id.llyt_setting_clearother, "field 'llytClearOther'", LinearLayout.class);
    clearOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearother();
      }
    });
    // These two text views are bound as fields only; they get no listener and so need no stored
    // view.
    target.tvDefaultCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cachedefault, "field 'tvDefaultCache'", TextView.class);
    target.tvOtherCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cacheother, "field 'tvOtherCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws, which keeps listener removal from
    // running on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvExit = null;
    target.llytDisclaimer = null;
    target.llytClearCache = null;
    target.llytClearOther = null;
    target.tvDefaultCache = null;
    target.tvOtherCache = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearOtherView.setOnClickListener(null);
    clearOtherView = null;
  }
}
