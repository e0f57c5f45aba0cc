/*
 * Sizes and clears two groups of files. getFolderSize totals bytes recursively,
 * FileUtils.formatFileSize turns that total into text, and deleteDirContent empties a directory
 * depth first. The cache methods cover the internal and external cache directories, and the file
 * methods cover the chapter cache root.
 */
package com.tg.bookreader.util;

import android.content.Context;

import java.io.File;

/**
 * 设置页的缓存管理：其他缓存（内部与外部 cache 目录）和章节缓存（FileUtils 的章节根目录）。
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // and deleteDirContent both treat null as empty.
        return FileUtils.formatFileSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearCache(Context context) {
        deleteDirContent(context.getCacheDir());
        deleteDirContent(context.getExternalCacheDir());
    }

    public static String getTotalFileSize(Context context) {
        return FileUtils.formatFileSize(getFolderSize(new File(FileUtils.getBookRootPath(context))));
    }

    public static void clearFileBook(Context context) {
        deleteDirContent(new File(FileUtils.getBookRootPath(context)));
    }

    //文件或目录的总字节数
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    //删除目录下的全部内容，目录本身保留
    public static void deleteDirContent(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirContent(file);
            }
            // Children are removed first because File.delete does not remove a directory that
            // still has entries; a failed delete is ignored.
            file.delete();
        }
    }
}
