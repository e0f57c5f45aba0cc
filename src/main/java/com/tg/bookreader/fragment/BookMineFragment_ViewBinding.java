/*
 * Connects a BookMineFragment to its inflated layout. The constructor looks up each required view
 * under source by id and stores seven of them in the fragment's fields. It gives eleven views a
 * debounced click listener that calls a fragment method. Those eleven clickable views are also
 * kept in this object's own fields so that unbind() can remove their listeners later. The
 * constructor must run on the UI thread before the fragment uses its fields. unbind() may run only
 * once, and after it the fragment's bound fields are null.
 */
package com.tg.bookreader.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;
import com.tg.bookreader.customview.CircleImageView;

public class BookMineFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind() sets it to null, and that is how a second unbind()
   * call is detected.
   */
  private BookMineFragment target;

  /**
   * Six of the eleven click targets have no field in the fragment, so this object is the only
   * place unbind() can reach them from to clear their listeners.
   */
  private View loginView;

  private View recentlyReadView;

  private View bookCacheView;

  private View photoView;

  private View editView;

  private View bindAlipayView;

  private View settingView;

  private View kefuView;

  private View updataView;

  private View feedbackView;

  private View bindCodeView;

  @UiThread
  public BookMineFragment_ViewBinding(final BookMineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mine_login, "field 'tvLogin' and method 'login'");
    // castView throws if the found view is not a TextView, so mine_login in the layout must be a
    // TextView or a subclass of it.
    target.tvLogin = Utils.castView(view, R.id.mine_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    // The debouncing listener ignores clicks that arrive right after one it has already handled,
    // so a quick double tap calls login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_recentlyread, "field 'llyt_mine_recentlyread' and method 'goRecentlyread'");
    target.llyt_mine_recentlyread = Utils.castView(view, R.id.llyt_mine_recentlyread, "field 'llyt_mine_recentlyread'", LinearLayout.class);
    recentlyReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecentlyread();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_bookcache, "field 'llyt_mine_bookcache' and method 'goBookcache'");
    target.llyt_mine_bookcache = Utils.castView(view, R.id.llyt_mine_bookcache, "field 'llyt_mine_bookcache'", LinearLayout.class);
    bookCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBookcache();
      }
    });
    // The avatar image and the login text both call login(), so tapping either one starts the same
    // action.
    view = Utils.findRequiredView(source, R.id.mine_login_iv, "field 'ivPhoto' and method 'login'");
    target.ivPhoto = Utils.castView(view, R.id.mine_login_iv, "field 'ivPhoto'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // tvMessageCount and tvVersionName are only displayed. They are stored in the fragment but get
    // no listener and no field here.
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_kefu_messagecount, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bookmine_edit, "field 'tvEdit' and method 'edit'");
    target.tvEdit = Utils.castView(view, R.id.tv_bookmine_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_bookmine_versionname, "field 'tvVersionName'", TextView.class);
    // From here on, each view is bound only for its click. The fragment keeps no reference to
    // these views, which is why the description string says only "method".
    view = Utils.findRequiredView(source, R.id.llyt_mine_bindalipay, "method 'bindalipay'");
    bindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindalipay();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_setting, "method 'goSetting'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_kefu, "method 'kefu'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefu();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_updata, "method 'updata'");
    updataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updata();
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_mine_feedback, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    // The bindcode row calls share(), not a method named after the row. Renaming either the row or
    // the method means changing this line.
    view = Utils.findRequiredView(source, R.id.llyt_mine_bindcode, "method 'share'");
    bindCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local before it is nulled. The rest of the method can then still
    // clear the fragment, while the guard makes a repeat call fail at once.
    BookMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment can no longer reach views of a layout that is
    // being torn down. Any later use of them throws a NullPointerException.
    target.tvLogin = null;
    target.llyt_mine_recentlyread = null;
    target.llyt_mine_bookcache = null;
    target.ivPhoto = null;
    target.tvMessageCount = null;
    target.tvEdit = null;
    target.tvVersionName = null;

    // Each listener is removed before its reference is dropped. The anonymous listener holds the
    // fragment, and left on the view it would keep the fragment reachable.
    loginView.setOnClickListener(null);
    loginView = null;
    recentlyReadView.setOnClickListener(null);
    recentlyReadView = null;
    bookCacheView.setOnClickListener(null);
    bookCacheView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    editView.setOnClickListener(null);
    editView = null;
    bindAlipayView.setOnClickListener(null);
    bindAlipayView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    updataView.setOnClickListener(null);
    updataView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    bindCodeView.setOnClickListener(null);
    bindCodeView = null;
  }
}
