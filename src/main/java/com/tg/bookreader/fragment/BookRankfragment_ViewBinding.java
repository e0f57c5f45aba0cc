/*
 * Wires a BookRankfragment to its layout. The rank-type ListView is stored in booksort_type, and
 * its item clicks go to the fragment's onItemClick with all four arguments. unbind() clears the
 * field and the listener, and a second call throws.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class BookRankfragment_ViewBinding implements Unbinder {
  private BookRankfragment target;

  /**
   * Held so that unbind() can still reach the view and remove its item listener after the
   * fragment's field has been nulled.
   */
  private View booksortTypeView;

  @UiThread
  public BookRankfragment_ViewBinding(final BookRankfragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no booksort_type view. castView then requires that view to be a
    // ListView.
    view = Utils.findRequiredView(source, R.id.booksort_type, "field 'booksort_type' and method 'onItemClick'");
    target.booksort_type = Utils.castView(view, R.id.booksort_type, "field 'booksort_type'", ListView.class);
    booksortTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0,p1,p2,p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.booksort_type = null;

    ((AdapterView<?>) booksortTypeView).setOnItemClickListener(null);
    booksortTypeView = null;
  }
}
