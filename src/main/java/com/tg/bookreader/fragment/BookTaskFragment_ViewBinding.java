/*
 * Fills four fields of a BookTaskFragment from its layout: the header's title text and left area,
 * the expandable task list, and the refresh container. Each lookup throws if the id is missing or
 * the view has another type, so the layout must contain the common_head ids. No click handlers are
 * bound here, so unbind() only nulls the fields. A second unbind() call throws because target is
 * already null.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class BookTaskFragment_ViewBinding implements Unbinder {
  private BookTaskFragment target;

  @UiThread
  public BookTaskFragment_ViewBinding(BookTaskFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    target.rlytBack = Utils.findRequiredViewAsType(source, R.id.common_head_left, "field 'rlytBack'", RelativeLayout.class);
    target.exlv_booktask = Utils.findRequiredViewAsType(source, R.id.exlv_booktask, "field 'exlv_booktask'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlytBack = null;
    target.exlv_booktask = null;
    target.refreshLayout = null;
  }
}
