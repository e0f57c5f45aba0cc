package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (com.kingja.loadsir, not served here): holds the app's state pages, set up once
 * by beginBuilder().addCallback(..).setDefaultCallback(..).commit(), and wraps targets in a LoadLayout.
 */
public class LoadSir {

    private static volatile LoadSir loadSir;
    private Builder builder;

    private LoadSir() {
        this.builder = new Builder();
    }

    public static LoadSir getDefault() {
        if (loadSir == null) {
            synchronized (LoadSir.class) {
                if (loadSir == null) {
                    loadSir = new LoadSir();
                }
            }
        }
        return loadSir;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts a LoadLayout in the target's place, holding the target, and shows the default callback
     * (or the target when there is none).
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        LoadLayout loadLayout = new LoadLayout(target, builder.callbacks, onReloadListener);
        if (builder.defaultCallback != null) {
            loadLayout.showCallback(builder.defaultCallback);
        } else {
            loadLayout.showSuccess();
        }
        return new LoadService(loadLayout);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
