/*
 * Binds the reading screen's drawer, menu panels, page widget, status views and tip image from its
 * layout into BookReadActivity, failing at bind time if any id is missing or of the wrong type.
 * Only the time status view gets a click handler, a debounced call to showStatus. unbind nulls
 * every bound field, removes that single listener and throws when the binding has already been
 * cleared.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;
import com.tg.bookreader.customview.ReadMenuCatalog;
import com.tg.bookreader.customview.ReadMenuControlpanel;
import com.tg.bookreader.customview.ReadMenuHead;
import com.tg.bookreader.customview.ReadMenuMoreLight;
import com.tg.bookreader.customview.ReadMenuMoreSetting;
import com.tg.bookreader.customview.dialog.LoadViewByView;
import com.tg.bookreader.customview.dialog.ScheduleView;
import com.tg.bookreader.customview.dialog.TimeStatusTipView;
import com.tg.bookreader.customview.dialog.TimeStatusView;
import com.tg.bookreader.customview.page.PageWidget;

public class BookReadActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses it to detect a repeated call.
   */
  private BookReadActivity target;

  /**
   * The only view that gets a listener, kept so unbind can remove it.
   */
  private View viewTimeStatusView;

  @UiThread
  public BookReadActivity_ViewBinding(BookReadActivity target) {
    // Searching from the decor view covers the whole window, including the drawer and the menu
    // overlays.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookReadActivity_ViewBinding(final BookReadActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field name if the id is absent or
    // the view is of another class, so the custom menu and page classes must match the layout
    // exactly.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.readMenuMoreSetting = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_moresetting, "field 'readMenuMoreSetting'", ReadMenuMoreSetting.class);
    target.readMenuCatalog = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_catalog, "field 'readMenuCatalog'", ReadMenuCatalog.class);
    target.readMenuControlpanel = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_controlpanel, "field 'readMenuControlpanel'", ReadMenuControlpanel.class);
    target.readMenuLight = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_light, "field 'readMenuLight'", ReadMenuMoreLight.class);
    target.readMenuHead = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_head, "field 'readMenuHead'", ReadMenuHead.class);
    target.bookpage = Utils.findRequiredViewAsType(source, R.id.bookpage, "field 'bookpage'", PageWidget.class);
    target.bookreader_menu_view = Utils.findRequiredViewAsType(source, R.id.bookreader_menu_view, "field 'bookreader_menu_view'", RelativeLayout.class);
    target.scheduleView = Utils.findRequiredViewAsType(source, R.id.scheduleView, "field 'scheduleView'", ScheduleView.class);
    // Found once as a View so the field, the kept reference and the listener all use the same
    // instance.
    view = Utils.findRequiredView(source, R.id.timeStatusView, "field 'timeStatusView' and method 'showStatus'");
    target.timeStatusView = Utils.castView(view, R.id.timeStatusView, "field 'timeStatusView'", TimeStatusView.class);
    viewTimeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since showStatus takes no arguments.
        target.showStatus();
      }
    });
    target.timeCountView = Utils.findRequiredViewAsType(source, R.id.timeCountView, "field 'timeCountView'", TimeStatusTipView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loadview_bookreader, "field 'loadView'", LoadViewByView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.bookread_tipview, "field 'tipView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookReadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.readMenuMoreSetting = null;
    target.readMenuCatalog = null;
    target.readMenuControlpanel = null;
    target.readMenuLight = null;
    target.readMenuHead = null;
    target.bookpage = null;
    target.bookreader_menu_view = null;
    target.scheduleView = null;
    target.timeStatusView = null;
    target.timeCountView = null;
    target.loadView = null;
    target.tipView = null;

    // Removing the listener drops the reference it holds to the activity once the fields are
    // cleared.
    viewTimeStatusView.setOnClickListener(null);
    viewTimeStatusView = null;
  }
}
