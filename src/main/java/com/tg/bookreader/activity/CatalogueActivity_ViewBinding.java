/*
 * Wires CatalogueActivity's header and catalogue views into its fields and routes two clicks to
 * its methods. The two-argument constructor looks up each view by id under a source view, assigns
 * it to the activity's package-visible field and attaches debounced click listeners. unbind
 * reverses this exactly once, clearing the fields and listeners. The two stored views exist only
 * so unbind can detach their listeners.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class CatalogueActivity_ViewBinding implements Unbinder {
  private CatalogueActivity target;

  private View viewCommonHeadLeft;

  private View viewCatalogueCatapageLlyt;

  @UiThread
  public CatalogueActivity_ViewBinding(CatalogueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatalogueActivity_ViewBinding(final CatalogueActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target. The description string is what Utils
    // reports in its exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_back' and method 'back'");
    target.rlyt_back = Utils.castView(view, R.id.common_head_left, "field 'rlyt_back'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
    target.lvCatalogue = Utils.findRequiredViewAsType(source, R.id.catalogue_listview, "field 'lvCatalogue'", ListView.class);
    target.tvCataPage = Utils.findRequiredViewAsType(source, R.id.catalogue_catapage_tv, "field 'tvCataPage'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.catalogue_head_catacount, "field 'tvTotalCount'", TextView.class);
    // Only a click handler is bound here, with no field, so this stored view is the sole reference
    // unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.catalogue_catapage_llyt, "method 'catalogue_catapage_llyt'");
    viewCatalogueCatapageLlyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.catalogue_catapage_llyt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatalogueActivity target = this.target;
    // A second call throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyt_back = null;
    target.tvTitle = null;
    target.lvCatalogue = null;
    target.tvCataPage = null;
    target.tvTotalCount = null;

    // Detaching the listeners drops the reference to the activity that each anonymous listener
    // captured.
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewCatalogueCatapageLlyt.setOnClickListener(null);
    viewCatalogueCatapageLlyt = null;
  }
}
