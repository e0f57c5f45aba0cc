/*
 * Connects SearchActivity's annotated fields to views looked up by id under a root view and
 * installs the listeners that forward clicks to its search, onGridItemClicks and onListItemClicks
 * methods. The one-argument constructor uses the window's decor view as that root. Views that
 * received a listener are also kept in fields here so unbind can detach them; unbind then nulls
 * every bound field. The description strings passed with each lookup name the field and method for
 * the error raised when a view is missing or of the wrong type.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.bookreader.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private SearchActivity target;

  /**
   * These six fields exist only so unbind can remove the listeners set on these views.
   */
  private View viewDeleteHistory;
  private View viewGridview;
  private View viewDeleteText;
  private View viewSearchText;
  private View viewBack;
  private View viewResultListview;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binding against the decor view means the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_delete_history, "field 'tvDeleteHistory' and method 'search'");
    target.tvDeleteHistory = Utils.castView(view, R.id.search_delete_history, "field 'tvDeleteHistory'", TextView.class);
    viewDeleteHistory = view;
    // The debouncing listener filters rapid repeat taps before they reach search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView to match the parameter type of search.
        target.search(Utils.castParam(p0, "doClick", 0, "search", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.search_gridview, "field 'gvSearch' and method 'onGridItemClicks'");
    target.gvSearch = Utils.castView(view, R.id.search_gridview, "field 'gvSearch'", GridView.class);
    viewGridview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onGridItemClicks(p2);
      }
    });
    // Views with no listener are bound straight to the field and are not remembered here.
    target.flowLayoutSearch = Utils.findRequiredViewAsType(source, R.id.search_flawlayout, "field 'flowLayoutSearch'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete_text, "field 'tvDeleteText' and method 'search'");
    target.tvDeleteText = Utils.castView(view, R.id.search_delete_text, "field 'tvDeleteText'", TextView.class);
    viewDeleteText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(Utils.castParam(p0, "doClick", 0, "search", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.search_search_text, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.search_search_text, "field 'tvSearch'", TextView.class);
    viewSearchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(Utils.castParam(p0, "doClick", 0, "search", 0, TextView.class));
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_edite_text, "field 'etSearch'", EditText.class);
    // The back button also routes through search, which finishes the activity for this id.
    view = Utils.findRequiredView(source, R.id.tv_search_back, "field 'tvSearchback' and method 'search'");
    target.tvSearchback = Utils.castView(view, R.id.tv_search_back, "field 'tvSearchback'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(Utils.castParam(p0, "doClick", 0, "search", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.search_result_listview, "field 'lvSearchResult' and method 'onListItemClicks'");
    target.lvSearchResult = Utils.castView(view, R.id.search_result_listview, "field 'lvSearchResult'", ListView.class);
    viewResultListview = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onListItemClicks(p2);
      }
    });
    target.llytModule = Utils.findRequiredViewAsType(source, R.id.search_panl_module, "field 'llytModule'", LinearLayout.class);
    target.refreshLayoutHot = Utils.findRequiredViewAsType(source, R.id.refreshLayoutHot, "field 'refreshLayoutHot'", SmartRefreshLayout.class);
    target.refreshLayoutResult = Utils.findRequiredViewAsType(source, R.id.refreshLayoutResult, "field 'refreshLayoutResult'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvDeleteHistory = null;
    target.gvSearch = null;
    target.flowLayoutSearch = null;
    target.tvDeleteText = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.tvSearchback = null;
    target.lvSearchResult = null;
    target.llytModule = null;
    target.refreshLayoutHot = null;
    target.refreshLayoutResult = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the activity.
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
    ((AdapterView<?>) viewGridview).setOnItemClickListener(null);
    viewGridview = null;
    viewDeleteText.setOnClickListener(null);
    viewDeleteText = null;
    viewSearchText.setOnClickListener(null);
    viewSearchText = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    ((AdapterView<?>) viewResultListview).setOnItemClickListener(null);
    viewResultListview = null;
  }
}
