/*
 * Connects the ReadMenuMoreSetting view's fields to the child views of its layout, routes their
 * events to its handler methods, and undoes all of this on request. The constructor looks up each
 * child by id, casts it, and stores it in a field on the target. For every child except the
 * font-size readout it also keeps its own reference and attaches a listener that calls a target
 * method. unbind reverses the work: it clears the target's fields, detaches each listener through
 * the kept references, and can run only once per instance.
 */
package com.tg.bookreader.customview;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

/**
 * Implements Unbinder so the owner can hold a single handle and release every binding with one
 * unbind() call.
 */
public class ReadMenuMoreSetting_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled and whose handlers are called; it also serves as the
   * bound/cleared flag, because unbind nulls it and refuses to run when it is already null.
   */
  private ReadMenuMoreSetting target;

  /**
   * Each of these view fields keeps a looked-up child so unbind can detach its listener without a
   * second id lookup. There is one per child that receives a listener (23 in all), and none for
   * the font-size readout, which has no listener.
   */
  private View viewSwitchControlpanelMore;

  private View viewBookreaderMoresettingFontsizeLess;

  private View viewBookreaderMoresettingFontsizePlus;

  private View viewBookreaderMoresettingFontsizeDefault;

  private View viewBookreaderMoresettingFontstyleDefault;

  private View viewBookreaderMoresettingFontstyleYcqh;

  private View viewBookreaderMoresettingFontstyleKt;

  private View viewBookreaderMoresettingSpace02;

  private View viewBookreaderMoresettingSpace05;

  private View viewBookreaderMoresettingSpace1;

  private View viewBookreaderMoresettingSpace15;

  private View viewBookreaderMoresettingScreenSystem;

  private View viewBookreaderMoresettingScreenFive;

  private View viewBookreaderMoresettingScreenFifteen;

  private View viewBookreaderMoresettingScreenAlways;

  private View viewBookreaderMoresettingThemeYellow;

  private View viewBookreaderMoresettingThemeGreen;

  private View viewBookreaderMoresettingThemeRed;

  private View viewBookreaderMoresettingThemeWhite;

  private View viewBookreaderMoresettingModeSimulation;

  private View viewBookreaderMoresettingModeCover;

  private View viewBookreaderMoresettingModeVertical;

  private View viewBookreaderMoresettingModeSlide;

  /**
   * Uses the target itself as the view to search, so the target's layout must already be inflated
   * into it before this runs.
   */
  @UiThread
  public ReadMenuMoreSetting_ViewBinding(ReadMenuMoreSetting target) {
    this(target, target);
  }

  /**
   * source is the root whose descendants are searched by id; target only receives the fields and
   * handler calls, so the two may be different objects.
   */
  @UiThread
  public ReadMenuMoreSetting_ViewBinding(final ReadMenuMoreSetting target, View source) {
    this.target = target;

    // view is reused for every lookup, so after each lookup it is copied into its own field before
    // the next assignment overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException whose message names this field and method
    // when the id is absent, so a layout without this id fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.switch_controlpanel_more, "field 'switch_controlpanel_more' and method 'switch_controlpanel_more'");
    // castView checks the type as well and throws if the found view is not a SwitchCompat.
    target.switch_controlpanel_more = Utils.castView(view, R.id.switch_controlpanel_more, "field 'switch_controlpanel_more'", SwitchCompat.class);
    viewSwitchControlpanelMore = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam casts the callback's first argument to SwitchCompat for the handler; the
        // position numbers are used only to build the error message if the cast fails.
        target.switch_controlpanel_more(Utils.<SwitchCompat>castParam(button, "onCheckedChanged", 0, "switch_controlpanel_more", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_less, "field 'tv_moresetting_fontsize_less' and method 'fontsize_less'");
    target.tv_moresetting_fontsize_less = Utils.castView(view, R.id.bookreader_moresetting_fontsize_less, "field 'tv_moresetting_fontsize_less'", TextView.class);
    viewBookreaderMoresettingFontsizeLess = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click's re-enable post
    // is still pending on the main thread, so a fast double tap calls fontsize_less once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The size, spacing, screen and most mode handlers receive the clicked view, so they can
        // tell which control fired.
        target.fontsize_less(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_plus, "field 'tv_moresetting_fontsize_plus' and method 'fontsize_plus'");
    target.tv_moresetting_fontsize_plus = Utils.castView(view, R.id.bookreader_moresetting_fontsize_plus, "field 'tv_moresetting_fontsize_plus'", TextView.class);
    viewBookreaderMoresettingFontsizePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsize_plus(v);
      }
    });
    // The current-size label is looked up and cast in one step with no listener and no kept
    // reference, so unbind only has to clear the target field for it.
    target.tv_moresetting_fontsize_current = Utils.findRequiredViewAsType(source, R.id.bookreader_moresetting_fontsize_font, "field 'tv_moresetting_fontsize_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_default, "field 'tv_moresetting_fontsize_default' and method 'fontsize_default'");
    target.tv_moresetting_fontsize_default = Utils.castView(view, R.id.bookreader_moresetting_fontsize_default, "field 'tv_moresetting_fontsize_default'", TextView.class);
    viewBookreaderMoresettingFontsizeDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no arguments, so the clicked view is dropped; the same holds for the
        // three font-style handlers, the four theme handlers and mode_simulation.
        target.fontsize_default();
      }
    });
    // The three font-style options that follow are bound identically; each handler call carries no
    // view.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_default, "field 'tv_moresetting_fontstyle_default' and method 'fontstyle_default'");
    target.tv_moresetting_fontstyle_default = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_default, "field 'tv_moresetting_fontstyle_default'", TextView.class);
    viewBookreaderMoresettingFontstyleDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_default();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_ycqh, "field 'tv_moresetting_fontstyle_ycqh' and method 'fontstyle_ycqh'");
    target.tv_moresetting_fontstyle_ycqh = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_ycqh, "field 'tv_moresetting_fontstyle_ycqh'", TextView.class);
    viewBookreaderMoresettingFontstyleYcqh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_ycqh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_kt, "field 'tv_moresetting_fontstyle_kt' and method 'fontstyle_kt'");
    target.tv_moresetting_fontstyle_kt = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_kt, "field 'tv_moresetting_fontstyle_kt'", TextView.class);
    viewBookreaderMoresettingFontstyleKt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_kt();
      }
    });
    // The four spacing options are bound the same way, and each handler receives the clicked view.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_0_2, "field 'tv_moresetting_space_0_2' and method 'space_0_2'");
    target.tv_moresetting_space_0_2 = Utils.castView(view, R.id.bookreader_moresetting_space_0_2, "field 'tv_moresetting_space_0_2'", TextView.class);
    viewBookreaderMoresettingSpace02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_0_2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_0_5, "field 'tv_moresetting_space_0_5' and method 'space_0_5'");
    target.tv_moresetting_space_0_5 = Utils.castView(view, R.id.bookreader_moresetting_space_0_5, "field 'tv_moresetting_space_0_5'", TextView.class);
    viewBookreaderMoresettingSpace05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_0_5(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_1, "field 'tv_moresetting_space_1' and method 'space_1'");
    target.tv_moresetting_space_1 = Utils.castView(view, R.id.bookreader_moresetting_space_1, "field 'tv_moresetting_space_1'", TextView.class);
    viewBookreaderMoresettingSpace1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_1_5, "field 'tv_moresetting_space_1_5' and method 'space_1_5'");
    target.tv_moresetting_space_1_5 = Utils.castView(view, R.id.bookreader_moresetting_space_1_5, "field 'tv_moresetting_space_1_5'", TextView.class);
    viewBookreaderMoresettingSpace15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_1_5(v);
      }
    });
    // The four screen options follow the same pattern, and each passes the clicked view to its
    // handler.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_system, "field 'tv_moresetting_screen_system' and method 'screen_system'");
    target.tv_moresetting_screen_system = Utils.castView(view, R.id.bookreader_moresetting_screen_system, "field 'tv_moresetting_screen_system'", TextView.class);
    viewBookreaderMoresettingScreenSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_system(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_five, "field 'tv_moresetting_screen_five' and method 'screen_five'");
    target.tv_moresetting_screen_five = Utils.castView(view, R.id.bookreader_moresetting_screen_five, "field 'tv_moresetting_screen_five'", TextView.class);
    viewBookreaderMoresettingScreenFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_five(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_fifteen, "field 'tv_moresetting_screen_fifteen' and method 'screen_fifteen'");
    target.tv_moresetting_screen_fifteen = Utils.castView(view, R.id.bookreader_moresetting_screen_fifteen, "field 'tv_moresetting_screen_fifteen'", TextView.class);
    viewBookreaderMoresettingScreenFifteen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_fifteen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_always, "field 'tv_moresetting_screen_always' and method 'screen_always'");
    target.tv_moresetting_screen_always = Utils.castView(view, R.id.bookreader_moresetting_screen_always, "field 'tv_moresetting_screen_always'", TextView.class);
    viewBookreaderMoresettingScreenAlways = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_always(v);
      }
    });
    // The four theme options call handlers that take no arguments.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_yellow, "field 'tv_moresetting_theme_yellow' and method 'theme_yellow'");
    target.tv_moresetting_theme_yellow = Utils.castView(view, R.id.bookreader_moresetting_theme_yellow, "field 'tv_moresetting_theme_yellow'", TextView.class);
    viewBookreaderMoresettingThemeYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_yellow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_green, "field 'tv_moresetting_theme_green' and method 'theme_green'");
    target.tv_moresetting_theme_green = Utils.castView(view, R.id.bookreader_moresetting_theme_green, "field 'tv_moresetting_theme_green'", TextView.class);
    viewBookreaderMoresettingThemeGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_green();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_red, "field 'tv_moresetting_theme_red' and method 'theme_red'");
    target.tv_moresetting_theme_red = Utils.castView(view, R.id.bookreader_moresetting_theme_red, "field 'tv_moresetting_theme_red'", TextView.class);
    viewBookreaderMoresettingThemeRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_red();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_white, "field 'tv_moresetting_theme_white' and method 'theme_white'");
    target.tv_moresetting_theme_white = Utils.castView(view, R.id.bookreader_moresetting_theme_white, "field 'tv_moresetting_theme_white'", TextView.class);
    viewBookreaderMoresettingThemeWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_white();
      }
    });
    // Of the four mode options, only mode_simulation drops the clicked view; cover, vertical and
    // slide receive it.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_simulation, "field 'tv_moresetting_mode_simulation' and method 'mode_simulation'");
    target.tv_moresetting_mode_simulation = Utils.castView(view, R.id.bookreader_moresetting_mode_simulation, "field 'tv_moresetting_mode_simulation'", TextView.class);
    viewBookreaderMoresettingModeSimulation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_simulation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_cover, "field 'tv_moresetting_mode_cover' and method 'mode_cover'");
    target.tv_moresetting_mode_cover = Utils.castView(view, R.id.bookreader_moresetting_mode_cover, "field 'tv_moresetting_mode_cover'", TextView.class);
    viewBookreaderMoresettingModeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_cover(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_vertical, "field 'tv_moresetting_mode_vertical' and method 'mode_vertical'");
    target.tv_moresetting_mode_vertical = Utils.castView(view, R.id.bookreader_moresetting_mode_vertical, "field 'tv_moresetting_mode_vertical'", TextView.class);
    viewBookreaderMoresettingModeVertical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_vertical(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_slide, "field 'tv_moresetting_mode_slide' and method 'mode_slide'");
    target.tv_moresetting_mode_slide = Utils.castView(view, R.id.bookreader_moresetting_mode_slide, "field 'tv_moresetting_mode_slide'", TextView.class);
    viewBookreaderMoresettingModeSlide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_slide(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMenuMoreSetting target = this.target;
    // A second call throws instead of running again, because the kept view fields are already null
    // and the setOnClickListener calls below would fail on them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance reads as unbound even if a later step throws partway through.
    this.target = null;

    // After these assignments, any code on the target that reads these fields sees null instead of
    // the old child views.
    target.switch_controlpanel_more = null;
    target.tv_moresetting_fontsize_less = null;
    target.tv_moresetting_fontsize_plus = null;
    target.tv_moresetting_fontsize_current = null;
    target.tv_moresetting_fontsize_default = null;
    target.tv_moresetting_fontstyle_default = null;
    target.tv_moresetting_fontstyle_ycqh = null;
    target.tv_moresetting_fontstyle_kt = null;
    target.tv_moresetting_space_0_2 = null;
    target.tv_moresetting_space_0_5 = null;
    target.tv_moresetting_space_1 = null;
    target.tv_moresetting_space_1_5 = null;
    target.tv_moresetting_screen_system = null;
    target.tv_moresetting_screen_five = null;
    target.tv_moresetting_screen_fifteen = null;
    target.tv_moresetting_screen_always = null;
    target.tv_moresetting_theme_yellow = null;
    target.tv_moresetting_theme_green = null;
    target.tv_moresetting_theme_red = null;
    target.tv_moresetting_theme_white = null;
    target.tv_moresetting_mode_simulation = null;
    target.tv_moresetting_mode_cover = null;
    target.tv_moresetting_mode_vertical = null;
    target.tv_moresetting_mode_slide = null;

    ((CompoundButton) viewSwitchControlpanelMore).setOnCheckedChangeListener(null);
    // Each anonymous listener captures target, so leaving it on the view would keep target
    // reachable from the view and would still route later events to it. Each listener is removed
    // and then its reference is dropped.
    viewSwitchControlpanelMore = null;
    // The click listeners are removed in the same order they were attached, one kept view at a
    // time, down to the last mode option.
    viewBookreaderMoresettingFontsizeLess.setOnClickListener(null);
    viewBookreaderMoresettingFontsizeLess = null;
    viewBookreaderMoresettingFontsizePlus.setOnClickListener(null);
    viewBookreaderMoresettingFontsizePlus = null;
    viewBookreaderMoresettingFontsizeDefault.setOnClickListener(null);
    viewBookreaderMoresettingFontsizeDefault = null;
    viewBookreaderMoresettingFontstyleDefault.setOnClickListener(null);
    viewBookreaderMoresettingFontstyleDefault = null;
    viewBookreaderMoresettingFontstyleYcqh.setOnClickListener(null);
    viewBookreaderMoresettingFontstyleYcqh = null;
    viewBookreaderMoresettingFontstyleKt.setOnClickListener(null);
    viewBookreaderMoresettingFontstyleKt = null;
    viewBookreaderMoresettingSpace02.setOnClickListener(null);
    viewBookreaderMoresettingSpace02 = null;
    viewBookreaderMoresettingSpace05.setOnClickListener(null);
    viewBookreaderMoresettingSpace05 = null;
    viewBookreaderMoresettingSpace1.setOnClickListener(null);
    viewBookreaderMoresettingSpace1 = null;
    viewBookreaderMoresettingSpace15.setOnClickListener(null);
    viewBookreaderMoresettingSpace15 = null;
    viewBookreaderMoresettingScreenSystem.setOnClickListener(null);
    viewBookreaderMoresettingScreenSystem = null;
    viewBookreaderMoresettingScreenFive.setOnClickListener(null);
    viewBookreaderMoresettingScreenFive = null;
    viewBookreaderMoresettingScreenFifteen.setOnClickListener(null);
    viewBookreaderMoresettingScreenFifteen = null;
    viewBookreaderMoresettingScreenAlways.setOnClickListener(null);
    viewBookreaderMoresettingScreenAlways = null;
    viewBookreaderMoresettingThemeYellow.setOnClickListener(null);
    viewBookreaderMoresettingThemeYellow = null;
    viewBookreaderMoresettingThemeGreen.setOnClickListener(null);
    viewBookreaderMoresettingThemeGreen = null;
    viewBookreaderMoresettingThemeRed.setOnClickListener(null);
    viewBookreaderMoresettingThemeRed = null;
    viewBookreaderMoresettingThemeWhite.setOnClickListener(null);
    viewBookreaderMoresettingThemeWhite = null;
    viewBookreaderMoresettingModeSimulation.setOnClickListener(null);
    viewBookreaderMoresettingModeSimulation = null;
    viewBookreaderMoresettingModeCover.setOnClickListener(null);
    viewBookreaderMoresettingModeCover = null;
    viewBookreaderMoresettingModeVertical.setOnClickListener(null);
    viewBookreaderMoresettingModeVertical = null;
    viewBookreaderMoresettingModeSlide.setOnClickListener(null);
    viewBookreaderMoresettingModeSlide = null;
  }
}
