/*
 * Connects a BookDetailsActivity to the views of its layout and wires click handlers, then undoes
 * both on unbind. The two-argument constructor finds each view by id under a source root and
 * stores it in a field of the target. For clickable views it also attaches a
 * DebouncingOnClickListener that forwards to a named method on the target. The one-argument
 * constructor uses the activity window's decor view as that root. unbind must come after
 * construction and may run only once: it nulls every field it set and removes the listeners
 * through the view references kept in this object.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;
import com.tg.bookreader.customview.BookTypeModuleView;

/**
 * Implements ButterKnife's Unbinder so the activity can release its views; target is non-null from
 * construction until the first unbind call.
 */
public class BookDetailsActivity_ViewBinding implements Unbinder {
  private BookDetailsActivity target;

  /**
   * Views like this are kept only when they got a click listener, so unbind can remove it; the
   * catalogue row, for one, has no field on the target and is reachable only through this object.
   */
  private View viewBookdetailRecom;

  private View viewBookdetailShare;

  private View viewBookdetailAddbookbox;

  private View viewBookdetailOpenreader;

  private View viewBookdetailBookcache;

  private View viewCommonHeadLeft;

  private View viewIvBookdetailAd;

  private View viewBookdetailCatalogueLlyt;

  @UiThread
  public BookDetailsActivity_ViewBinding(BookDetailsActivity target) {
    // The decor view is the window's top-level view, so every id below is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailsActivity_ViewBinding(final BookDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view is not of the given class, so a layout change fails here at bind time
    // rather than as a later NullPointerException.
    target.iv_bookImg = Utils.findRequiredViewAsType(source, R.id.bookdetail_bookimg, "field 'iv_bookImg'", ImageView.class);
    target.tv_bookName = Utils.findRequiredViewAsType(source, R.id.bookdetail_name, "field 'tv_bookName'", TextView.class);
    target.tv_bookAuthor = Utils.findRequiredViewAsType(source, R.id.bookdetail_author, "field 'tv_bookAuthor'", TextView.class);
    target.tv_bookType = Utils.findRequiredViewAsType(source, R.id.bookdetail_type, "field 'tv_bookType'", TextView.class);
    target.tv_bookStatus = Utils.findRequiredViewAsType(source, R.id.bookdetail_status, "field 'tv_bookStatus'", TextView.class);
    target.tv_bookScore = Utils.findRequiredViewAsType(source, R.id.bookdetail_score, "field 'tv_bookScore'", TextView.class);
    // Views that also need a click handler are found once as a plain View and then cast for the
    // field, so the field, the kept reference and the listener all share one instance.
    view = Utils.findRequiredView(source, R.id.bookdetail_recom, "field 'llyt_recom' and method 'bookdetail_recom'");
    target.llyt_recom = Utils.castView(view, R.id.bookdetail_recom, "field 'llyt_recom'", LinearLayout.class);
    viewBookdetailRecom = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread runs the
    // reset it posts after the first, so a quick double tap calls bookdetail_recom once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed straight on to the activity's handler.
        target.bookdetail_recom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookdetail_share, "field 'llyt_share' and method 'bookdetail_share'");
    target.llyt_share = Utils.castView(view, R.id.bookdetail_share, "field 'llyt_share'", LinearLayout.class);
    viewBookdetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookdetail_share(p0);
      }
    });
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.bookdetail_introduction, "field 'tvIntroduction'", TextView.class);
    target.bookdetail_authorbook = Utils.findRequiredViewAsType(source, R.id.bookdetail_authorbook, "field 'bookdetail_authorbook'", BookTypeModuleView.class);
    target.bookdetail_similar = Utils.findRequiredViewAsType(source, R.id.bookdetail_similarremon, "field 'bookdetail_similar'", BookTypeModuleView.class);
    target.tv_bookCatalogue = Utils.findRequiredViewAsType(source, R.id.bookdetail_catalogue_tv, "field 'tv_bookCatalogue'", TextView.class);
    target.bookdetail_time_tv = Utils.findRequiredViewAsType(source, R.id.bookdetail_time_tv, "field 'bookdetail_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bookdetail_addbookbox, "field 'tv_bookAddBox' and method 'bookdetail_addbookbox'");
    target.tv_bookAddBox = Utils.castView(view, R.id.bookdetail_addbookbox, "field 'tv_bookAddBox'", TextView.class);
    viewBookdetailAddbookbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookdetail_addbookbox(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookdetail_openreader, "field 'tv_bookOpenreader' and method 'bookdetail_openreader'");
    target.tv_bookOpenreader = Utils.castView(view, R.id.bookdetail_openreader, "field 'tv_bookOpenreader'", TextView.class);
    viewBookdetailOpenreader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookdetail_openreader(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bookdetail_bookcache, "field 'tv_bookCache' and method 'bookdetail_bookcache'");
    target.tv_bookCache = Utils.castView(view, R.id.bookdetail_bookcache, "field 'tv_bookCache'", TextView.class);
    viewBookdetailBookcache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookdetail_bookcache(p0);
      }
    });
    target.common_head_right = Utils.findRequiredViewAsType(source, R.id.common_head_right, "field 'common_head_right'", ImageView.class);
    // The header's back area forwards to tv_back; its field is a RelativeLayout, unlike the
    // LinearLayout and TextView rows above, and castView throws if the layout uses another type.
    view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'tv_back'");
    target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
    viewCommonHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_back(p0);
      }
    });
    target.common_head_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'common_head_title'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_bookdetail_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bookdetail_ad, "field 'ivAD' and method 'iv_bookdetail_ad'");
    target.ivAD = Utils.castView(view, R.id.iv_bookdetail_ad, "field 'ivAD'", ImageView.class);
    viewIvBookdetailAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_bookdetail_ad(p0);
      }
    });
    // The catalogue row is bound for its click only; no target field receives it, so
    // viewBookdetailCatalogueLlyt is the sole reference to it here.
    view = Utils.findRequiredView(source, R.id.bookdetail_catalogue_llyt, "method 'bookdetail_catalogue_llyt'");
    viewBookdetailCatalogueLlyt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookdetail_catalogue_llyt(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local and nulling the field first makes a second unbind throw instead
    // of clearing fields again.
    BookDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields drops the activity's references into the view tree.
    target.iv_bookImg = null;
    target.tv_bookName = null;
    target.tv_bookAuthor = null;
    target.tv_bookType = null;
    target.tv_bookStatus = null;
    target.tv_bookScore = null;
    target.llyt_recom = null;
    target.llyt_share = null;
    target.tvIntroduction = null;
    target.bookdetail_authorbook = null;
    target.bookdetail_similar = null;
    target.tv_bookCatalogue = null;
    target.bookdetail_time_tv = null;
    target.tv_bookAddBox = null;
    target.tv_bookOpenreader = null;
    target.tv_bookCache = null;
    target.common_head_right = null;
    target.rlyt_left = null;
    target.common_head_title = null;
    target.tvSource = null;
    target.ivAD = null;

    // Each listener captured the final target from the constructor, so removing it stops a late
    // click from reaching an unbound activity and releases that reference.
    viewBookdetailRecom.setOnClickListener(null);
    viewBookdetailRecom = null;
    viewBookdetailShare.setOnClickListener(null);
    viewBookdetailShare = null;
    viewBookdetailAddbookbox.setOnClickListener(null);
    viewBookdetailAddbookbox = null;
    viewBookdetailOpenreader.setOnClickListener(null);
    viewBookdetailOpenreader = null;
    viewBookdetailBookcache.setOnClickListener(null);
    viewBookdetailBookcache = null;
    viewCommonHeadLeft.setOnClickListener(null);
    viewCommonHeadLeft = null;
    viewIvBookdetailAd.setOnClickListener(null);
    viewIvBookdetailAd = null;
    viewBookdetailCatalogueLlyt.setOnClickListener(null);
    viewBookdetailCatalogueLlyt = null;
  }
}
