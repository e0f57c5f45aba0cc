package com.tg.bookreader.interfaces;

/**
 * Reports download progress, then either success or failure.
 */
public interface DownloadListener {
    /**
     * 下载成功
     */
    void onDownloadSuccess();

    /**
     * @param progress 下载进度
     */
    void onDownloading(int progress);

    /**
     * 下载失败
     */
    void onDownloadFailed();
}
