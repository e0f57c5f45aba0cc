/*
 * Connects ReadMenuMoreLight's slider and system-light button fields to views found by id, and
 * clears those fields again on unbind.
 */
package com.tg.bookreader.customview;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tg.bookreader.R;

public class ReadMenuMoreLight_ViewBinding implements Unbinder {
    private ReadMenuMoreLight target;

    @UiThread
    public ReadMenuMoreLight_ViewBinding(ReadMenuMoreLight target) {
        // With no separate source, both ids are searched for inside the target view itself.
        this(target, target);
    }

    @UiThread
    public ReadMenuMoreLight_ViewBinding(ReadMenuMoreLight target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, so a
        // layout without these views fails at construction.
        target.seekbar_light = Utils.findRequiredViewAsType(source, R.id.bookreader_light_seebar, "field 'seekbar_light'", SeekBar.class);
        target.tv_light_system = Utils.findRequiredViewAsType(source, R.id.bookreader_light_system, "field 'tv_light_system'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadMenuMoreLight target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a second unbind call hit the exception above.
        this.target = null;

        target.seekbar_light = null;
        target.tv_light_system = null;
    }
}
