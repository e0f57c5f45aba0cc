package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LoadSir (com.kingja.loadsir, not served here): holds the app's state pages, set up once
 * by beginBuilder().addCallback(..).commit(), and wraps targets in a LoadLayout.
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
     * Puts a LoadLayout in the target's place, holding the target, which it shows.
     */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(new LoadLayout(target, builder.callbacks, onReloadListener));
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public void commit() {
            getDefault().builder = this;
        }
    }
}
