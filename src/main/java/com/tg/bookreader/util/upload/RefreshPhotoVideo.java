/*
 * Makes files the app has written show up in Android's media store. Photos go to the system media
 * scanner; before KitKat, a media-mounted broadcast for their folder is sent instead. Videos get a
 * row inserted directly into the external video table. That row is built from the file itself and
 * from the caller's time, size and duration values, where zero or a negative number means unknown.
 */
package com.tg.bookreader.util.upload;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

public class RefreshPhotoVideo {
    /**
     * 用于保存图片后媒体库刷新
     *
     * @param file
     */
    public static void refreshPhoto(final Context context, File file) {

        // From KitKat on, the scanner is asked about this one path. When it finishes, the content
        // URI it reports is sent out as a scan-file broadcast.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            // Older releases get a media-mounted broadcast that names the parent folder, not the
            // single file.
            File parentDir = new File(file.getParent());
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(parentDir.getAbsoluteFile())));
        }
    }

    /**
     * 用于将视频保存到媒体库
     *
     * @param videoPath
     * @param recordTime
     * @param width
     * @param height
     */
    public static void refreshVideo(final Context context, String videoPath, long recordTime, int width, int height, long duration) {
        File file = new File(videoPath);
        // A missing file inserts nothing, so no row can point at a path that does not exist.
        if (!file.exists()) {
            return;
        }
        long dateTaken = getTimeWrap(recordTime);
        ContentValues values = initCommonContentValues(videoPath, dateTaken);
        // DATE_TAKEN stays in milliseconds, unlike the second-based date columns set in
        // initCommonContentValues.
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        if (duration > 0) {
            values.put(MediaStore.Video.Media.DURATION, duration);
        }
        // Width and height are added only above Jelly Bean and only when they are positive, so a
        // zero leaves them out.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (width > 0) {
                values.put(MediaStore.Video.Media.WIDTH, width);
            }

            if (height > 0) {
                values.put(MediaStore.Video.Media.HEIGHT, height);
            }
        }
        String ext = getVideoMimeType(videoPath);
        values.put(MediaStore.Video.Media.MIME_TYPE, ext);
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static String getVideoMimeType(String path) {
        String lowPath = path.toLowerCase();
        // Matching is by the ending of the lowercased path, with no check for a dot. "Clip.3GP"
        // gives video/3gpp, and any other ending, such as .mkv, falls back to video/mp4.
        if (lowPath.endsWith("mp4") || lowPath.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowPath.endsWith("3gp")) {
            return "video/3gpp";
        } else {
            return "video/mp4";
        }
    }

    private static ContentValues initCommonContentValues(String path, long dateTaken) {
        ContentValues values = new ContentValues();
        File file = new File(path);
        // When called from refreshVideo the value is already positive, so this call leaves it
        // unchanged.
        dateTaken = getTimeWrap(dateTaken);
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // 这两列以秒为单位
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        // SIZE is read from disk at this moment, so the video must be fully written before
        // refreshVideo runs.
        values.put(MediaStore.MediaColumns.SIZE, file.length());

        return values;
    }

    private static long getTimeWrap(long time) {
        //时间为0或负值时使用当前时间
        if (time <= 0) {
            time = System.currentTimeMillis();
        }
        return time;
    }
}
