package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): loads the images the SDK shows, at the given size.
 */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
