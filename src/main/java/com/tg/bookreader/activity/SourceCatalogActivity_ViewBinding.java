/*
 * Binds SourceCatalogActivity's header views and chapter list to its fields. It attaches a
 * debounced click listener that calls back() and an item-click listener that passes the tapped
 * view and position to onitemclick. unbind clears the fields and both listeners, and throws if run
 * a second time.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class SourceCatalogActivity_ViewBinding implements Unbinder {
  private SourceCatalogActivity target;

  private View backView;

  private View lvSourceCatalogView;

  @UiThread
  public SourceCatalogActivity_ViewBinding(SourceCatalogActivity target) {
    // Uses the window's decor view as the root in which every required id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceCatalogActivity_ViewBinding(final SourceCatalogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
    // If the layout lacks this id, findRequiredView throws with this description instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.lv_source_catalog, "field 'lvSourceCatalog' and method 'onitemclick'");
    target.lvSourceCatalog = Utils.castView(view, R.id.lv_source_catalog, "field 'lvSourceCatalog'", ListView.class);
    lvSourceCatalogView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row view and position are passed on; the parent and row id are unused.
        target.onitemclick(p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvSourceCatalog = null;

    backView.setOnClickListener(null);
    backView = null;
    ((AdapterView<?>) lvSourceCatalogView).setOnItemClickListener(null);
    lvSourceCatalogView = null;
  }
}
