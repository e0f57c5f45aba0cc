package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

/**
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall, not served here; its attribution service
 * can't be reached): every install is one with no channel and no custom data.
 */
public class OpenInstall {

    private OpenInstall() {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData("", ""));
    }
}
