/*
 * Wires a BookRankListfragment to its layout. The rank ListView is stored in lvRankList, and its
 * item clicks go to onItemClick with only the position. The SmartRefreshLayout is stored in
 * refreshLayout. unbind() clears both fields and the item listener, and it may run only once.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class BookRankListfragment_ViewBinding implements Unbinder {
  private BookRankListfragment target;

  /**
   * Kept so that unbind() can still remove the item listener after the fragment's own field has
   * been nulled.
   */
  private View rankListView;

  @UiThread
  public BookRankListfragment_ViewBinding(final BookRankListfragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.booksort_type_data, "field 'lvRankList' and method 'onItemClick'");
    target.lvRankList = Utils.castView(view, R.id.booksort_type_data, "field 'lvRankList'", ListView.class);
    rankListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the fragment looks up the row through its adapter.
        target.onItemClick(p2);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankListfragment target = this.target;
    // A second unbind() finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRankList = null;
    target.refreshLayout = null;

    ((AdapterView<?>) rankListView).setOnItemClickListener(null);
    rankListView = null;
  }
}
