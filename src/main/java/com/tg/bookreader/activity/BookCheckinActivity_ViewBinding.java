/*
 * Connects the check-in screen's header and list views to the activity's fields, and routes
 * header-left taps to its back method. The constructor looks up each view by id in the source
 * view, which defaults to the window's decor view, and stores it on the target. unbind reverses
 * this and may run only once.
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
 * @desc BookCheckinActivity Binding
 **/

public class BookCheckinActivity_ViewBinding implements Unbinder {
    private BookCheckinActivity target;

    /**
     * Kept so unbind can detach the click listener from the header-left view.
     */
    private View backView;

    @UiThread
    public BookCheckinActivity_ViewBinding(BookCheckinActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCheckinActivity_ViewBinding(final BookCheckinActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming the field and method if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
        target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
        backView = view;
        // The debouncing listener collapses rapid repeated taps, so back is called once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
        target.lvCheckin = Utils.findRequiredViewAsType(source, R.id.checkin_listview, "field 'lvCheckin'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCheckinActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlyt_left = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.lvCheckin = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
