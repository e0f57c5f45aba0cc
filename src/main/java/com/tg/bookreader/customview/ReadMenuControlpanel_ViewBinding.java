/*
 * Connects the control panel's buttons, layouts, seek bar and day/night icon to its fields, and
 * routes each tap to the panel's matching handler method. The constructor looks up each view by id
 * under the source and fails if one is missing or of the wrong type. It keeps each clickable view
 * in its own field and attaches a debounced click listener that calls the handler. unbind nulls
 * the panel's fields and then removes every listener it attached, after which the binding cannot
 * be used again.
 */
package com.tg.bookreader.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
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
public class ReadMenuControlpanel_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here is how a second unbind is detected.
   */
  private ReadMenuControlpanel target;

  private View viewBookreaderControlpanelPrevious;

  private View viewBookreaderControlpanelNext;

  private View viewBookreadLlytSetting;

  private View viewBookreadLlytLight;

  private View viewBookreadLlytCalalog;

  private View viewIvControlpanelNightorday;

  @UiThread
  public ReadMenuControlpanel_ViewBinding(ReadMenuControlpanel target) {
    this(target, target);
  }

  @UiThread
  public ReadMenuControlpanel_ViewBinding(final ReadMenuControlpanel target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is fetched untyped, cast for the
    // panel's field, then kept in a view field so its listener can be removed.
    View view;
    view = Utils.findRequiredView(source, R.id.bookreader_controlpanel_previous, "field 'bookreader_controlpanel_previous' and method 'bookreader_controlpanel_previous'");
    target.bookreader_controlpanel_previous = Utils.castView(view, R.id.bookreader_controlpanel_previous, "field 'bookreader_controlpanel_previous'", TextView.class);
    viewBookreaderControlpanelPrevious = view;
    // The debouncing listener keeps rapid repeated taps from all reaching the handler; checks such
    // as the catalog-loaded toast then run inside the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookreader_controlpanel_previous(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_controlpanel_next, "field 'bookreader_controlpanel_next' and method 'bookreader_controlpanel_next'");
    target.bookreader_controlpanel_next = Utils.castView(view, R.id.bookreader_controlpanel_next, "field 'bookreader_controlpanel_next'", TextView.class);
    viewBookreaderControlpanelNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookreader_controlpanel_next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookread_llyt_setting, "field 'bookread_llyt_setting' and method 'bookread_llyt_setting'");
    target.bookread_llyt_setting = Utils.castView(view, R.id.bookread_llyt_setting, "field 'bookread_llyt_setting'", LinearLayout.class);
    viewBookreadLlytSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookread_llyt_setting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookread_llyt_light, "field 'bookread_llyt_light' and method 'bookread_llyt_light'");
    target.bookread_llyt_light = Utils.castView(view, R.id.bookread_llyt_light, "field 'bookread_llyt_light'", LinearLayout.class);
    viewBookreadLlytLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookread_llyt_light(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookread_llyt_calalog, "field 'bookread_llyt_calalog' and method 'bookread_llyt_calalog'");
    target.bookread_llyt_calalog = Utils.castView(view, R.id.bookread_llyt_calalog, "field 'bookread_llyt_calalog'", LinearLayout.class);
    viewBookreadLlytCalalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookread_llyt_calalog(p0);
      }
    });
    // The seek bar gets only a field. Its change and touch listeners are set by the panel in
    // initView, so unbind does not touch them.
    target.bookreader_controlpanel_seebar = Utils.findRequiredViewAsType(source, R.id.bookreader_controlpanel_seebar, "field 'bookreader_controlpanel_seebar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_controlpanel_nightorday, "field 'ivNightOrDay' and method 'iv_controlpanel_nightorday'");
    target.ivNightOrDay = Utils.castView(view, R.id.iv_controlpanel_nightorday, "field 'ivNightOrDay'", ImageView.class);
    viewIvControlpanelNightorday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes an ImageView, so the clicked View is cast to that type before the
        // call; the other arguments only describe the call in the error raised if the cast fails.
        target.iv_controlpanel_nightorday(Utils.castParam(p0, "doClick", 0, "iv_controlpanel_nightorday", 0, ImageView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMenuControlpanel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // target is already nulled before fields and listeners are cleared, so a failure partway
    // through still leaves the binding marked as cleared.
    target.bookreader_controlpanel_previous = null;
    target.bookreader_controlpanel_next = null;
    target.bookread_llyt_setting = null;
    target.bookread_llyt_light = null;
    target.bookread_llyt_calalog = null;
    target.bookreader_controlpanel_seebar = null;
    target.ivNightOrDay = null;

    // Removing the listeners releases the anonymous classes' captured reference to the panel, so
    // the views no longer call into it after unbind.
    viewBookreaderControlpanelPrevious.setOnClickListener(null);
    viewBookreaderControlpanelPrevious = null;
    viewBookreaderControlpanelNext.setOnClickListener(null);
    viewBookreaderControlpanelNext = null;
    viewBookreadLlytSetting.setOnClickListener(null);
    viewBookreadLlytSetting = null;
    viewBookreadLlytLight.setOnClickListener(null);
    viewBookreadLlytLight = null;
    viewBookreadLlytCalalog.setOnClickListener(null);
    viewBookreadLlytCalalog = null;
    viewIvControlpanelNightorday.setOnClickListener(null);
    viewIvControlpanelNightorday = null;
  }
}
