package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for LoadSir's Callback (com.kingja.loadsir, not served here): one state page (loading,
 * error, ...) that a LoadLayout shows over its target. A click on the page calls the reload listener
 * unless onReloadEvent consumes it.
 */
public abstract class Callback {

    private View rootView;

    protected abstract int onCreateView();

    protected void onViewCreate(Context context, View view) {
    }

    /**
     * Return true to consume the click, so the reload listener is not called.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Whether the target stays visible under this page.
     */
    public boolean getSuccessVisible() {
        return false;
    }

    /**
     * Inflates the page once, and wires its click to the reload listener.
     */
    public View getRootView(final Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            rootView = View.inflate(context, onCreateView(), null);
            rootView.setOnClickListener(v -> {
                if (onReloadEvent(context, rootView)) {
                    return;
                }
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
