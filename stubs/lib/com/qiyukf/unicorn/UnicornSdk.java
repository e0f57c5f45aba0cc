package com.qiyukf.unicorn;

import android.graphics.Bitmap;

import com.qiyukf.nim.uikit.common.bitmap.BitmapDecoder;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the Qiyu customer-service SDK's UnicornSdk (com.qiyukf, not served here): its image
 * loader decodes local files (a path or file:// uri) scaled to the asked size; others fail.
 */
public final class UnicornSdk {

    private static final UnicornImageLoader imageLoader = new UnicornImageLoader() {
        @Override
        public Bitmap loadImageSync(String uri, int width, int height) {
            String path = uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
            return new File(path).isFile() ? BitmapDecoder.decodeScaled(path, width, height) : null;
        }

        @Override
        public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
            Bitmap bitmap = loadImageSync(uri, width, height);
            if (bitmap != null) {
                listener.onLoadComplete(bitmap);
            } else {
                listener.onLoadFailed(new FileNotFoundException(uri));
            }
        }
    };

    private UnicornSdk() {
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }
}
