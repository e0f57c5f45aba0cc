/*
 * Connects the recruit screen's layout views to RecruitActivity and routes taps on the header's
 * left area and the disciple entry to its back() and lookdisciple() methods. The constructor looks
 * up every view in the given root and then fills the activity's fields. unbind() reverses this by
 * clearing those fields and removing the listeners. It must run at most once per binding.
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

public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  /**
   * Held only so unbind() can remove the click listener; the activity's own rlyt_left field points
   * at the same view and is nulled separately.
   */
  private View viewCommonHeadLeft;

  private View viewTvRecruitLookdisciple;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.viewShare = Utils.findRequiredView(source, R.id.view_recruit_share, "field 'viewShare'");
    target.tvRecruitCount = Utils.findRequiredViewAsType(source, R.id.tv_recruit_count, "field 'tvRecruitCount'", TextView.class);
    // This view has no field in the activity, so it is kept only here for its listener.
    view = Utils.findRequiredView(source, R.id.tv_recruit_lookdisciple, "method 'lookdisciple'");
    viewTvRecruitLookdisciple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookdisciple();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewShare = null;
    target.tvRecruitCount = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewTvRecruitLookdisciple.setOnClickListener(null);
    viewTvRecruitLookdisciple = null;
  }
}
