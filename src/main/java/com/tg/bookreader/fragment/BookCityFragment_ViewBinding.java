/*
 * Binds BookCityFragment's tab strip, pager and search view fields by id and clears all three on
 * unbind; a second unbind throws because the target is already null.
 */
package com.tg.bookreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tg.bookreader.R;
import com.tg.bookreader.customview.SearchView;

public class BookCityFragment_ViewBinding implements Unbinder {
  private BookCityFragment target;

  @UiThread
  public BookCityFragment_ViewBinding(BookCityFragment target, View source) {
    this.target = target;

    // Each lookup fails unless the layout holds a view with this id of the stated class.
    target.tablayout_bookcity = Utils.findRequiredViewAsType(source, R.id.tablayout_bookcity, "field 'tablayout_bookcity'", SlidingTabLayout.class);
    target.vp_bookcity = Utils.findRequiredViewAsType(source, R.id.vp_bookcity, "field 'vp_bookcity'", ViewPager.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchview_bookcity, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_bookcity = null;
    target.vp_bookcity = null;
    target.searchView = null;
  }
}
