/*
 * Binds BookCityFlagFragment's five view fields to views in the inflated layout by id, and clears
 * them again on unbind. The constructor fills every field, and unbind may run only once.
 */
package com.tg.bookreader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;
import com.tg.bookreader.customview.BookTypeModuleView;

public class BookCityFlagFragment_ViewBinding implements Unbinder {
  private BookCityFlagFragment target;

  @UiThread
  public BookCityFlagFragment_ViewBinding(BookCityFlagFragment target, View source) {
    this.target = target;

    target.table_booktype_hot = Utils.findRequiredViewAsType(source, R.id.table_booktype_hot, "field 'table_booktype_hot'", BookTypeModuleView.class);
    target.table_booktype_update = Utils.findRequiredViewAsType(source, R.id.table_booktype_update, "field 'table_booktype_update'", BookTypeModuleView.class);
    target.table_booktype_over = Utils.findRequiredViewAsType(source, R.id.table_booktype_over, "field 'table_booktype_over'", BookTypeModuleView.class);
    target.table_booktype_lianzai = Utils.findRequiredViewAsType(source, R.id.table_booktype_lianzai, "field 'table_booktype_lianzai'", BookTypeModuleView.class);
    target.loading_content = Utils.findRequiredViewAsType(source, R.id.loading_content, "field 'loading_content'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCityFlagFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table_booktype_hot = null;
    target.table_booktype_update = null;
    target.table_booktype_over = null;
    target.table_booktype_lianzai = null;
    target.loading_content = null;
  }
}
