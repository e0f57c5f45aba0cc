/*
 * Queries the media store on a new thread for text files, newest modified first. It keeps those
 * that still exist on disk and have a .txt name, then hands the list to the callback on the UI
 * thread. The callback always receives a list, which is empty when the query fails or finds
 * nothing.
 */
package com.tg.bookreader.util.modia;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能导入：从媒体库查出本机所有非空 txt 文件，结果在主线程回调。
 */
public class MediaStoreHelper {

    public interface MediaResultCallback {
        void onResultCallback(List<File> files);
    }

    public static void getAllBookFile(FragmentActivity activity, MediaResultCallback callback) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            Uri uri = MediaStore.Files.getContentUri("external");
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            // A row matches by MIME type or by a path ending in .txt, and the size > 0 condition
            // keeps empty files out.
            String selection = "(" + MediaStore.Files.FileColumns.MIME_TYPE + "=? or "
                    + MediaStore.Files.FileColumns.DATA + " like ?) and " + MediaStore.Files.FileColumns.SIZE + ">0";
            String[] args = {"text/plain", "%.txt"};
            try (Cursor cursor = activity.getContentResolver().query(uri, projection, selection, args, MediaStore.Files.FileColumns.DATE_MODIFIED + " desc")) {
                while (cursor != null && cursor.moveToNext()) {
                    File file = new File(cursor.getString(0));
                    // The MIME match can return files with other extensions, and the index can
                    // still list deleted files, so both are filtered out here.
                    if (file.exists() && file.getName().toLowerCase().endsWith(".txt")) {
                        files.add(file);
                    }
                }
            } catch (Exception e) {
                // 无权限或媒体库不可用时按没有文件处理
            }
            // This runs whether or not the query threw, so the caller is always answered, and
            // answered on the main thread, where views may be touched.
            activity.runOnUiThread(() -> callback.onResultCallback(files));
        }).start();
    }
}
