/*
 * Binds WithdrawActivity's header title and list to its fields, and wires the header's back view
 * and right text view to back and withdrawDet through debouncing click listeners. unbind clears
 * those fields and detaches both listeners; a second call throws. The balance text is not bound
 * here, because the activity finds it in the list footer.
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

import com.tg.bookreader.R;

/**
 * 提现
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
	private WithdrawActivity target;

	private View viewCommonHeadLeft;

	private View viewCommonHeadRightTv;

	@UiThread
	public WithdrawActivity_ViewBinding(WithdrawActivity target) {
		// Uses the window's decor view as the search root, so any view in the window can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing. The description string is used only in
		// that error message.
		view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
		target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
		viewCommonHeadLeft = view;
		// DebouncingOnClickListener suppresses rapid repeat taps before calling back.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
		target.lvWithdraw = Utils.findRequiredViewAsType(source, R.id.withdraw_listview, "field 'lvWithdraw'", ListView.class);
		// The right text view only gets a click handler. It is stored so that unbind can detach
		// it.
		view = Utils.findRequiredView(source, R.id.common_head_right_tv, "method 'withdrawDet'");
		viewCommonHeadRightTv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.withdrawDet();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WithdrawActivity target = this.target;
		// Nulling the target first makes a repeated unbind fail here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlyt_left = null;
		target.tvTitle = null;
		target.lvWithdraw = null;

		// Detaching the listeners stops the views from keeping the activity reachable after
		// unbind.
		viewCommonHeadLeft.setOnClickListener(null);
		viewCommonHeadLeft = null;
		viewCommonHeadRightTv.setOnClickListener(null);
		viewCommonHeadRightTv = null;
	}
}
