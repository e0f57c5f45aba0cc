/*
 * Created with the id of one download. It ignores completion broadcasts for any other id, then
 * asks DownloadManager for that download's status and local file. It passes the file path to
 * InstallUtils.installApk only when the download succeeded.
 */
package com.tg.bookreader.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.tg.bookreader.util.InstallUtils;

/**
 * 系统 DownloadManager 下载完成：只处理自己的 downloadId，下载成功则安装该 APK，然后注销自己。
 */
public class DownCompleteReceiver extends BroadcastReceiver {

    private long downloadId;

    public DownCompleteReceiver(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;
        // A broadcast without the id extra reads as -1.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
        // Unregistering before the query means this receiver handles its download once, even when
        // the download failed or the query finds nothing.
        context.unregisterReceiver(this);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) return;
        try {
            if (cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                // getPath drops the URI scheme so installApk receives a path it can open as a
                // File.
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if (localUri != null) {
                    InstallUtils.installApk(context, Uri.parse(localUri).getPath());
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            cursor.close();
        }
    }
}
