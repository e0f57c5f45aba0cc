package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

/**
 * Stand-in for LoadSir's LoadService (com.kingja.loadsir, not served here): switches one registered
 * target between its state pages and itself.
 */
public class LoadService {

    private final LoadLayout loadLayout;

    LoadService(LoadLayout loadLayout) {
        this.loadLayout = loadLayout;
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public void showSuccess() {
        loadLayout.showSuccess();
    }

    public LoadLayout getLoadLayout() {
        return loadLayout;
    }
}
