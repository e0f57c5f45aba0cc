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
 * Holds the views bound into one ReadMenuMoreSetting and the listeners attached to them, and
 * removes both in unbind(). One instance serves one target, and unbind() may run only once.
 */
public class ReadMenuMoreSetting_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind(), which checks for null to detect a
   * second call.
   */
  private ReadMenuMoreSetting target;

  /**
   * Each view field below keeps a view that was given a listener, so unbind() can still reach it
   * after the target's own fields are nulled.
   */
  private View view7f09026a;

  private View view7f090094;

  private View view7f090095;

  private View view7f090092;

  private View view7f090096;

  private View view7f090098;

  private View view7f090097;

  private View view7f0900a1;

  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0900a4;

  private View view7f0900a0;

  private View view7f09009f;

  private View view7f09009e;

  private View view7f09009d;

  private View view7f0900a8;

  private View view7f0900a5;

  private View view7f0900a6;

  private View view7f0900a7;

  private View view7f09009a;

  private View view7f090099;

  private View view7f09009c;

  private View view7f09009b;

  /**
   * This overload looks the views up inside the target itself, for when the target is also the
   * root that contains them.
   */
  @UiThread
  public ReadMenuMoreSetting_ViewBinding(ReadMenuMoreSetting target) {
    this(target, target);
  }

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, fails at this point
   * with the quoted description instead of leaving a null field to fail later.
   */
  @UiThread
  public ReadMenuMoreSetting_ViewBinding(final ReadMenuMoreSetting target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure shows which binding
    // caused it.
    view = Utils.findRequiredView(source, R.id.switch_controlpanel_more, "field 'switch_controlpanel_more' and method 'switch_controlpanel_more'");
    target.switch_controlpanel_more = Utils.castView(view, R.id.switch_controlpanel_more, "field 'switch_controlpanel_more'", SwitchCompat.class);
    view7f09026a = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The switch_controlpanel_more callback runs for checks made in code as well as by touch,
        // because the listener is attached to the switch itself.
        target.switch_controlpanel_more(Utils.<SwitchCompat>castParam(button, "onCheckedChanged", 0, "switch_controlpanel_more", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_less, "field 'tv_moresetting_fontsize_less' and method 'fontsize_less'");
    target.tv_moresetting_fontsize_less = Utils.castView(view, R.id.bookreader_moresetting_fontsize_less, "field 'tv_moresetting_fontsize_less'", TextView.class);
    view7f090094 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // double tap calls fontsize_less once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The callbacks that take a View receive the tapped view. Some below, such as
        // fontsize_default, take no argument.
        target.fontsize_less(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_plus, "field 'tv_moresetting_fontsize_plus' and method 'fontsize_plus'");
    target.tv_moresetting_fontsize_plus = Utils.castView(view, R.id.bookreader_moresetting_fontsize_plus, "field 'tv_moresetting_fontsize_plus'", TextView.class);
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontsize_plus(v);
      }
    });
    // This is a display-only view: it gets no listener, so it has no view field here and unbind()
    // only nulls it on the target.
    target.tv_moresetting_fontsize_current = Utils.findRequiredViewAsType(source, R.id.bookreader_moresetting_fontsize_font, "field 'tv_moresetting_fontsize_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontsize_default, "field 'tv_moresetting_fontsize_default' and method 'fontsize_default'");
    target.tv_moresetting_fontsize_default = Utils.castView(view, R.id.bookreader_moresetting_fontsize_default, "field 'tv_moresetting_fontsize_default'", TextView.class);
    view7f090092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This callback takes no argument, so the tapped view is not passed on.
        target.fontsize_default();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_default, "field 'tv_moresetting_fontstyle_default' and method 'fontstyle_default'");
    target.tv_moresetting_fontstyle_default = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_default, "field 'tv_moresetting_fontstyle_default'", TextView.class);
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_default();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_ycqh, "field 'tv_moresetting_fontstyle_ycqh' and method 'fontstyle_ycqh'");
    target.tv_moresetting_fontstyle_ycqh = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_ycqh, "field 'tv_moresetting_fontstyle_ycqh'", TextView.class);
    view7f090098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_ycqh();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_fontstyle_kt, "field 'tv_moresetting_fontstyle_kt' and method 'fontstyle_kt'");
    target.tv_moresetting_fontstyle_kt = Utils.castView(view, R.id.bookreader_moresetting_fontstyle_kt, "field 'tv_moresetting_fontstyle_kt'", TextView.class);
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fontstyle_kt();
      }
    });
    // All four spacing views call separate methods. Adding another one needs its own view field
    // and a matching clear in unbind().
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_0_2, "field 'tv_moresetting_space_0_2' and method 'space_0_2'");
    target.tv_moresetting_space_0_2 = Utils.castView(view, R.id.bookreader_moresetting_space_0_2, "field 'tv_moresetting_space_0_2'", TextView.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_0_2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_0_5, "field 'tv_moresetting_space_0_5' and method 'space_0_5'");
    target.tv_moresetting_space_0_5 = Utils.castView(view, R.id.bookreader_moresetting_space_0_5, "field 'tv_moresetting_space_0_5'", TextView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_0_5(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_1, "field 'tv_moresetting_space_1' and method 'space_1'");
    target.tv_moresetting_space_1 = Utils.castView(view, R.id.bookreader_moresetting_space_1, "field 'tv_moresetting_space_1'", TextView.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_1(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_space_1_5, "field 'tv_moresetting_space_1_5' and method 'space_1_5'");
    target.tv_moresetting_space_1_5 = Utils.castView(view, R.id.bookreader_moresetting_space_1_5, "field 'tv_moresetting_space_1_5'", TextView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.space_1_5(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_system, "field 'tv_moresetting_screen_system' and method 'screen_system'");
    target.tv_moresetting_screen_system = Utils.castView(view, R.id.bookreader_moresetting_screen_system, "field 'tv_moresetting_screen_system'", TextView.class);
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_system(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_five, "field 'tv_moresetting_screen_five' and method 'screen_five'");
    target.tv_moresetting_screen_five = Utils.castView(view, R.id.bookreader_moresetting_screen_five, "field 'tv_moresetting_screen_five'", TextView.class);
    view7f09009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_five(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_fifteen, "field 'tv_moresetting_screen_fifteen' and method 'screen_fifteen'");
    target.tv_moresetting_screen_fifteen = Utils.castView(view, R.id.bookreader_moresetting_screen_fifteen, "field 'tv_moresetting_screen_fifteen'", TextView.class);
    view7f09009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_fifteen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_screen_always, "field 'tv_moresetting_screen_always' and method 'screen_always'");
    target.tv_moresetting_screen_always = Utils.castView(view, R.id.bookreader_moresetting_screen_always, "field 'tv_moresetting_screen_always'", TextView.class);
    view7f09009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.screen_always(v);
      }
    });
    // The theme callbacks, like mode_simulation below, take no view, unlike most of the spacing,
    // screen and mode callbacks.
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_yellow, "field 'tv_moresetting_theme_yellow' and method 'theme_yellow'");
    target.tv_moresetting_theme_yellow = Utils.castView(view, R.id.bookreader_moresetting_theme_yellow, "field 'tv_moresetting_theme_yellow'", TextView.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_yellow();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_green, "field 'tv_moresetting_theme_green' and method 'theme_green'");
    target.tv_moresetting_theme_green = Utils.castView(view, R.id.bookreader_moresetting_theme_green, "field 'tv_moresetting_theme_green'", TextView.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_green();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_red, "field 'tv_moresetting_theme_red' and method 'theme_red'");
    target.tv_moresetting_theme_red = Utils.castView(view, R.id.bookreader_moresetting_theme_red, "field 'tv_moresetting_theme_red'", TextView.class);
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_red();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_theme_white, "field 'tv_moresetting_theme_white' and method 'theme_white'");
    target.tv_moresetting_theme_white = Utils.castView(view, R.id.bookreader_moresetting_theme_white, "field 'tv_moresetting_theme_white'", TextView.class);
    view7f0900a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.theme_white();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_simulation, "field 'tv_moresetting_mode_simulation' and method 'mode_simulation'");
    target.tv_moresetting_mode_simulation = Utils.castView(view, R.id.bookreader_moresetting_mode_simulation, "field 'tv_moresetting_mode_simulation'", TextView.class);
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_simulation();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_cover, "field 'tv_moresetting_mode_cover' and method 'mode_cover'");
    target.tv_moresetting_mode_cover = Utils.castView(view, R.id.bookreader_moresetting_mode_cover, "field 'tv_moresetting_mode_cover'", TextView.class);
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_cover(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_vertical, "field 'tv_moresetting_mode_vertical' and method 'mode_vertical'");
    target.tv_moresetting_mode_vertical = Utils.castView(view, R.id.bookreader_moresetting_mode_vertical, "field 'tv_moresetting_mode_vertical'", TextView.class);
    view7f09009c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_vertical(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookreader_moresetting_mode_slide, "field 'tv_moresetting_mode_slide' and method 'mode_slide'");
    target.tv_moresetting_mode_slide = Utils.castView(view, R.id.bookreader_moresetting_mode_slide, "field 'tv_moresetting_mode_slide'", TextView.class);
    view7f09009b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mode_slide(v);
      }
    });
  }

  /**
   * The steps run in this order: the guard, then the target's fields, then the listeners.
   * Overrides must call super, or the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadMenuMoreSetting target = this.target;
    // A second call fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The guard is reset first, so a call that throws partway through still cannot be repeated.
    this.target = null;

    // The target's fields become null, so the target must not touch these views after unbinding.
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

    ((CompoundButton) view7f09026a).setOnCheckedChangeListener(null);
    view7f09026a = null;
    // After this, tapping the view does nothing, instead of calling a target whose fields are now
    // null.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
    view7f09009f.setOnClickListener(null);
    view7f09009f = null;
    view7f09009e.setOnClickListener(null);
    view7f09009e = null;
    view7f09009d.setOnClickListener(null);
    view7f09009d = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09009c.setOnClickListener(null);
    view7f09009c = null;
    view7f09009b.setOnClickListener(null);
    view7f09009b = null;
  }
}
