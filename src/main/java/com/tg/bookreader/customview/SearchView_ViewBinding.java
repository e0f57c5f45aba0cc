/*
 * Binds a SearchView's views by id and routes their clicks to its handler methods, using
 * ButterKnife helpers. The constructor finds each required view under source, casts it into the
 * matching target field and attaches a debouncing click listener that calls the target's method.
 * unbind reverses this by nulling the target's fields and detaching the listeners. The
 * one-argument constructor uses the target itself as the root to search. unbind works only once; a
 * second call throws.
 */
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

public class SearchView_ViewBinding implements Unbinder {
  private SearchView target;

  /**
   * The clickable views are kept here so unbind can still clear their listeners after the target's
   * own fields have been nulled.
   */
  private View viewBookcitySearch;

  private View viewBookcityRanks;

  private View viewBookcityGirl;

  @UiThread
  public SearchView_ViewBinding(SearchView target) {
    this(target, target);
  }

  @UiThread
  public SearchView_ViewBinding(final SearchView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent under source, so the
    // layout must contain all four ids.
    view = Utils.findRequiredView(source, R.id.bookcity_search, "field 'rlytSearch' and method 'bookcitysearch'");
    target.rlytSearch = Utils.castView(view, R.id.bookcity_search, "field 'rlytSearch'", RelativeLayout.class);
    viewBookcitySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcitysearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_ranks, "field 'tvRanks' and method 'bookcity_ranks'");
    target.tvRanks = Utils.castView(view, R.id.bookcity_ranks, "field 'tvRanks'", TextView.class);
    viewBookcityRanks = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity_ranks();
      }
    });
    view = Utils.findRequiredView(source, R.id.bookcity_girl, "field 'rlyt_girl' and method 'bookcity_girl'");
    target.rlyt_girl = Utils.castView(view, R.id.bookcity_girl, "field 'rlyt_girl'", RelativeLayout.class);
    viewBookcityGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookcity_girl();
      }
    });
    // iv_girl gets only a field and no listener, so no extra view reference is kept for unbind.
    target.iv_girl = Utils.findRequiredViewAsType(source, R.id.bookcity_girl_img, "field 'iv_girl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchView target = this.target;
    // target is nulled on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlytSearch = null;
    target.tvRanks = null;
    target.rlyt_girl = null;
    target.iv_girl = null;

    viewBookcitySearch.setOnClickListener(null);
    viewBookcitySearch = null;
    viewBookcityRanks.setOnClickListener(null);
    viewBookcityRanks = null;
    viewBookcityGirl.setOnClickListener(null);
    viewBookcityGirl = null;
  }
}
