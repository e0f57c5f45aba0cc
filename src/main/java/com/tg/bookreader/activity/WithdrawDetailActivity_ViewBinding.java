/*
 * Binds WithdrawDetailActivity's header views, list and refresh layout to its fields. Only the
 * back view gets a click listener, which is debounced and calls back. unbind clears every bound
 * field and that listener, and throws if called again. The right header text view is bound as a
 * field only, with no click handling.
 */
package com.tg.bookreader.activity;

import android.view.View;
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

/**
 * 提现明细
 */
public class WithdrawDetailActivity_ViewBinding implements Unbinder {
	private WithdrawDetailActivity target;

	private View viewCommonHeadLeft;

	@UiThread
	public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
		// Searches from the window's decor view, so every required id must exist somewhere in the
		// activity's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing. The description string only labels the error message.
		view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
		target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
		viewCommonHeadLeft = view;
		// The debouncing listener suppresses rapid repeat taps before finishing the activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
		// Bound as a plain field, because this screen attaches no click method to it.
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
		target.lvCashdetail = Utils.findRequiredViewAsType(source, R.id.withdrawdetail_listview, "field 'lvCashdetail'", ListView.class);
		// The activity registers this same layout with LoadSir and sets its load-more listener
		// after binding.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WithdrawDetailActivity target = this.target;
		// Clearing the target first makes a second unbind fail here instead of touching null
		// fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlyt_left = null;
		target.tvTitle = null;
		target.tvRight = null;
		target.lvCashdetail = null;
		target.refreshLayout = null;

		// Removing the listener drops the reference from the view back to the activity.
		viewCommonHeadLeft.setOnClickListener(null);
		viewCommonHeadLeft = null;
	}
}
