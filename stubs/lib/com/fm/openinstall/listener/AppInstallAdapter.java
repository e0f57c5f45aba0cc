package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

/**
 * Stand-in for OpenInstall's AppInstallAdapter (com.fm.openinstall, not served here): receives the
 * install data.
 */
public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
