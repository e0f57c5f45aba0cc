/*
 * Connects the cloud bookshelf screen's list, header-left layout and title views to the activity's
 * fields, and sends header-left taps to tv_back along with the tapped view. Lookups use the given
 * source view, or the window's decor view by default. unbind clears every field and the listener,
 * and throws if called twice.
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

/**
 * 云书架
 */
public class BookCloudActivity_ViewBinding implements Unbinder {
    private BookCloudActivity target;

    /**
     * Held only so unbind can remove the click listener set on it.
     */
    private View backView;

    @UiThread
    public BookCloudActivity_ViewBinding(BookCloudActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCloudActivity_ViewBinding(final BookCloudActivity target, View source) {
        this.target = target;

        target.lv_bookcloud_list = Utils.findRequiredViewAsType(source, R.id.bookcloud_list_listview, "field 'lv_bookcloud_list'", ListView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'tv_back'");
        target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
        backView = view;
        // Debounced so a burst of taps triggers tv_back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_back(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tv_title'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookCloudActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_bookcloud_list = null;
        target.rlyt_left = null;
        target.tv_title = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
