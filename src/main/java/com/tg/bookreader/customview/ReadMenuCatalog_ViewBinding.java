/*
 * Binds the catalog panel's list, book-name, source, save and save-count views onto its fields,
 * looking each up by id under a source view, and clears them again on unbind. The one-argument
 * constructor uses the panel itself as the source. Each lookup fails at bind time if its id is
 * absent or the view is not of the expected type.
 */
package com.tg.bookreader.customview;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class ReadMenuCatalog_ViewBinding implements Unbinder {
  private ReadMenuCatalog target;

  @UiThread
  public ReadMenuCatalog_ViewBinding(ReadMenuCatalog target) {
    this(target, target);
  }

  @UiThread
  public ReadMenuCatalog_ViewBinding(ReadMenuCatalog target, View source) {
    // target is stored before any lookup so that unbind can later tell whether the bindings are
    // still live.
    this.target = target;

    target.bookreader_catalog_lv = Utils.findRequiredViewAsType(source, R.id.bookreader_catalog_listview, "field 'bookreader_catalog_lv'", ListView.class);
    target.bookreader_catalog_bookname = Utils.findRequiredViewAsType(source, R.id.readmenu_catalog_boookname, "field 'bookreader_catalog_bookname'", TextView.class);
    target.readmenu_catalog_source = Utils.findRequiredViewAsType(source, R.id.readmenu_catalog_source, "field 'readmenu_catalog_source'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_catalog_save, "field 'tvSave'", TextView.class);
    target.tvSaveCount = Utils.findRequiredViewAsType(source, R.id.tv_catalog_save_count, "field 'tvSaveCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadMenuCatalog target = this.target;
    // Nulling this.target right after this check makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bookreader_catalog_lv = null;
    target.bookreader_catalog_bookname = null;
    target.readmenu_catalog_source = null;
    target.tvSave = null;
    target.tvSaveCount = null;
  }
}
