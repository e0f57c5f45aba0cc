/*
 * Both decode methods first read only the image size, then take a power-of-two sample size from
 * calculateInSampleSize, then decode the scaled-down bitmap. compressImage uses the file decoder
 * to sample the image down toward 1080 pixels a side. It then lowers JPEG quality in steps until
 * the bytes fit the size limit and writes the result to a new file in the cache directory.
 */
package com.tg.bookreader.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tg.bookreader.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片按尺寸采样解码，以及上传前的压缩。
 */
public class BitmapUtil {

    //上传图片的最大边长与大小
    private static final int UPLOAD_MAX_SIDE = 1080;
    private static final int UPLOAD_MAX_KB = 200;

    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; the second
        // pass decodes with the sample size computed from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 压缩图片到缓存目录，返回压缩后的路径；解码或写入失败时返回原路径
     */
    public static String compressImage(String path) {
        // A null bitmap, such as from a missing or unreadable file, means the original path is
        // returned untouched.
        Bitmap bitmap = decodeSampledBitmapFromFile(path, UPLOAD_MAX_SIDE, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls 90, 80 and so on down to 10 and stops there even if the image is still too
        // large. The KB test uses integer division, so up to 205823 bytes still passes as 200 KB.
        while (baos.size() / 1024 > UPLOAD_MAX_KB && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        // The name uses the current time in milliseconds, so each call writes a new file.
        File file = new File(MyApplication.getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            baos.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A zero or negative requested size means decoding at full size.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // Doubles while both halved sides stay at or above the request. For example, 4000x3000
        // against 1080x1080: a factor of 2 gives 2000x1500, while 4 would give 1000x750, which is
        // below 1080, so the result is 2.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
