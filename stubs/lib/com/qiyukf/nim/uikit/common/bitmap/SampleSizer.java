package com.qiyukf.nim.uikit.common.bitmap;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): picks the decode sample size for an image of w x h pixels.
 */
public final class SampleSizer {

    // 解码后最多的像素数
    private static final int MAX_PIXELS = 1920 * 1080;

    private SampleSizer() {
    }

    /**
     * The smallest sample size at which the image fits in maxWidth x maxHeight, at least 1.
     */
    public static int calculateSampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (width / sampleSize > maxWidth || height / sampleSize > maxHeight) {
                sampleSize++;
            }
        }
        return sampleSize;
    }

    /**
     * Raises the sample size until the decoded image holds no more than MAX_PIXELS.
     */
    public static int adjustSampleSize(int sampleSize, int width, int height) {
        int size = Math.max(1, sampleSize);
        while ((long) (width / size) * (height / size) > MAX_PIXELS) {
            size++;
        }
        return size;
    }
}
