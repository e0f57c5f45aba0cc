/*
 * Butter Knife binding for WelcomeActivity. It finds the two TextViews, stores them in tv_time and
 * tv_drup, and routes debounced clicks on tv_drup to tv_welcome_drup. Only the clickable view is
 * kept here, so that unbind can remove its listener after clearing the activity's fields. A second
 * unbind call throws.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

    private WelcomeActivity target;

    private View drupView;

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {

        this.target = target;

        View view;
        // A required lookup: a missing id or a non-TextView view throws, naming the field.
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_welcome_miao, "field 'tv_time'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_welcome_drup, "field 'tv_drup' and method 'tv_welcome_drup'");
        target.tv_drup = Utils.castView(view, R.id.tv_welcome_drup, "field 'tv_drup'", TextView.class);
        drupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other bindings shown, this one passes the clicked view on to the
                // activity's handler.
                target.tv_welcome_drup(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {

        WelcomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_time = null;
        target.tv_drup = null;

        // Clearing the listener breaks the reference from the view back to the activity through
        // the anonymous listener.
        drupView.setOnClickListener(null);
        drupView = null;
    }
}
