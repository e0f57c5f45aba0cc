/*
 * Binds InvitaitonCodeActivity's five view fields by view id and routes debounced clicks: the back
 * header goes to back() and the commit button to commit(). unbind nulls every bound field, removes
 * both click listeners, and throws if called a second time.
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

public class InvitaitonCodeActivity_ViewBinding implements Unbinder {
  private InvitaitonCodeActivity target;

  private View viewCommonHeadLeft;

  private View viewTvFeedbackCommit;

  @UiThread
  public InvitaitonCodeActivity_ViewBinding(InvitaitonCodeActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitaitonCodeActivity_ViewBinding(final InvitaitonCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails with this description, which names the field and the click method.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the field itself is cleared.
    viewCommonHeadLeft = view;
    // DebouncingOnClickListener ignores repeat clicks that come before its reset runs, so a double
    // tap does not call the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_feedback_commit, "field 'tvCommit'", TextView.class);
    viewTvFeedbackCommit = view;
    // The same debouncing protects commit, which would otherwise show the loading view and send
    // the request once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitationcode_input, "field 'etInvitationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitaitonCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call reaches the guard above and
    // throws.
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCommit = null;
    target.etInvitationCode = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    // Removing both listeners releases their references to the activity.
    viewTvFeedbackCommit.setOnClickListener(null);
    viewTvFeedbackCommit = null;
  }
}
