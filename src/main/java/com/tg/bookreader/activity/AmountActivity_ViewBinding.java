/*
 * Binds AmountActivity's views and clicks with ButterKnife. The constructor looks up every id in
 * the given root, stores the views in the activity's fields, and attaches debounced click
 * listeners that call the activity's @OnClick methods. The clickable views are also kept here so
 * unbind can detach their listeners and clear every field, leaving no reference to the activity.
 * Bind once per activity view and unbind at most once.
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

public class AmountActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to reject a second call.
   */
  private AmountActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewCommonHeadLeft;

  private View viewTvIncomeCashdetails;

  private View viewTvIncomeCommissiondetails;

  private View viewTvIncomeTimedetails;

  private View viewTvIncomeWithdrawCash;

  private View viewTvIncomeWithdrawCommission;

  private View viewTvIncomeWithdrawTime;

  private View viewTvIncomeAmountCashWithdraw;

  private View viewTvIncomeAmountCommissionWithdraw;

  private View viewTvIncomeAmountShare;

  @UiThread
  public AmountActivity_ViewBinding(AmountActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountActivity_ViewBinding(final AmountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error. The back view is both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous click
    // has been reset, so a double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_income_amount_cash, "field 'tvCash'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_income_amount_commission, "field 'tvCommission'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_income_amount_time, "field 'tvTime'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_income_withdraw_time_desc, "field 'tvTimeDesc'", TextView.class);
    // The three detail buttons each get their own listener calling details, which tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_income_cashdetails, "method 'details'");
    viewTvIncomeCashdetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to TextView, the parameter type of details, and throws
        // if it is not one.
        target.details(Utils.castParam(p0, "doClick", 0, "details", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_commissiondetails, "method 'details'");
    viewTvIncomeCommissiondetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details(Utils.castParam(p0, "doClick", 0, "details", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_timedetails, "method 'details'");
    viewTvIncomeTimedetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.details(Utils.castParam(p0, "doClick", 0, "details", 0, TextView.class));
      }
    });
    // The three withdraw buttons call withdraw the same way; only the cash and commission ids open
    // another screen.
    view = Utils.findRequiredView(source, R.id.tv_income_withdraw_cash, "method 'withdraw'");
    viewTvIncomeWithdrawCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(Utils.castParam(p0, "doClick", 0, "withdraw", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_withdraw_commission, "method 'withdraw'");
    viewTvIncomeWithdrawCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(Utils.castParam(p0, "doClick", 0, "withdraw", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_withdraw_time, "method 'withdraw'");
    viewTvIncomeWithdrawTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(Utils.castParam(p0, "doClick", 0, "withdraw", 0, TextView.class));
      }
    });
    // These buttons call methods that take no parameter, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.tv_income_amount_cash_withdraw, "method 'tv_income_amount_cash_withdraw'");
    viewTvIncomeAmountCashWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_income_amount_cash_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_amount_commission_withdraw, "method 'tv_income_amount_commission_withdraw'");
    viewTvIncomeAmountCommissionWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_income_amount_commission_withdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_amount_share, "method 'sharcash'");
    viewTvIncomeAmountShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharcash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails at the check above.
    this.target = null;

    // Nulling the fields keeps the activity from touching these views after unbind.
    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvCash = null;
    target.tvCommission = null;
    target.tvTime = null;
    target.tvTimeDesc = null;

    // Removing each listener drops the anonymous class and, with it, its reference to target.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewTvIncomeCashdetails.setOnClickListener(null);
    viewTvIncomeCashdetails = null;
    viewTvIncomeCommissiondetails.setOnClickListener(null);
    viewTvIncomeCommissiondetails = null;
    viewTvIncomeTimedetails.setOnClickListener(null);
    viewTvIncomeTimedetails = null;
    viewTvIncomeWithdrawCash.setOnClickListener(null);
    viewTvIncomeWithdrawCash = null;
    viewTvIncomeWithdrawCommission.setOnClickListener(null);
    viewTvIncomeWithdrawCommission = null;
    viewTvIncomeWithdrawTime.setOnClickListener(null);
    viewTvIncomeWithdrawTime = null;
    viewTvIncomeAmountCashWithdraw.setOnClickListener(null);
    viewTvIncomeAmountCashWithdraw = null;
    viewTvIncomeAmountCommissionWithdraw.setOnClickListener(null);
    viewTvIncomeAmountCommissionWithdraw = null;
    viewTvIncomeAmountShare.setOnClickListener(null);
    viewTvIncomeAmountShare = null;
  }
}
