/*
 * Binds SourceActivity's header views and source list to its fields. The back area gets a
 * debounced click listener that calls back(), and the list gets an item-click listener that
 * forwards the tapped view and position to onitemclick. unbind may run only once; it nulls the
 * four fields and removes both listeners.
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

public class SourceActivity_ViewBinding implements Unbinder {
  private SourceActivity target;

  private View backView;

  private View lvSourceView;

  @UiThread
  public SourceActivity_ViewBinding(SourceActivity target) {
    // Looks every id up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceActivity_ViewBinding(final SourceActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.lv_source, "field 'lvSource' and method 'onitemclick'");
    target.lvSource = Utils.castView(view, R.id.lv_source, "field 'lvSource'", ListView.class);
    lvSourceView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onitemclick(p1, p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceActivity target = this.target;
    // A repeat call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_left = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lvSource = null;

    backView.setOnClickListener(null);
    backView = null;
    ((AdapterView<?>) lvSourceView).setOnItemClickListener(null);
    lvSourceView = null;
  }
}
