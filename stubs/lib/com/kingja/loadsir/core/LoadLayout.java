/*
 * Swaps a target's slot in its parent for a frame that shows either the target or one state page
 * over it.
 */
package com.kingja.loadsir.core;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for LoadSir's LoadLayout (com.kingja.loadsir, not served here): takes the target's place
 * in its parent and shows either the target or one callback page over it.
 */
public class LoadLayout extends FrameLayout {

    private final View successView;
    private final List<Callback> prototypes;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private View callbackView;

    LoadLayout(View target, List<Callback> prototypes, Callback.OnReloadListener onReloadListener) {
        super(target.getContext());
        this.successView = target;
        this.prototypes = prototypes;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            parent.addView(this, index, params);
        } else if (params != null) {
            setLayoutParams(params);
        }
        addView(target, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void showCallback(final Class<? extends Callback> status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> showCallback(status));
            return;
        }
        Callback callback = obtainCallback(status);
        View view = callback.getRootView(getContext(), onReloadListener);
        if (callbackView != view) {
            if (callbackView != null) {
                removeView(callbackView);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            callbackView = view;
        }
        successView.setVisibility(callback.getSuccessVisible() ? VISIBLE : INVISIBLE);
    }

    void showSuccess() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(this::showSuccess);
            return;
        }
        if (callbackView != null) {
            removeView(callbackView);
            callbackView = null;
        }
        successView.setVisibility(VISIBLE);
    }

    /**
     * Each layout gets its own copy of the registered callback, since a page view has one parent.
     */
    private Callback obtainCallback(Class<? extends Callback> status) {
        Callback callback = callbacks.get(status);
        if (callback != null) {
            return callback;
        }
        for (Callback prototype : prototypes) {
            if (prototype.getClass() == status) {
                try {
                    // Built fresh from the no-argument constructor, so fields set on the
                    // registered prototype are lost and a callback lacking that constructor
                    // throws; the library copies the registered object instead.
                    callback = status.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + status.getName(), e);
                }
                callbacks.put(status, callback);
                return callback;
            }
        }
        throw new IllegalArgumentException("The Callback (" + status.getName() + ") is nonexistent.");
    }
}
