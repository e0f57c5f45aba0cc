package com.tg.bookreader.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

/**
 * Binds SearchView's fields and click handlers to views found under source; unbind() reverses
 * every assignment made here.
 */
public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  private View view7f0903ea;

  private View view7f0903ec;

  private View view7f0903e9;

  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    // With one argument, the views are looked up inside the SearchView itself.
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(final SearchView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.bookcity_search, "field 'rlytSearch' and method 'bookcitysearch'");
    target.rlytSearch = Utils.castView(view, R.id.bookcity_search, "field 'rlytSearch'", RelativeLayout.class);
    // The view is kept so unbind() can remove its click listener.
    view7f0903ea = view;
    // The debouncing listener drops further clicks that arrive in quick succession after one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcitysearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_ranks, "field 'tvRanks' and method 'bookcity_ranks'");
    target.tvRanks = Utils.castView(view, R.id.bookcity_ranks, "field 'tvRanks'", TextView.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity_ranks();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_girl, "field 'rlyt_girl' and method 'bookcity_girl'");
    target.rlyt_girl = Utils.castView(view, R.id.bookcity_girl, "field 'rlyt_girl'", RelativeLayout.class);
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity_girl();
      }
    });
    // iv_girl has no click handler, so no view reference is kept for it.
    target.iv_girl = Utils.findRequiredViewAsType(source, R.id.bookcity_girl_img, "field 'iv_girl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlytSearch = null;
    target.tvRanks = null;
    target.rlyt_girl = null;
    target.iv_girl = null;

    // Clearing the listeners stops these views from holding on to the target after unbind.
    view7f0903ea.setOnClickListener(null);
    view7f0903ea = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
  }
}
