/*
 * Connects BindPhoneActivity's view fields and click handlers to views in its layout. The
 * constructor looks up each required view by id, casts it into the matching activity field, and
 * attaches a debouncing click listener that calls the named activity method. unbind undoes this:
 * it nulls the activity's view fields and removes every listener. It works only once, because it
 * clears the target reference on the first call.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
	private BindPhoneActivity target;

	/**
	 * Clickable views held so unbind can detach their listeners; the clause link and back button
	 * have no activity field, so these are their only references here.
	 */
	private View viewLoginSubmit;
	private View viewLoginClearUsername;
	private View viewLoginClearCode;
	private View viewLoginRegisterTextview;
	private View viewTvLoginTime;
	private View viewTvLoginClause;
	private View viewCommonHeadLeft;

	@UiThread public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
		// Uses the window's decor view as the search root, so each id below must exist somewhere
		// in the activity's content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with this description in the message when the id is missing, so
		// a layout without these views fails at bind time.
		view = Utils.findRequiredView(source, R.id.login_submit, "field 'tvBindPhone' and method 'login'");
		target.tvBindPhone = Utils.castView(view, R.id.login_submit, "field 'tvBindPhone'", TextView.class);
		viewLoginSubmit = view;
		// The debouncing listener ignores clicks that arrive before its re-enable runs on the main
		// thread, so a fast double tap calls login only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.login();
			}
		});
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.login_clear_username, "field 'iv_clearUser' and method 'clearuser'");
		target.iv_clearUser = Utils.castView(view, R.id.login_clear_username, "field 'iv_clearUser'", ImageView.class);
		viewLoginClearUsername = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearuser();
			}
		});
		view = Utils.findRequiredView(source, R.id.login_clear_code, "field 'iv_clearcode' and method 'clearpass'");
		target.iv_clearcode = Utils.castView(view, R.id.login_clear_code, "field 'iv_clearcode'", ImageView.class);
		viewLoginClearCode = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearpass();
			}
		});
		target.etUser = Utils.findRequiredViewAsType(source, R.id.login_et_username, "field 'etUser'", EditText.class);
		target.etCode = Utils.findRequiredViewAsType(source, R.id.login_et_code, "field 'etCode'", EditText.class);
		view = Utils.findRequiredView(source, R.id.login_register_textview, "field 'tvRegister' and method 'register'");
		target.tvRegister = Utils.castView(view, R.id.login_register_textview, "field 'tvRegister'", TextView.class);
		viewLoginRegisterTextview = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.register();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_login_time, "field 'tv_login_time' and method 'getCode'");
		target.tv_login_time = Utils.castView(view, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
		viewTvLoginTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.getCode();
			}
		});
		// Only a click handler is bound here; the activity has no field for this view.
		view = Utils.findRequiredView(source, R.id.tv_login_clause, "method 'tv_login_clause'");
		viewTvLoginClause = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.tv_login_clause();
			}
		});
		view = Utils.findRequiredView(source, R.id.common_head_left, "method 'back'");
		viewCommonHeadLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
	}

	@Override @CallSuper public void unbind() {
		BindPhoneActivity target = this.target;
		// A second unbind finds target null and throws, so the bindings can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls every field the constructor assigned; activity code that reads them after this
		// point, such as the countdown's onTick, gets null.
		target.tvBindPhone = null;
		target.tv_title = null;
		target.iv_clearUser = null;
		target.iv_clearcode = null;
		target.etUser = null;
		target.etCode = null;
		target.tvRegister = null;
		target.tv_login_time = null;

		// Listeners are removed from the stored views so they no longer call into the released
		// activity.
		viewLoginSubmit.setOnClickListener(null);
		viewLoginSubmit = null;
		viewLoginClearUsername.setOnClickListener(null);
		viewLoginClearUsername = null;
		viewLoginClearCode.setOnClickListener(null);
		viewLoginClearCode = null;
		viewLoginRegisterTextview.setOnClickListener(null);
		viewLoginRegisterTextview = null;
		viewTvLoginTime.setOnClickListener(null);
		viewTvLoginTime = null;
		viewTvLoginClause.setOnClickListener(null);
		viewTvLoginClause = null;
		viewCommonHeadLeft.setOnClickListener(null);
		viewCommonHeadLeft = null;
	}
}
