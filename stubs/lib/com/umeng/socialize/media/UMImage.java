package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng share's UMImage (com.umeng.socialize, not served here): the image a ShareAction
 * shares; nothing is sent, so it keeps nothing.
 */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
