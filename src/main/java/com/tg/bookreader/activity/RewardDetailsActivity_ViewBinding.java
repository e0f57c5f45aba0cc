/*
 * Connects the reward details layout to RewardDetailsActivity's fields and sends clicks on the
 * header's left area to back(). Every view is looked up in the given root when the binding is
 * built. unbind() nulls the fields and removes the one listener.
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

public class RewardDetailsActivity_ViewBinding implements Unbinder {
  private RewardDetailsActivity target;

  /**
   * The only view with a click listener, kept so unbind() can remove it.
   */
  private View viewCommonHeadLeft;

  @UiThread
  public RewardDetailsActivity_ViewBinding(RewardDetailsActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardDetailsActivity_ViewBinding(final RewardDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming rlyt_left and back in the message.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These views take no clicks here; the lookup also checks that each one is a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_rewarddetail_tip, "field 'tvTip'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_rewarddetail_money, "field 'tvMoney'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_rewarddetail_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailsActivity target = this.target;
    // A second unbind() throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvTip = null;
    target.tvMoney = null;
    target.tvCommit = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
