package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Plain stand-in for Umeng share's UMShareAPI (com.umeng.socialize, not served here): ShareAction
 * reports at once, so no share waits on an activity result.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 没有等待结果的分享
    }
}
