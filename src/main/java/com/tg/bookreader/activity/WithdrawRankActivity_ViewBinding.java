/*
 * Binds WithdrawRankActivity's view fields to the views in its layout and wires its two click
 * handlers, and unbind undoes all of it. Every lookup is required, so a missing id or a view of
 * the wrong type fails during binding instead of later.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class WithdrawRankActivity_ViewBinding implements Unbinder {
  private WithdrawRankActivity target;

  private View viewCommonHeadLeft;

  private View viewIvWithdrawrankAd;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread public WithdrawRankActivity_ViewBinding(WithdrawRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public WithdrawRankActivity_ViewBinding(final WithdrawRankActivity target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeated clicks
    // before calling back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    view =
        Utils.findRequiredView(source, R.id.iv_withdrawrank_ad, "field 'ivAd' and method 'iv_withdrawrank_ad'");
    target.ivAd = Utils.castView(view, R.id.iv_withdrawrank_ad, "field 'ivAd'", ImageView.class);
    viewIvWithdrawrankAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_withdrawrank_ad();
      }
    });
    target.lvCashout = Utils.findRequiredViewAsType(source, R.id.withdrawrank_listview, "field 'lvCashout'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override @CallSuper
  public void unbind() {
    WithdrawRankActivity target = this.target;
    // A second unbind fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAd = null;
    target.lvCashout = null;
    target.refreshLayout = null;

    // Listeners are removed through the kept view references, since the target's fields were
    // already set to null above.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewIvWithdrawrankAd.setOnClickListener(null);
    viewIvWithdrawrankAd = null;
  }
}
