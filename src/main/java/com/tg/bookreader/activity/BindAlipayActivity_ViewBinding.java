/*
 * Binds BindAlipayActivity to its header, its two input fields and its commit button. Three views
 * get debounced click listeners: back calls back(), the header's right text calls edit(), and the
 * commit button calls commit(). unbind() nulls every bound field and removes all three listeners.
 * A second call to unbind() throws.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  /**
   * Each clickable view is kept in its own field, so unbind() can detach that view's listener.
   */
  private View viewCommonHeadLeft;

  private View viewCommonHeadRightTv;

  private View viewTvBindalipayCommit;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Without an explicit source, the lookup runs over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // The title is looked up and cast in one step, because it has no click handler.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlytBack' and method 'back'");
    target.rlytBack = Utils.castView(view, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The right-hand header text is both the tvEdit field and the trigger for edit(), so the same
    // view serves both.
    view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvEdit' and method 'edit'");
    target.tvEdit = Utils.castView(view, R.id.common_head_right_tv, "field 'tvEdit'", TextView.class);
    viewCommonHeadRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_bindalipay_username, "field 'etUsername'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_bindalipay_account, "field 'etAccount'", EditText.class);
    // The commit button's click goes to commit(), which validates the input before any request is
    // sent.
    view = Utils.findRequiredView(source, R.id.tv_bindalipay_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_bindalipay_commit, "field 'tvCommit'", TextView.class);
    viewTvBindalipayCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // The null check makes a repeated unbind() fail instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.tvEdit = null;
    target.etUsername = null;
    target.etAccount = null;
    target.tvCommit = null;

    // The listeners are removed after the fields are cleared; each stored view reference is then
    // dropped.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewCommonHeadRightTv.setOnClickListener(null);
    viewCommonHeadRightTv = null;
    viewTvBindalipayCommit.setOnClickListener(null);
    viewTvBindalipayCommit = null;
  }
}
