/*
 * Decodes image files into bitmaps, choosing a sample size from the file's dimensions so that
 * large images are read at reduced resolution. decodeScaled and decodeFitted first read only the
 * bounds, pass them to SampleSizer, then decode in RGB_565 through decodeSampled. decodeFitted
 * also picks a target box by aspect ratio and retries with larger sample sizes while decoding
 * yields null. Out-of-memory errors during decoding are caught and give a null result.
 */
package com.qiyukf.nim.uikit.common.bitmap;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.qiyukf.nim.uikit.common.media.util.ThumbnailSize;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {

    /**
     * 解码成指定的Bitmap对象
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Bitmap decodeInto(Bitmap inBitmap, BitmapFactory.Options decodeOptions,
                                     String filename) {
        final boolean SDK_CAN_USE_DECODING_OPTIONS =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

        // A reuse bitmap held in the options that differs from the given one is recycled and
        // cleared, so that it is not decoded into.
        if (SDK_CAN_USE_DECODING_OPTIONS && inBitmap != decodeOptions.inBitmap &&
                decodeOptions.inBitmap != null) { // not the same
            decodeOptions.inBitmap.recycle();
            decodeOptions.inBitmap = null;
        }
        // Decodes only when no bitmap was passed in; in decodeSampled this is a second try after
        // the first decode returned null.
        if (inBitmap == null) {
            try {
                inBitmap = BitmapFactory.decodeFile(filename, decodeOptions);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return inBitmap;
    }

    public static Bitmap decodeSampled(String filename, int sampleSize) {
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel instead of four, halving memory at the cost of alpha.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inSampleSize = sampleSize;
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeFile(filename, opts);
            bitmap = decodeInto(bitmap, opts, filename);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static Bitmap decodeScaled(String filename,
                                      int maxWidth, int maxHeight) {
        final int[] dims = readImageSize(filename);
        final int w = dims[0];
        final int h = dims[1];

        final int sampleSize = SampleSizer.calculateSampleSize(w, h, maxWidth, maxHeight);

        return decodeSampled(filename, sampleSize);
    }

    /**
     * Extra attempts after the first, so decodeFitted tries at most six sample sizes.
     */
    private static final int REQ_NUM = 5;

    public static Bitmap decodeFitted(String filename, boolean decodeDensityDpi) {
        Bitmap bitmap = null;
        int reqNum = REQ_NUM;
        // Target boxes are twice as wide for very wide images, twice as tall for very tall ones,
        // and otherwise about √2 per side, which doubles the area.
        final int[][] sizes = {{ThumbnailSize.width << 1, ThumbnailSize.height},
                {ThumbnailSize.width, ThumbnailSize.height << 1},
                {(int) (ThumbnailSize.width * 1.414), (int) (ThumbnailSize.height * 1.414)},};

        final int[] dims = readImageSize(filename);
        final int w = dims[0];
        final int h = dims[1];
        // A zero dimension gives a ratio of 0 instead of a division by zero, which selects the
        // third box.
        final float rx = h == 0 ? 0 : (float) w / h;
        final float ry = w == 0 ? 0 : (float) h / w;
        // For example, 1000×100 gives rx 10, so index 0; 300×200 gives rx 1.5 and ry about 0.67,
        // so index 2.
        final int index = rx >= 5 ? 0 : (ry >= 5 ? 1 : 2);
        final int maxWidth = sizes[index][0];
        final int maxHeight = sizes[index][1];

        int sampleSize = SampleSizer.calculateSampleSize(w, h, maxWidth, maxHeight);
        if (decodeDensityDpi) {
            sampleSize = SampleSizer.adjustSampleSize(sampleSize, w, h);
        }
        // 解码失败时加大采样率重试
        do {
            bitmap = decodeSampled(filename, sampleSize);
            // Each retry uses the next larger sample size, for example 2 and then 3, which needs
            // less memory.
            sampleSize++;
        } while (bitmap == null && reqNum-- > 0);

        return bitmap;
    }

    /**
     * Streams only the header bounds and returns {0, 0} when the file cannot be opened.
     */
    public static int[] readImageSize(File file) {
        int[] wh = {0, 0};
        InputStream in = null;

        try {
            in = new FileInputStream(file);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // Only the size is read and no pixel memory is allocated.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, opt);
            wh[0] = opt.outWidth;
            wh[1] = opt.outHeight;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return wh;
    }

    /**
     * Returns the outWidth and outHeight that BitmapFactory reports, with no fallback when the
     * file cannot be read.
     */
    public static int[] readImageSize(String path) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);

        return new int[]{opt.outWidth, opt.outHeight};
    }

}
