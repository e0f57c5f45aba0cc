/*
 * Binds FeedbackActivity's header, inputs and commit button to its fields, and routes header-left
 * and commit clicks to back() and commit(). Two views carry listeners, so both are stored for
 * unbind to detach. The rest are only assigned here and nulled later.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewCommonHeadLeft;

  private View viewTvFeedbackCommit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_back' and method 'back'");
    target.rlyt_back = Utils.castView(view, R.id.common_head_left, "field 'rlyt_back'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    // The input is cast to TextView to match the field's declared type, which an EditText
    // satisfies.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_feedback_input, "field 'etInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = Utils.castView(view, R.id.tv_feedback_commit, "field 'tvCommit'", TextView.class);
    viewTvFeedbackCommit = view;
    // Debounced, so a second click delivered before the first has finished dispatching is dropped
    // rather than posting a second feedback request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_feedback_qq, "field 'etQQ'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_back = null;
    target.tv_title = null;
    target.etInput = null;
    target.tvCommit = null;
    target.etQQ = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewTvFeedbackCommit.setOnClickListener(null);
    viewTvFeedbackCommit = null;
  }
}
