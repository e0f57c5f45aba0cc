package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for Umeng share's UMImage (com.umeng.socialize, not served here): the image a ShareAction
 * shares.
 */
public class UMImage {

    private final Context context;
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
}
