/*
 * Binds a BookSortFragment's category grid and search view from the inflated layout into its
 * gvSort and searchView fields. Each lookup throws if the id is missing or the view has another
 * type. No listeners are set here, because the fragment attaches the grid's item listener itself.
 * unbind() nulls both fields and throws on a second call.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.bookreader.R;
import com.tg.bookreader.customview.SearchView;

public class BookSortFragment_ViewBinding implements Unbinder {
  private BookSortFragment target;

  @UiThread
  public BookSortFragment_ViewBinding(BookSortFragment target, View source) {
    this.target = target;

    target.gvSort = Utils.findRequiredViewAsType(source, R.id.sort_gridview, "field 'gvSort'", GridView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchview_booksort, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvSort = null;
    target.searchView = null;
  }
}
