/*
 * Binds FileSystemActivity's tab strip, pager and header views to its fields. A debounced click on
 * the header's left area calls tv_back with the clicked view. Only that view gets a listener, so
 * it is the only one stored; iv_right and the others are looked up and assigned but not wired to
 * anything. unbind nulls the five fields exactly once.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tg.bookreader.R;

public class FileSystemActivity_ViewBinding implements Unbinder {
  private FileSystemActivity target;

  private View viewCommonHeadLeft;

  @UiThread
  public FileSystemActivity_ViewBinding(FileSystemActivity target) {
    // The decor view is the lookup root, so these ids must exist somewhere in the window's
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSystemActivity_ViewBinding(final FileSystemActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout_filesystem = Utils.findRequiredViewAsType(source, R.id.tablayout_filesystem, "field 'tablayout_filesystem'", SlidingTabLayout.class);
    target.vp_filesystem = Utils.findRequiredViewAsType(source, R.id.vp_filesystem, "field 'vp_filesystem'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'tv_back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, matching tv_back's View parameter.
        target.tv_back(p0);
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.common_head_right, "field 'iv_right'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSystemActivity target = this.target;
    // A repeat call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout_filesystem = null;
    target.vp_filesystem = null;
    target.rlyt_left = null;
    target.iv_right = null;
    target.tv_title = null;

    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
  }
}
