package com.qiyukf.nim.uikit.common.media.util;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the size, in pixels, thumbnails are decoded to.
 */
public final class ThumbnailSize {
    public static int width = 240;
    public static int height = 240;

    private ThumbnailSize() {
    }
}
