/*
 * Butter Knife binding for UserUpdateActivity. The constructor finds each annotated view under the
 * given root and writes it into the activity's package-private fields. It attaches debounced click
 * listeners that forward to back, right and tv_userupdate_username. The three clickable views are
 * also kept here so that unbind can detach their listeners. unbind clears the activity's fields
 * and these references; calling it a second time throws, because target is nulled on the first
 * call.
 */
package com.tg.bookreader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tg.bookreader.R;
import com.tg.bookreader.customview.CircleImageView;

public class UserUpdateActivity_ViewBinding implements Unbinder {

    private UserUpdateActivity target;

    private View headLeftView;

    private View headRightView;

    private View usernameView;

    @UiThread
    public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
        // With no root given, views are looked up under the window's decor view, which covers the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {

        this.target = target;

        View view;
        // A missing or wrongly typed view makes the lookup throw. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.common_head_left, "field 'rlyt_left' and method 'back'");
        target.rlyt_left = Utils.castView(view, R.id.common_head_left, "field 'rlyt_left'", RelativeLayout.class);
        headLeftView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous click has been
        // handled, so a double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_head_title, "field 'tvTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.common_head_right_tv, "field 'tvRight' and method 'right'");
        target.tvRight = Utils.castView(view, R.id.common_head_right_tv, "field 'tvRight'", TextView.class);
        headRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.right();
            }
        });

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_userupdate_photo, "field 'ivPhoto'", CircleImageView.class);

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_userupdate_username, "field 'etUsername'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_userupdate_username, "field 'tvUsername' and method 'tv_userupdate_username'");
        target.tvUsername = Utils.castView(view, R.id.tv_userupdate_username, "field 'tvUsername'", TextView.class);
        usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_userupdate_username();
            }
        });

        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_userupdate_code, "field 'tvCode'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {

        UserUpdateActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rlyt_left = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivPhoto = null;
        target.etUsername = null;
        target.tvUsername = null;
        target.tvCode = null;

        // Removing the listeners matters because each anonymous listener captures target, so the
        // views would otherwise still reach the activity.
        headLeftView.setOnClickListener(null);
        headLeftView = null;
        headRightView.setOnClickListener(null);
        headRightView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
    }
}
