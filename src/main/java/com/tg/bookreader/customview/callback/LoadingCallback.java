/*
 * Loading state for a LoadSir page. It inflates layout_loading, starts the frame animation on the
 * iv_loading background once the view is created, and returns true for every reload event.
 */
package com.tg.bookreader.customview.callback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.tg.bookreader.R;

public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {

        return R.layout.layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // The background of iv_loading must be an AnimationDrawable, or this cast fails at
        // runtime.
        AnimationDrawable anim = (AnimationDrawable) view.findViewById(R.id.iv_loading).getBackground();
        if (!anim.isRunning())
            anim.start();
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
}
