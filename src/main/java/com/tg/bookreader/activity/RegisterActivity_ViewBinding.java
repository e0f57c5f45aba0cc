/*
 * Connects the register layout's views to RegisterActivity's fields and sends clicks to its
 * register, back and clearuser methods. Views that both fill a field and take a click are looked
 * up once, cast for the field, and kept in a private field. unbind() can then remove their
 * listeners after nulling the activity's fields.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Four views carry click listeners and each is kept here for unbind(); the other bound views
   * need no such reference.
   */
  private View viewRegisterSubmit;

  private View viewCommonHeadLeft;

  private View viewRegisterClearUsername;

  private View viewRegisterClearPassword;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, which requires the activity's content view to be
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the listener; a missing id or a non-TextView view
    // throws, naming tvRegister in the message.
    view = Utils.findRequiredView(source, R.id.register_submit, "field 'tvRegister' and method 'register'");
    target.tvRegister = Utils.castView(view, R.id.register_submit, "field 'tvRegister'", TextView.class);
    viewRegisterSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_clear_username, "field 'iv_clearUser' and method 'clearuser'");
    target.iv_clearUser = Utils.castView(view, R.id.register_clear_username, "field 'iv_clearUser'", ImageView.class);
    viewRegisterClearUsername = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the ImageView that clearuser expects; this
        // listener and the password one both call clearuser, which tells them apart by view id.
        target.clearuser(Utils.<ImageView>castParam(p0, "doClick", 0, "clearuser", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.register_clear_password, "field 'iv_clearpass' and method 'clearuser'");
    target.iv_clearpass = Utils.castView(view, R.id.register_clear_password, "field 'iv_clearpass'", ImageView.class);
    viewRegisterClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearuser(Utils.<ImageView>castParam(p0, "doClick", 0, "clearuser", 0, ImageView.class));
      }
    });
    // The edit texts take no clicks, so they are only assigned and have no private reference to
    // clean up.
    target.etUser = Utils.findRequiredViewAsType(source, R.id.register_et_username, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.rlytBack = null;
    target.tv_title = null;
    target.iv_clearUser = null;
    target.iv_clearpass = null;
    target.etUser = null;
    target.etPassword = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // listeners capture through the final target parameter.
    viewRegisterSubmit.setOnClickListener(null);
    viewRegisterSubmit = null;
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewRegisterClearUsername.setOnClickListener(null);
    viewRegisterClearUsername = null;
    viewRegisterClearPassword.setOnClickListener(null);
    viewRegisterClearPassword = null;
  }
}
