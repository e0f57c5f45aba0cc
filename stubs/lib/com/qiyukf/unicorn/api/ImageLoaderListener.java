package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): told when an image load ends.
 */
public interface ImageLoaderListener {
    void onLoadComplete(@NonNull Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
