/*
 * An LRU bitmap cache capped at 32 MiB, which is 33554432 bytes, and each entry is weighed by its
 * bitmap's byte size.
 */
package com.qiyukf.nim.uikit;

import android.graphics.Bitmap;
import android.os.Build;

import androidx.collection.LruCache;

final class BitmapCache extends LruCache {

    BitmapCache() {
        super(33554432);
    }

    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        int count;
        // From KitKat on, a reused bitmap's allocation can exceed its pixel byte count, so the
        // larger figure is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            count = bitmap.getAllocationByteCount();
        } else {
            count = bitmap.getByteCount();
        }
        return count;
    }
}
