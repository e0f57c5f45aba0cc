/*
 * Binds BookImportIntelliFragment's list and menu views by id and sends taps on the select-all and
 * delete buttons to the fragment's methods of the same name. The two clickable views are kept in
 * fields, so unbind can detach their listeners after clearing the fragment's fields.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class BookImportIntelliFragment_ViewBinding implements Unbinder {
  private BookImportIntelliFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View filesystemMenuSelectallView;

  private View filesystemMenuDeleteView;

  @UiThread
  public BookImportIntelliFragment_ViewBinding(final BookImportIntelliFragment target,
      View source) {
    this.target = target;

    View view;
    target.lv_intelli_list = Utils.findRequiredViewAsType(source, R.id.bookimport_intelli, "field 'lv_intelli_list'", RecyclerView.class);
    target.filesystem_menu_selectnum = Utils.findRequiredViewAsType(source, R.id.filesystem_menu_selectnum, "field 'filesystem_menu_selectnum'", TextView.class);
    // findRequiredView plus castView is used here instead of one typed lookup, because the plain
    // view is also needed to attach the click listener.
    view = Utils.findRequiredView(source, R.id.filesystem_menu_selectall, "field 'filesystem_menu_selectall' and method 'filesystem_menu_selectall'");
    target.filesystem_menu_selectall = Utils.castView(view, R.id.filesystem_menu_selectall, "field 'filesystem_menu_selectall'", TextView.class);
    filesystemMenuSelectallView = view;
    // The debouncing listener ignores further taps for a short moment after one is handled, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filesystem_menu_selectall();
      }
    });
    view = Utils.findRequiredView(source, R.id.filesystem_menu_delete, "field 'filesystem_menu_delete' and method 'filesystem_menu_delete'");
    target.filesystem_menu_delete = Utils.castView(view, R.id.filesystem_menu_delete, "field 'filesystem_menu_delete'", TextView.class);
    filesystemMenuDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filesystem_menu_delete();
      }
    });
    target.filesystem_menu_addbookbox = Utils.findRequiredViewAsType(source, R.id.filesystem_menu_addbookbox, "field 'filesystem_menu_addbookbox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookImportIntelliFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_intelli_list = null;
    target.filesystem_menu_selectnum = null;
    target.filesystem_menu_selectall = null;
    target.filesystem_menu_delete = null;
    target.filesystem_menu_addbookbox = null;

    // Listeners are detached so these views no longer call into a fragment whose bindings are
    // gone.
    filesystemMenuSelectallView.setOnClickListener(null);
    filesystemMenuSelectallView = null;
    filesystemMenuDeleteView.setOnClickListener(null);
    filesystemMenuDeleteView = null;
  }
}
