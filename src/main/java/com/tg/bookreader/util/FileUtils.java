/*
 * Builds the app's file paths from one base. getAppDir prefers the app's external files directory
 * of a given type, falls back to a folder of that name under internal files, and creates it if
 * needed. The chapter path methods build on one another: root, then book id and source call index,
 * then the last segment of the chapter URL. The remaining methods count, list, hash, size-format
 * and save files.
 */
package com.tg.bookreader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.tg.bookreader.model.bean.Chapter;
import com.tg.bookreader.model.bean.dbmodel.BookSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 应用文件目录（外部私有目录，无则内部目录）：
 * 章节缓存 book/书籍id/书源callIndex/章节url最后一段，广告图 Pictures，安装包 Download。
 */
public class FileUtils {

    private static final String BOOK_DIR = "book";

    //应用私有文件目录下的子目录，不存在时创建
    private static File getAppDir(Context context, String type) {
        // getExternalFilesDir returns null when external storage is unavailable, which triggers
        // the internal fallback.
        File dir = context.getExternalFilesDir(type);
        if (dir == null) {
            dir = new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    //章节缓存根目录
    public static String getBookRootPath(Context context) {
        return getAppDir(context, BOOK_DIR).getAbsolutePath();
    }

    //某书某书源的章节目录，不存在时创建
    public static String getBookChapterRootPath(Context context, String bookId, BookSource bookSource) {
        // Each source of the same book gets its own folder, so cached chapters from different
        // sources are not mixed.
        File dir = new File(getBookRootPath(context) + File.separator + bookId + File.separator + bookSource.getCallIndex());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    //章节缓存文件路径，以章节url最后一段命名；章节或url为空时返回空串
    public static String getBookChapterPath(Context context, String bookId, Chapter chapter, BookSource bookSource) {
        if (chapter == null || chapter.getUrl() == null) {
            return "";
        }
        String url = chapter.getUrl();
        // Takes the text after the last "/", so "12/345.html" gives "345.html". A URL with no "/"
        // gives lastIndexOf -1, so the whole URL is used. Two chapters whose URLs end the same map
        // to the same file.
        return getBookChapterRootPath(context, bookId, bookSource) + File.separator + url.substring(url.lastIndexOf("/") + 1);
    }

    public static String getPhotoRootPath(Context context) {
        return getAppDir(context, Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static String getDownloadRootPath(Context context) {
        return getAppDir(context, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static boolean checkFileExists(String path) {
        return path != null && new File(path).exists();
    }

    //目录下的文件个数，目录不存在为 0
    public static long getFileCount(File dir) {
        // listFiles returns null for a missing path or a non-directory, giving 0; subdirectories
        // are not counted.
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long count = 0;
        for (File file : files) {
            if (file.isFile()) {
                count++;
            }
        }
        return count;
    }

    //目录下所有文件名，以 "," 连接
    public static String getFileNameList(File dir) {
        File[] files = dir.listFiles();
        StringBuilder names = new StringBuilder();
        if (files != null) {
            for (File file : files) {
                // Directories are listed too, and every name is followed by a comma. So two files
                // give "a,b," and an empty directory gives "".
                names.append(file.getName()).append(",");
            }
        }
        return names.toString();
    }

    /**
     * 字节数格式化，如 512 -> "512B"，1536 -> "1.50K"，3145728 -> "3.00M"
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "M";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "G";
    }

    //文件 MD5（小写十六进制），读取失败返回 null
    public static String getFileMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x prints a byte's unsigned value as two digits, so the 16-byte digest always
                // becomes 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a missing file, returns null rather than throwing.
            return null;
        }
    }

    //保存图片，.png 存 PNG，其余存 JPEG
    public static void saveFile(Bitmap bitmap, String path) {
        // The extension test ignores case, so ".PNG" also saves as PNG; PNG is lossless, so the
        // quality of 100 only matters for JPEG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(format, 100, fos);
        } catch (IOException e) {
            // Write errors are only logged; the caller gets no signal.
            LogUtils.e(e.getMessage());
        }
    }
}
